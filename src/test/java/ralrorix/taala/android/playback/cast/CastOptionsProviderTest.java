package ralrorix.taala.android.playback.cast;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the Cast framework does before it needs Play services (CastContext.getSharedInstance then
 * loads Play services' Cast module, which Robolectric has not): it takes the options provider named in
 * the manifest and builds the options from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CastOptionsProviderTest {

    @Test
    public void frameworkFindsTheProviderInTheManifestAndGetsTheAppsOptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        String name = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData
                .getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();

        CastOptions options = provider.getCastOptions(app);

        assertEquals("CC1AD845", options.getReceiverApplicationId());
        CastMediaOptions media = options.getCastMediaOptions();
        // the notification's buttons go to the framework's receiver, which the manifest declares
        assertEquals(MediaIntentReceiver.class.getName(), media.getMediaIntentReceiverClassName());
        pm.getReceiverInfo(new ComponentName(app, MediaIntentReceiver.class), 0);
        // artwork: the album art of the playing item
        MediaMetadata item = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
        item.putString("android.media.metadata.ALBUM_ART_URI", "https://img.media.example/album/101.png");
        assertEquals("https://img.media.example/album/101.png",
                media.getImagePicker().onPickImage(item, new ImageHints(0, 0, 0)).getUrl().toString());
    }
}
