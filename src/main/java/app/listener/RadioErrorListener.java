package app.listener;

import app.playlist.AppLogger;
import ralrorix.taala.android.activity.RadioActivity;

/**
 * Failures are only logged under the radio tag. Nothing is shown to the user.
 */
public final class RadioErrorListener implements a.b.c.q_2.a_2 {
    public static final RadioErrorListener INSTANCE = new RadioErrorListener();

    @Override
    public final void a(a.b.c.u error) {
        StringBuilder sb = new StringBuilder();
        sb.append("API_RADIO error ");
        sb.append(error);
        AppLogger.logDebug(RadioActivity.TAG12, sb.toString());
    }
}
