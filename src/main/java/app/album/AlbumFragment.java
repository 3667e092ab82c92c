package app.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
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

import com.like.LikeButton;

import java.util.ArrayList;

import api.ApiParams;
import api.RequestManager;
import app.listener.PlayerBaseActivity;
import app.music.model.ItemHolder;
import app.music.model.Song;
import app.offline.OfflineUtils;
import app.playback.ModeStore;
import app.playlist.ActivityNavigator;
import app.playlist.ErrorToastHandler;
import app.playlist.FavoriteAddHandler;
import app.playlist.FavouritesHelper;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.DateUtils;
import app.playlist.ShareHelper;
import app.playlist.ToastHelper;
import app.playlist.UrlBuilder;
import app.playlist.UserPrefs;
import app.ui.adapter.FeedAdapter;
import app.data.AlbumResponse;
import ralrorix.taala.android.R;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AlbumFragment extends Fragment implements View.OnClickListener {
    /**
     * The simple class name is passed to FeedAdapter and forms the analytics event name
     * "FE_AlbumFragment".
     */
    public static final String TAG = AlbumFragment.class.getSimpleName();
    public ImageView albumArtView;
    public String albumId;
    public String albumImage;
    /**
     * Starts empty, so album stays null until the details response arrives; the shortcut and share
     * paths check for that.
     */
    public AlbumResponse albumResponse = new AlbumResponse();
    public String albumTitle;
    /**
     * Set in onAttach and used by this fragment and by every callback that holds it, for
     * resources, toasts and helper calls.
     */
    public Context context;
    public LinearLayout downloadContainer;
    public LinearLayout addToContainer;
    public LinearLayout shortcutContainer;
    public LinearLayout shareContainer;
    /**
     * Records whether downloadReceiver is registered, so onPause and onResume only unregister a
     * receiver that this fragment registered.
     */
    public boolean receiverRegistered;
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The start value matches none of the cases 0 to 3, so an unlisted action leaves the
            // list alone; each hash case also checks equals, because different strings can share a
            // hash code.
            char c2 = 65535;
            switch (action.hashCode()) {
                case 801470479:
                    if (action.equals("ralrorix.aalaya.android.ACTION_DOWNLOAD_QUEUED"))
                        c2 = 0;
                    break;
                case 815556384:
                    if (action.equals("ralrorix.aalaya.android.ACTION_DOWNLOAD_REMOVE"))
                        c2 = 1;
                    break;
                case 1219966479:
                    if (action.equals("ralrorix.aalaya.android.ACTION_DOWNLOAD_COMPLETED"))
                        c2 = 3;
                    break;
                case 1577383369:
                    if (action.equals("ralrorix.aalaya.android.ACTION_DOWNLOAD_PROGRESS"))
                        c2 = 2;
                    break;
            }
            // Refresh the song list whenever a download changes state
            if (c2 == 0 || c2 == 1 || c2 == 2 || c2 == 3) {
                // Read through the field and null-checked because the receiver can fire
                // independently of the view setup that assigns songAdapter.
                RecyclerView.Adapter adapter = songAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    public LikeButton likeButton;
    public TextView minutesView;
    public FeedAdapter songAdapter;
    /**
     * songItems is the list handed to FeedAdapter, while tracks holds the Song objects used by
     * play all, add to playlist and download.
     */
    public ArrayList<ItemHolder> songItems = new ArrayList<>();
    public ArrayList<Song> tracks = new ArrayList<>();
    public TextView titleView;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Set by AlbumDetailsCallback when it sends the cast request, so a later details response does
     * not send it again.
     */
    public boolean castLoaded = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets a reused instance send the cast request again after its next
        // details response.
        castLoaded = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments albumId, albumImage and albumTitle stay null, and the null albumId is
        // then used for the favourite check and the details URL.
        if (getArguments() != null) {
            albumId = getArguments().getString("album_id");
            albumImage = getArguments().getString("album_image");
            albumTitle = getArguments().getString("album_title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_album, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ConstraintLayout playAllButton;
        titleView = rootView.findViewById(R.id.tv_album_title);
        albumArtView = rootView.findViewById(R.id.iv_album_cd_image);
        shareContainer = rootView.findViewById(R.id.container_share);
        addToContainer = rootView.findViewById(R.id.container_add_to);
        shortcutContainer = rootView.findViewById(R.id.container_shortcut);
        downloadContainer = rootView.findViewById(R.id.container_download);
        likeButton = rootView.findViewById(R.id.iv_album_fav_icon);
        ConstraintLayout shuffleButton = rootView.findViewById(R.id.btn_play_all);
        playAllButton = rootView.findViewById(R.id.btn_play_all);
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        minutesView = rootView.findViewById(R.id.tv_minute);

        playAllButton.setOnClickListener(this);
        songAdapter = new FeedAdapter(context, songItems, recyclerView, TAG);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        recyclerView.setAdapter(songAdapter);
        likeButton.setOnLikeListener(new LikeListener(AlbumFragment.this));
        shareContainer.setOnClickListener(this);
        addToContainer.setOnClickListener(this);
        shortcutContainer.setOnClickListener(this);
        downloadContainer.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        albumArtView.setOnClickListener(new ShortcutClickListener(AlbumFragment.this));
        // Pinned shortcuts need API 26 or later, and the container is shown only when the launcher
        // reports that it supports pinning.
        if (Build.VERSION.SDK_INT >= 26 &&
                context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported()) {
            shortcutContainer.setVisibility(View.VISIBLE);
        } else {
            shortcutContainer.setVisibility(View.GONE);
        }
        // With load true this only sets the like button from the stored favourite state and sends
        // no request.
        updateFavourite(albumId, true);
        ApiParams<AlbumResponse> request = new ApiParams<>(0, UrlBuilder.albumUrl(albumId), AlbumResponse.class, false);
        request.responseListener = new AlbumDetailsCallback(AlbumFragment.this);
        // Failures go to SongsLoadedCallback, which is given the request object.
        request.errorListener = new SongsLoadedCallback(AlbumFragment.this, request);
        RequestManager.getInstance().add2(request, "API_ALBUM_DETAILS");
        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }

    /**
     * With load false an album already in favourites gets a toast; otherwise an add-favourite
     * request is sent with the album id, the user's rguid, the app name and a timestamp, and
     * FavoriteAddHandler handles the reply.
     */
    public final void updateFavourite(String albumId, boolean load) {
        if (load) {
            if (FavouritesHelper.isAlbumFavourite(albumId)) {
                likeButton.setLiked(Boolean.TRUE);
            } else {
                likeButton.setLiked(Boolean.FALSE);
            }
        } else {
            if (FavouritesHelper.isAlbumFavourite(albumId)) {
                likeButton.setLiked(Boolean.TRUE);
                ToastHelper.showLongToast(context, context.getResources().getString(R.string.already_favorites));
            } else {
                ApiParams<String> request = new ApiParams<>("https://api1.musicservice.example/userfav-album", String.class, false);
                request.addParam("albumid", albumId);
                request.addParam("ip", UserPrefs.getRguid());
                request.addParam("appname", "taala");
                request.addParam("rnd", DateUtils.getUnixTimestamp());
                request.responseListener = new FavoriteAddHandler(albumId, context);
                request.errorListener = new ErrorToastHandler(context);
                RequestManager.getInstance().add2(request, "API_ADD_ALBUM_TO_FAVOURITE");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play_all:
                ModeStore.playSongs(context, tracks, "album", true);
                break;
            case R.id.container_add_to:
                // Joins song ids with commas and no leading separator, so ids 11, 12 and 13 give
                // "11,12,13"; an empty track list passes "".
                StringBuilder songBuilder = new StringBuilder();
                if (tracks != null) {
                    for (int index = 0; index < tracks.size(); index++) {
                        if (index != 0) {
                            songBuilder.append(",");
                        }
                        songBuilder.append(tracks.get(index).getSongIdString());
                    }
                    String songIds = songBuilder.toString();
                    MusicUtils.addSongsToPlaylist(context, songIds);
                }
                break;
            case R.id.container_download:
                // The context must be a PlayerBaseActivity, or this cast throws
                // ClassCastException.
                OfflineUtils.startDownload((PlayerBaseActivity) context, tracks);
                break;
            case R.id.container_shortcut:
                // Before the details response album is null, so the click does nothing.
                if (albumResponse.album == null) {
                    break;
                }
                // The intent string is formatted with the album's language names and album id.
                MusicUtils.createShortcut(context, albumId, albumTitle, albumImage,
                        context.getResources().getString(R.string.shortcut_intent_album, MusicUtils.languageCodesToNames(
                                albumResponse.album.language), albumResponse.album.albumId));
                break;
            case R.id.container_like:
                // Favouriting requires a stored rguid; without one the sign-in screen opens
                // instead.
                if (UserPrefs.hasRguid()) {
                    updateFavourite(albumId, false);
                } else {
                    ActivityNavigator.startSignIn(context);
                }
                break;
            case R.id.container_share:
                if (albumResponse.album == null) {
                    break;
                }
                ShareHelper.shareItem(context, albumResponse.album);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused stops download broadcasts from redrawing a list that is not
        // visible.
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any leftover registration first, so repeated onResume calls never register the
        // receiver twice.
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        IntentFilter dIntentFilter = new IntentFilter();
        dIntentFilter.addAction("ralrorix.aalaya.android.ACTION_DOWNLOAD_QUEUED");
        dIntentFilter.addAction("ralrorix.aalaya.android.ACTION_DOWNLOAD_PROGRESS");
        dIntentFilter.addAction("ralrorix.aalaya.android.ACTION_DOWNLOAD_COMPLETED");
        dIntentFilter.addAction("ralrorix.aalaya.android.ACTION_DOWNLOAD_REMOVE");
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver, dIntentFilter);
        receiverRegistered = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
