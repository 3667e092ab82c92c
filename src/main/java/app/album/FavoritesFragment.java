/*
 * Fragment that shows one kind of favorite, either albums, songs or artists, chosen by the "type"
 * argument. onCreate reads the type and onAttach keeps the context. onViewCreated binds the
 * empty-state views, sets up the RecyclerView and adapter for that type, then queues one API
 * request whose listeners fill the matching list and switch emptyViewContainer. A type outside the
 * three known values gets no adapter and no request.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.music.model.Album;
import app.music.model.Artist;
import app.music.model.Song;
import app.playlist.DateUtils;
import app.playlist.UserPrefs;
import app.ui.adapter.AlbumsAdapter;
import app.ui.adapter.ArtistAdapter;
import app.ui.adapter.SongAdapter;
import app.ui.decoration.GridSpacingItemDecoration;
import app.util.AppStrings;
import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.WrapContentGridLayoutManager;

public class FavoritesFragment extends Fragment {
    /**
     * Simple class name; it is passed to the adapters and used in the page-visit event name.
     */
    public static final String TAG = FavoritesFragment.class.getSimpleName();
    /**
     * Each list is handed to its adapter in onViewCreated, so listeners must change it in place
     * rather than assign a new list.
     */
    public ArrayList<Album> albums = new ArrayList<>();
    public ArrayList<Artist> artists = new ArrayList<>();
    public AlbumsAdapter albumAdapter;
    public ArtistAdapter artistAdapter;
    public Context context;
    public TextView emptyActionHint;
    public Button emptyActionButton;
    public TextView emptyDesc;
    public ImageView emptyLogo;
    public ConstraintLayout emptyViewContainer;
    public TextView emptyTitle;
    public RecyclerView favoritesList;
    public SongAdapter songAdapter;
    public ArrayList<Song> songs = new ArrayList<>();
    /**
     * Stays "album" when no arguments are set; onViewCreated compares it ignoring case, so "Song"
     * also matches.
     */
    public String type = "album";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When getArguments() is null the "album" default is kept.
        if (getArguments() != null) {
            this.type = getArguments().getString("type");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used by the adapters, listeners and resource lookups; onAttach runs before
        // onViewCreated, so it is set when they need it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GridSpacingItemDecoration gridSpacingItemDecoration;
        WrapContentGridLayoutManager wrapContentGridLayoutManager;
        // The views are looked up first because the type branches below write to them.
        this.emptyViewContainer = (ConstraintLayout) view.findViewById(R.id.empty_view_container);
        this.emptyLogo = (ImageView) view.findViewById(R.id.empty_logo);
        this.emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        this.emptyDesc = (TextView) view.findViewById(R.id.empty_desc);
        this.emptyActionHint = (TextView) view.findViewById(R.id.empty_action_hint);
        this.emptyActionButton = (Button) view.findViewById(R.id.empty_action_btn);
        // Every type gets the same action: the button opens HomeActivity.
        this.emptyActionButton.setOnClickListener(new EmptyActionClickListener(this));
        this.favoritesList = (RecyclerView) view.findViewById(R.id.rv_favorites);
        this.favoritesList.setHasFixedSize(true);
        // Each branch sets its own empty-state texts and picks a layout: a 3-column grid with
        // small-margin spacing for albums and artists, and a vertical list for songs.
        if (this.type.equalsIgnoreCase("album")) {
            this.emptyLogo.setImageResource(R.drawable.img_empty_fav_logo);
            this.emptyTitle.setText(R.string.empty_fav_album_title);
            this.emptyDesc.setText(R.string.empty_fav_album_desc);
            this.emptyActionHint.setText(R.string.empty_action_hint);
            this.emptyActionButton.setText(R.string.empty_fav_album_action);
            gridSpacingItemDecoration = new GridSpacingItemDecoration(3, this.context.getResources().getDimensionPixelSize(R.dimen.margin_small), true);
            wrapContentGridLayoutManager = new WrapContentGridLayoutManager(this.context, 3);
            this.favoritesList.addItemDecoration(gridSpacingItemDecoration);
            this.favoritesList.setLayoutManager(wrapContentGridLayoutManager);
            this.albumAdapter = new AlbumsAdapter(this.context, this.albums, this.favoritesList, TAG);
            // Item animations are turned off for the grid adapters, while the song list keeps the
            // default animator.
            this.favoritesList.setItemAnimator(null);
            this.favoritesList.setAdapter(this.albumAdapter);
        } else if (this.type.equalsIgnoreCase("song")) {
            this.emptyLogo.setImageResource(R.drawable.img_empty_fav_logo);
            this.emptyTitle.setText(R.string.empty_fav_song_title);
            this.emptyDesc.setText(R.string.empty_fav_song_desc);
            this.emptyActionHint.setText(R.string.empty_action_hint);
            this.emptyActionButton.setText(R.string.empty_fav_song_action);
            // 1 is vertical orientation, and false keeps items in top-to-bottom order.
            this.favoritesList.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
            this.songAdapter = new SongAdapter(this.context, this.songs, this.favoritesList, TAG);
            // This is the adapter that FavoriteSongsResponseListener notifies after it fills
            // songs.
            this.favoritesList.setAdapter(this.songAdapter);
        } else if (this.type.equalsIgnoreCase("artist")) {
            this.emptyLogo.setImageResource(R.drawable.img_empty_fav_logo);
            this.emptyTitle.setText(R.string.empty_fav_artist_title);
            this.emptyDesc.setText(R.string.empty_fav_artist_desc);
            this.emptyActionHint.setText(R.string.empty_fav_artist_action_hint);
            this.emptyActionButton.setText(R.string.empty_fav_artist_action);
            gridSpacingItemDecoration = new GridSpacingItemDecoration(3, this.context.getResources().getDimensionPixelSize(R.dimen.margin_small), true);
            wrapContentGridLayoutManager = new WrapContentGridLayoutManager(this.context, 3);
            this.favoritesList.addItemDecoration(gridSpacingItemDecoration);
            this.favoritesList.setLayoutManager(wrapContentGridLayoutManager);
            this.artistAdapter = new ArtistAdapter(this.context, this.artists, this.favoritesList, TAG);
            this.favoritesList.setItemAnimator(null);
            this.favoritesList.setAdapter(this.artistAdapter);
        }
        // A second check on type picks the request; it comes after the adapter setup because the
        // response listeners notify those adapters.
        if (this.type.equalsIgnoreCase("album")) {
            ApiParams apiParams2 = new ApiParams<>("https://api1.streaming.example/myraaga-page/", JSONObject.class, true);
            // Every request carries the Rguid value and the display language code from UserPrefs.
            apiParams2.addParam("ip", UserPrefs.getRguid());
            apiParams2.addParam("lutf", UserPrefs.getDisplayLanguageCode());
            apiParams2.addParam("svc", "favAlbums");
            apiParams2.addParam("appname", "taala");
            apiParams2.responseListener = new FavAlbumsResponseListener(this);
            apiParams2.errorListener = new TypeResponseHandler(this, apiParams2);
            RequestManager.getInstance().add2(apiParams2, "API_GET_FAVORITE_ALBUMS");
        } else if (this.type.equalsIgnoreCase("song")) {
            ApiParams apiParams2 = new ApiParams<>(0, "https://api1.streaming.example/taala/content/", JSONObject.class, true);
            apiParams2.addParam("svc", "myraaga-page");
            apiParams2.addParam("oldsvc", "mylikes");
            apiParams2.addParam("ip", UserPrefs.getRguid());
            apiParams2.addParam("lutf", UserPrefs.getDisplayLanguageCode());
            apiParams2.addParam("appname", "taala");
            // Only the song request adds the current time.
            apiParams2.addParam("time", DateUtils.getCurrentTime());
            apiParams2.responseListener = new FavoriteSongsResponseListener(this);
            // The listener is built after the request so it can hand that same request to the
            // error handler.
            apiParams2.errorListener = new FavoriteSongsErrorListener(this, apiParams2);
            RequestManager.getInstance().add2(apiParams2, "API_GET_FAVORITE_SONGS");
        } else if (this.type.equalsIgnoreCase("artist")) {
            ApiParams apiParams2 = new ApiParams<>(0, "https://api1.streaming.example/myraaga-page/", JSONObject.class, true);
            apiParams2.addParam("ip", UserPrefs.getRguid());
            apiParams2.addParam("lutf", UserPrefs.getDisplayLanguageCode());
            apiParams2.addParam("svc", "favArtists");
            apiParams2.addParam("appname", "taala");
            apiParams2.responseListener = new FavArtistsResponseListener(this);
            apiParams2.errorListener = new FavoriteArtistsErrorListener(this, apiParams2);
            RequestManager.getInstance().add2(apiParams2, "API_GET_FAVORITE_ARTISTS");
        }
        // Logged for every type, including unknown ones that queued nothing.
        AppStrings.logEvent(AppStrings.newBuilder("FE_"), TAG, "PAGE_VISIT");
    }

    /**
     * Stores the type in the arguments Bundle so onCreate can read it back, also after the
     * fragment is recreated.
     */
    public static FavoritesFragment newInstance(String type) {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
