/*
 * Supplies the Cast framework's configuration: the receiver application id from a string resource,
 * an empty namespace list, default launch options, and media options whose notification skips in
 * 10 second steps and whose artwork comes from ArtworkImageProvider. No extra session providers
 * are added.
 */
package ralrorix.taala.android.playback.cast;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

import ralrorix.taala.android.R;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // An empty list means no custom message namespaces are declared.
        ArrayList<String> namespaces = new ArrayList<>();
        LaunchOptions launchOptions = new LaunchOptions();
        // The action list and compat indices are the Builder's defaults, as are the drawable and
        // string resources.
        NotificationOptions mNotificationOptions = new NotificationOptions.Builder()
                .setSkipStepMs(10000L)
                .build();
        // Artwork for the media notification comes from ArtworkImageProvider.
        CastMediaOptions mMediaOptions = new CastMediaOptions.Builder()
                .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
                .setImagePicker(new ArtworkImageProvider())
                .setNotificationOptions(mNotificationOptions)
                .build();
        // The receiver id is kept in resources rather than in code.
        String receiverId = context.getString(R.string.styled_cast_receiver_id);
        return new CastOptions.Builder()
                .setReceiverApplicationId(receiverId)
                .setSupportedNamespaces(namespaces)
                .setLaunchOptions(launchOptions)
                .setCastMediaOptions(mMediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null adds no session providers beyond the Cast one.
        return null;
    }

    public class ArtworkImageProvider extends ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata metadata, ImageHints hints) {
            // The album art URI is read from the Cast metadata under the platform's album art key.
            String art = metadata.getString("android.media.metadata.ALBUM_ART_URI");
            // The string becomes the encoded path of a Uri rather than being parsed as a full URI,
            // and the image is given width and height 0.
            return new WebImage(new Uri.Builder().encodedPath(art).build(), 0, 0);
        }
    }

}
