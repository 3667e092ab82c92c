package ralrorix.taala.android.playback.cast;

import a.f.a.d.d.f;
import a.f.a.d.d.i_2;
import cast.framework.session.c;
import cast.framework.session.e;
import cast.framework.session.j_2;
import a.f.a.d.d.r.k.b;
import a.f.a.d.d.r.k.g;
import a.f.a.d.e.n.a_2;

import android.content.Context;
import android.net.Uri;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import ralrorix.taala.android.R;

public class CastOptionsProvider implements e {
    @Override
    public c b(Context context) {
        // No custom message namespaces are registered.
        ArrayList<String> namespaces = new ArrayList<>();
        f launchOptions = new f();
        List<String> actions = g.b;
        int[] compatActionIndices = g.c;
        int smallIconDrawableResId = g.a_2.a("smallIconDrawableResId");
        int stopLiveStreamDrawableResId = g.a_2.a("stopLiveStreamDrawableResId");
        int pauseDrawableResId = g.a_2.a("pauseDrawableResId");
        int playDrawableResId = g.a_2.a("playDrawableResId");
        int skipNextDrawableResId = g.a_2.a("skipNextDrawableResId");
        int skipPrevDrawableResId = g.a_2.a("skipPrevDrawableResId");
        int forwardDrawableResId = g.a_2.a("forwardDrawableResId");
        int forward10DrawableResId = g.a_2.a("forward10DrawableResId");
        int forward30DrawableResId = g.a_2.a("forward30DrawableResId");
        int rewindDrawableResId = g.a_2.a("rewindDrawableResId");
        int rewind10DrawableResId = g.a_2.a("rewind10DrawableResId");
        int rewind30DrawableResId = g.a_2.a("rewind30DrawableResId");
        int disconnectDrawableResId = g.a_2.a("disconnectDrawableResId");
        // The action list and compat indices are taken from g's static fields.
        g mNotificationOptions = new g(actions, compatActionIndices, 10000L, null, smallIconDrawableResId,
                stopLiveStreamDrawableResId, pauseDrawableResId, playDrawableResId, skipNextDrawableResId,
                skipPrevDrawableResId, forwardDrawableResId, forward10DrawableResId, forward30DrawableResId,
                rewindDrawableResId, rewind10DrawableResId, rewind30DrawableResId, disconnectDrawableResId,
                g.a_2.a("notificationImageSizeDimenResId"), g.a_2.a("castingToDeviceStringResId"),
                g.a_2.a("stopLiveStreamStringResId"), g.a_2.a("pauseStringResId"), g.a_2.a("playStringResId"),
                g.a_2.a("skipNextStringResId"), g.a_2.a("skipPrevStringResId"), g.a_2.a("forwardStringResId"),
                g.a_2.a("forward10StringResId"), g.a_2.a("forward30StringResId"), g.a_2.a("rewindStringResId"),
                g.a_2.a("rewind10StringResId"), g.a_2.a("rewind30StringResId"), g.a_2.a("disconnectStringResId"), null);
        // Artwork for the media notification comes from ArtworkImageProvider, passed by its
        // binder.
        IBinder imagePickerBinder = new ArtworkImageProvider().a.asBinder();
        a.f.a.d.d.r.k.a_2 mMediaOptions = new a.f.a.d.d.r.k.a_2("com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                null, imagePickerBinder, mNotificationOptions, false);
        // The receiver application id is read from a string resource.
        String receiverId = context.getString(R.string.styled_cast_receiver_id);
        return new c(receiverId, namespaces, false, launchOptions, true, mMediaOptions, true, 0.05000000074505806, false);
    }

    @Override
    public List<j_2> a(Context context) {
        return null;
    }

    public class ArtworkImageProvider extends a.f.a.d.d.r.k.c {
        @Override
        public a_2 b(i_2 metadata, b hints) {
            // The whole URI string becomes the encoded path. No scheme or host is parsed out,
            // though toString() returns the string unchanged.
            String art = metadata.h0("android.media.metadata.ALBUM_ART_URI");
            return new a_2(new Uri.Builder().encodedPath(art).build(), 0, 0);
        }
    }

}
