/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer: accept passes each item to the
 * function and drops its return value.
 */
package app.offline;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumerWrapper implements Consumer {
    public final Function1 action;

    public ConsumerWrapper(Function1 function1) {
        this.action = function1;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function1 = this.action;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }
}
