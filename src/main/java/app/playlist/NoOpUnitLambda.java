/*
 * A shared Kotlin function that takes no arguments, does nothing and returns Unit. It can serve as
 * a Function0 callback, for example for AddToPlaylistResponseListener, when no follow-up is
 * needed.
 */
package app.playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitLambda extends Lambda implements Function0 {
    public static final NoOpUnitLambda INSTANCE = new NoOpUnitLambda();

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    public NoOpUnitLambda() {
        // The 0 passed to Lambda is the arity, matching Function0's lack of parameters.
        super(0);
    }
}
