/*
 * Player card that shows one song's album thumbnail. The song comes from the "selected_song"
 * argument in onCreate, and onCreateView finds the image view and loads the thumbnail. A media
 * controller callback, registered in onAttach and removed in onDetach, reloads the image when the
 * metadata, playback state or queue changes. The reload always uses the fragment's own song, not
 * the new metadata.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.util.LocaleHelper;
import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.playback.MediaControllerHolder;
import ralrorix.taala.android.R;

public class SongCardFragment extends Fragment {

    /**
     * Set by casting the context in onAttach; a context that is not a PlayerBaseActivity throws
     * ClassCastException.
     */
    public PlayerBaseActivity activity;
    public ImageView coverImage;
    public Song song;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int selectedItemPosition = getArguments().getInt("selected_position");
            // Without arguments, song stays null and no image is ever loaded.
            song = getArguments().getParcelable("selected_song");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_song_card, container, false);
        coverImage = rootView.findViewById(R.id.iv_song_image);
        loadSongImage();
        return rootView;
    }


    public final void loadSongImage() {
        if (song != null) {
            // A null or empty thumbnail URL skips loading and leaves whatever the view already
            // shows.
            if (!TextUtils.isEmpty(song.albumThumb)) {
                // Glide shows img_default_square when the model is null or the load fails, first
                // draws a thumbnail at 0.3 of the target size, and caches the original downloaded
                // data on disk.
                LocaleHelper.glide(activity)
                        .load(song.albumThumb)
                        .fallback(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .thumbnail(0.3f)
                        .dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                        .into(coverImage);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Removed directly from the shared callbacks collection; any exception is only
            // printed.
            if (playbackCallback != null) {
                MediaControllerHolder.callbacks.remove(playbackCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (PlayerBaseActivity) context;
        try {
            // playbackCallback is set by a field initializer, so it is already non-null when
            // onAttach runs.
            MediaControllerHolder.registerCallback(playbackCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MediaControllerCompat.Callback playbackCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat m) {
            loadSongImage();
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            loadSongImage();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            loadSongImage();
        }

        @Override
        public void onSessionDestroyed() {

        }
    };
}
