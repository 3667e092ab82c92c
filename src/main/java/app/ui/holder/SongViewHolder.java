/*
 * Holds the views of one song row and an RxFetch instance taken from App, and offers a static
 * helper that starts an offline download for a single song.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.tonyodev.fetch2rx.RxFetch;

import java.util.ArrayList;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

import app.listener.PlayerBaseActivity;
import app.offline.OfflineUtils;
import app.music.model.Song;

public class SongViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView artistView;
    public ImageView downloadButton;
    public ImageView moreButton;
    public LikeButton likeButton;
    public ImageView thumbView;

    public RxFetch downloadHelper;

    public SongViewHolder(final View view) {
        super(view);

        // The ids are looked up once here, so binding code can reuse the fields.
        titleView = view.findViewById(R.id.tv_song_title);
        artistView = view.findViewById(R.id.tv_artist_subtitle);
        downloadButton = view.findViewById(R.id.iv_download);
        moreButton = view.findViewById(R.id.iv_song_more_menu);
        thumbView = view.findViewById(R.id.iv_song_thumb);
        likeButton = view.findViewById(R.id.iv_song_add_to_fav);

        // Taken once per holder, at construction.
        downloadHelper = App.instance.getFetchInstance();
    }

    /**
     * Wraps the song in a one-element list for OfflineUtils.startDownload; context must be a
     * PlayerBaseActivity, or the cast throws ClassCastException.
     */
    public static void addToPlaylist(final SongViewHolder holder, final Context context, final Song song) {
        ArrayList<Song> songs = new ArrayList<>();
        songs.add(song);
        PlayerBaseActivity activity = (PlayerBaseActivity) context;
        OfflineUtils.startDownload(activity, songs);
    }
}
