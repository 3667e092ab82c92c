package ralrorix.taala.android.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.playlist.UserPrefs;
import support.Host;

/**
 * HomeActivity's in-app update check with the served Play Core app-update library. Here, as on a
 * device without the Play Store, the library answers the app's request with an error (-9), which
 * the app treats as "no update".
 */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {

    @Before
    public void setUp() {
        Host.start();
        UserPrefs.setRguid("u13-update");
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void updateCheckAnswersNoUpdateWithoutACrash() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // asked on create and again on resume
        assertTrue(Host.runUntil(() -> ShadowLog.getLogsForTag("PlayCore").stream()
                .filter(l -> l.msg.contains("AppUpdateService : onError(-9)")).count() >= 2, 10000));

        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertFalse(showsText(home.getWindow().getDecorView(), "RESTART"));
        controller.pause().resume();
        Host.runUntil(() -> false, 300);
        assertFalse(home.isFinishing());
        assertFalse(showsText(home.getWindow().getDecorView(), "RESTART"));
    }
}
