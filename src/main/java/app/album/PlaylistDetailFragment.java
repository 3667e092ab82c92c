/*
 * Shows one playlist's title, cover and songs on a fragment screen. onCreate reads the playlist
 * id, title and image from the arguments, and onCreateView inflates the layout. onViewCreated then
 * binds the views, sets up a FeedAdapter over items and sends a detail request for the playlist
 * id, with TrackDetailLoader and RefreshListener as its listeners. The playlist, items and songs
 * fields start empty and are only read in this class: showPlaylistInfo uses playlist for the title
 * and cover, and onClick uses songs and playlist for play-all, share, shortcut and
 * add-to-playlist.
 */
package app.album;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import api.ApiParams;
import api.RequestManager;
import app.music.model.ItemHolder;
import app.music.model.Playlist;
import app.music.model.Song;
import app.playback.ModeStore;
import app.playlist.AppLogger;
import app.playlist.DateUtils;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.ShareHelper;
import app.ui.adapter.FeedAdapter;
import ralrorix.taala.android.R;

public class PlaylistDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Also passed to the FeedAdapter and used to build the page-visit event name.
     */
    public static final String TAG = PlaylistDetailFragment.class.getSimpleName();

    /**
     * Set in onCreateView, which returns it, so onViewCreated can look up views here instead of
     * through its parameter.
     */
    public View rootView;

    /**
     * Set in onAttach and used by onViewCreated and onClick, so both need the fragment to be
     * attached.
     */
    public Context context;

    public TextView titleView;

    public ImageView coverView;

    public TextView durationView;

    public RecyclerView recyclerView;

    public Playlist playlist;

    /**
     * The list handed to the FeedAdapter in onViewCreated.
     */
    public ArrayList<ItemHolder> items;

    public ArrayList<Song> songs;

    public FeedAdapter adapter;

    public LinearLayout shortcutContainer;

    /**
     * Argument values from onCreate; title and image are fallbacks in showPlaylistInfo when the
     * loaded playlist lacks them.
     */
    public String playlistId;

    public String playlistTitle;

    public String playlistImage;

    /**
     * The fields start as empty objects, so they are non-null before any detail data arrives.
     */
    public PlaylistDetailFragment() {
        this.playlist = new Playlist();
        this.items = new ArrayList<>();
        this.songs = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments, all three fields stay null; a null id is concatenated as the text
        // "null" in the request URL.
        if (arguments != null) {
            this.playlistId = arguments.getString("playlist_id");
            this.playlistTitle = getArguments().getString("playlist_title");
            this.playlistImage = getArguments().getString("playlist_image");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.titleView = (TextView) this.rootView.findViewById(R.id.tv_album_title);
        this.coverView = (ImageView) this.rootView.findViewById(R.id.iv_album_cd_image);
        ConstraintLayout playAllButton = (ConstraintLayout) this.rootView.findViewById(R.id.btn_play_all);
        LinearLayout likeContainer = (LinearLayout) this.rootView.findViewById(R.id.container_like);
        LinearLayout shareContainer = (LinearLayout) this.rootView.findViewById(R.id.container_share);
        LinearLayout addToContainer = (LinearLayout) this.rootView.findViewById(R.id.container_add_to);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.mRecyclerView);
        this.durationView = (TextView) this.rootView.findViewById(R.id.tv_minute);
        this.shortcutContainer = (LinearLayout) this.rootView.findViewById(R.id.container_shortcut);
        // 8 is View.GONE, so the like control is hidden and gets no click listener.
        likeContainer.setVisibility(8);
        shareContainer.setOnClickListener(this);
        addToContainer.setOnClickListener(this);
        this.shortcutContainer.setOnClickListener(this);
        playAllButton.setOnClickListener(this);
        this.adapter = new FeedAdapter(this.context, this.items, this.recyclerView, TAG);
        // Orientation 1 is vertical, and false keeps the list in normal order.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
        this.recyclerView.setAdapter(this.adapter);
        // Pinned shortcuts need API 26 and a launcher that supports them; otherwise the shortcut
        // control is hidden (8 is GONE, 0 is VISIBLE).
        if (Build.VERSION.SDK_INT >= 26) {
            if (this.context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported()) {
                this.shortcutContainer.setVisibility(0);
            } else {
                this.shortcutContainer.setVisibility(8);
            }
        } else {
            this.shortcutContainer.setVisibility(8);
        }
        // The rnd parameter adds the current Unix timestamp, so each request URL differs from the
        // last one.
        String url = "https://api1.music.example/app/pldetail/?&cld=" + this.playlistId + "&dp=1&rnd=" + DateUtils.getUnixTimestamp();
        ApiParams<String> apiParams = new ApiParams<>(0, url, String.class, true);
        apiParams.responseListener = new TrackDetailLoader(this);
        apiParams.errorListener = new RefreshListener(this, apiParams);
        RequestManager.getInstance().add2(apiParams, "API_MY_PLAYLIST_DETAILS");
        // The event name becomes "FE_PlaylistDetailFragment".
        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }

    /**
     * Shows the playlist title and cover image, falling back to the values passed in the arguments.
     */
    public final void showPlaylistInfo() {
        // The name is URL-decoded as UTF-8, so "Road+Trip%21" is shown as "Road Trip!".
        if (!TextUtils.isEmpty(this.playlist.playlistName)) {
            try {
                try {
                    this.titleView.setText(URLDecoder.decode(this.playlist.playlistName, "UTF-8"));
                } catch (IllegalArgumentException e) {
                    this.titleView.setText("Playlist");
                }
            } catch (UnsupportedEncodingException e) {
                try {
                    this.titleView.setText(this.playlistTitle);
                } catch (Exception e2) {
                    this.titleView.setText("Playlist");
                }
            }
        } else {
            this.titleView.setText("Playlist");
        }
        // Prefers the loaded playlist's image, else the argument image. Glide shows the default
        // square while loading, when the model is null, or on error. It first draws a 30%
        // thumbnail and caches the source data on disk.
        try {
            if (!TextUtils.isEmpty(this.playlist.playlistImage)) {
                com.bumptech.glide.Glide.with(this.context).load(this.playlist.playlistImage)
                        .placeholder(R.drawable.img_default_square)
                        .fallback(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square).thumbnail(0.3F).dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(this.coverView);
            } else {
                com.bumptech.glide.Glide.with(this.context).load(this.playlistImage)
                        .placeholder(R.drawable.img_default_square)
                        .fallback(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square).thumbnail(0.3F).dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(this.coverView);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override // View.OnClickListener
    public void onClick(View view) {
        // Dispatches on the clicked view id; an id not handled here does nothing.
        int id = view.getId();
        if (id == R.id.btn_play_all) {
            ModeStore.playSongs(this.context, this.songs, "playlist", true);
            return;
        }
        if (id != R.id.container_add_to) {
            if (id == R.id.container_share) {
                ShareHelper.shareItem(this.context, this.playlist);
                return;
            }
            if (id == R.id.container_shortcut) {
                Context context = this.context;
                Playlist playlist = this.playlist;
                // permaId is used both as the shortcut id and in the formatted intent string.
                MusicUtils.createShortcut(context, playlist.permaId, playlist.playlistName, playlist.playlistImage, context.getResources().getString(R.string.shortcut_intent_playlist, this.playlist.permaId));
                return;
            }
            return;
        }
        // Joins song ids with commas, adding the separator before every item but the first, so ids
        // 5, 9 and 12 give "5,9,12" and an empty list gives "".
        if (this.songs != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.songs.size(); i++) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(this.songs.get(i).getSongIdString());
            }
            MusicUtils.addSongsToPlaylist(this.context, sb.toString());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.fragment_album, viewGroup, false);
        return this.rootView;
    }
}
