package app.playlist;

import android.util.Log;

import a.b.c.q_2;
import a.b.c.u;
import o.n.c.f;

/**
 * Stateless error handler for the trial activation call; it only logs.
 */
public final class ActivateTrialErrorLogger implements q_2.a_2 {
    public static final ActivateTrialErrorLogger INSTANCE = new ActivateTrialErrorLogger();

    public ActivateTrialErrorLogger() {
    }

    @Override
    public final void a(u uVar) {
        f.f(uVar, "error");
        String message = uVar.getMessage();
        // Log.d throws on a null message, hence the check.
        if (message != null) {
            Log.d("activateTrialAPI_ error", message);
        }
        uVar.printStackTrace();
    }
}
