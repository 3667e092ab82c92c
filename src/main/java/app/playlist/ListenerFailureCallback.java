package app.playlist;

import a.b.c.q_2;
import a.b.c.u;
import app.ui.callback.ResultCallback;
import o.n.c.f;

/**
 * On any error, reports false with the fixed text "Failed"; the error itself is not passed on.
 */
public final class ListenerFailureCallback implements q_2.a_2 {
    public final ResultCallback listener;

    public ListenerFailureCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void a(u uVar) {
        ResultCallback resultCallback = this.listener;
        f.f(resultCallback, "$mListener");
        resultCallback.onResult(false, "Failed");
    }
}
