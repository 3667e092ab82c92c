/*
 * View holder for a song row, plus a static helper that starts downloading one song. The
 * constructor finds the thumbnail, selection, title, album, checkbox, download and menu views and
 * keeps the app's RxFetch instance. DownloadStateObserver2 changes the downloadIcon field, and
 * DownloadRetryClickListener calls the helper.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tonyodev.fetch2rx.RxFetch;

import java.util.ArrayList;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;
import ralrorix.taala.android.widget.SelectableRoundedImageView;

import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.offline.OfflineUtils;

public class SongHolder extends RecyclerView.ViewHolder {

    /**
     * View type 0 for song rows.
     */
    public static final int VIEW_TYPE = 0;

    public SelectableRoundedImageView thumb;
    public ImageView selectedIcon;
    public TextView title;
    public ImageView checkBox;
    public TextView album;
    public ImageView downloadIcon;
    public ImageView moreMenu;
    public ConstraintLayout rootContainer;

    /**
     * Read from App.instance in the constructor, so App.instance must be set before any SongHolder
     * is created.
     */
    public RxFetch cache;

    public SongHolder(View itemView) {
        super(itemView);
        thumb = itemView.findViewById(R.id.iv_song_thumb);
        selectedIcon = itemView.findViewById(R.id.iv_song_selected);
        title = itemView.findViewById(R.id.tv_song_title);
        album = itemView.findViewById(R.id.tv_song_album);
        checkBox = itemView.findViewById(R.id.iv_check_box);
        downloadIcon = itemView.findViewById(R.id.iv_download_song);
        moreMenu = itemView.findViewById(R.id.iv_song_more_menu);;
        rootContainer = itemView.findViewById(R.id.root_container);
        cache = App.instance.getFetchInstance();
    }

    public static void addToPlaylist(SongHolder holder, Context context, Song song) {
        ArrayList<Song> mutableListOf = new ArrayList<>();
        mutableListOf.add(song);
        // Builds a one-song list and starts its offline download. The context must be a
        // PlayerBaseActivity, or the cast throws ClassCastException.
        OfflineUtils.startDownload((PlayerBaseActivity) context, mutableListOf);
    }
}
