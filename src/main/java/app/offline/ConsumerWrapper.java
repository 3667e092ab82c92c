package app.offline;

import o.n.b.l_2;

import o.n.c.f;

/**
 * Passes every value received by t to action unchanged and drops action's return value.
 */
public final class ConsumerWrapper implements m.c.v.b {
    public final l_2 action;

    public ConsumerWrapper(l_2 function1) {
        this.action = function1;
    }

    @Override
    public final void t(Object obj) {
        l_2 function1 = this.action;
        f.f(function1, "$tmp0");
        function1.c(obj);
    }
}
