package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The device's Chrome as far as the app uses it: its Custom Tabs service, which the app binds
 * before it opens a page in a tab (MusicUtils.openCustomTab). Robolectric has no Chrome; without
 * this, binding it answers with no service at all. The tab itself is the activity the app starts.
 */
public final class Chrome {
    public static final String PACKAGE = "com.android.chrome";

    private Chrome() {
    }

    public static void install() {
        Intent bind = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(PACKAGE);
        ComponentName name = new ComponentName(PACKAGE, "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService");
        TabsService service = Robolectric.buildService(TabsService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, name, service.onBind(bind));
    }

    /** Accepts the calls a client makes before it opens a tab; it keeps no sessions. */
    public static final class TabsService extends CustomTabsService {
        @Override
        protected boolean warmup(long flags) {
            return true;
        }

        @Override
        protected boolean newSession(CustomTabsSessionToken session) {
            return true;
        }

        @Override
        protected boolean mayLaunchUrl(CustomTabsSessionToken session, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
            return true;
        }

        @Override
        protected Bundle extraCommand(String commandName, Bundle args) {
            return null;
        }

        @Override
        protected boolean updateVisuals(CustomTabsSessionToken session, Bundle bundle) {
            return false;
        }

        @Override
        protected boolean requestPostMessageChannel(CustomTabsSessionToken session, Uri postMessageOrigin) {
            return false;
        }

        @Override
        protected int postMessage(CustomTabsSessionToken session, String message, Bundle extras) {
            return RESULT_FAILURE_DISALLOWED;
        }

        @Override
        protected boolean validateRelationship(CustomTabsSessionToken session, int relation, Uri origin, Bundle extras) {
            return false;
        }

        @Override
        protected boolean receiveFile(CustomTabsSessionToken session, Uri uri, int purpose, Bundle extras) {
            return false;
        }
    }
}
