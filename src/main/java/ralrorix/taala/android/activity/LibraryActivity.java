/*
 * Shows the user's library in three sections (downloads, favorites and playlists), switching one
 * content list between adapters and layouts for each section. onCreate picks the starting section
 * from the "data" intent extra, falling back to Downloads, then finds the views and wires the
 * spinners and buttons. Each onResume rebuilds the header tabs, sends the current section's
 * request or schedules its local load, sets which header shows, and re-registers the download
 * receiver. Listener and callback objects receive this activity and reach its public fields: the
 * lists, adapters, filter strings and paging counters.
 */
package ralrorix.taala.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;

import org.json.JSONObject;

import java.util.ArrayList;

import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.WrapContentGridLayoutManager;
import ralrorix.taala.android.widget.WrapContentLinearLayoutManager;

import app.ui.decoration.GridSpacingItemDecoration;
import app.download.DownloadDatabase;
import app.download.IntStringCallback;
import app.listener.LibraryCallback;
import app.listener.OfflineSongsCountTask;
import app.listener.MyLikesCallback;
import app.listener.OfflineAlbumsCountTask;
import app.listener.LibraryMustListenClickListener;
import app.listener.LibraryLoadCallback;
import app.listener.LibraryFavoritesCallback;
import app.listener.MyPlaylistsClickListener;
import app.listener.LibraryFilterSelectedListener;
import app.listener.FavArtistsCallback;
import app.listener.SecondFilterSelectedListener;
import app.listener.OpenHomeClickListener;
import app.listener.SortMenuClickListener;
import app.listener.LibraryHomeClickListener;
import app.listener.MustListenClickListener;
import app.listener.LibraryErrorListener;
import app.listener.LibraryBackClickListener;
import app.listener.LibraryRetryErrorListener;
import app.listener.LibraryPlaylistsCallback;
import app.listener.LibraryLoadRunnable;
import app.listener.LibraryActionClickListener;
import app.listener.PlayerBaseActivity;
import app.listener.OfflineSongsLoadRunnable;
import api.ApiParams;
import api.RequestManager;
import app.ui.adapter.OfflineAlbumAdapter;
import app.ui.adapter.OfflineSongAdapter;
import app.ui.adapter.PlaylistAdapter;
import app.ui.adapter.SongAdapter;
import app.ui.adapter.AlbumsAdapter;
import app.ui.adapter.ArtistAdapter;
import app.ui.adapter.LibraryAdapter;
import app.music.model.Library;
import app.music.model.Playlist;
import app.music.model.Song;
import app.music.model.Album;
import app.music.model.Artist;
import app.playlist.ActivityNavigator;
import app.playlist.AppLogger;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;
import app.playlist.DateUtils;
import app.util.AppStrings;

/**
 * Relies on PlayerBaseActivity for context, backButton, appBarLayout, initBaseLayout,
 * setToolbarTitleRes and updateNavigationState. Most fields are public so that the listener,
 * runnable and callback classes built with this activity can read and change them.
 */
public class LibraryActivity extends PlayerBaseActivity {

    /**
     * Identifier for this screen, passed to the adapters, to updateNavigationState and to the
     * page-visit event.
     */
    public static final String TAG9 = LibraryActivity.class.getSimpleName();
    /**
     * Static, so its value is shared by every instance and survives this activity being recreated.
     * updateTabColors reads it: 1, 2 and 3 highlight the first three views, and any other value
     * highlights the fourth.
     */
    public static int selectedTab = 3;
    /**
     * Tracks whether downloadReceiver is registered with LocalBroadcastManager, so onPause and
     * onResume unregister it only when it is registered.
     */
    public boolean receiverRegistered;
    /**
     * Header tabs, cleared and refilled on every onResume: three entries when the network is
     * available, only Downloads when it is not.
     */
    public ArrayList<Library> tabs = new ArrayList<>();
    public LibraryAdapter tabAdapter;
    /**
     * Section on screen, compared case-insensitively through its tag field by onResume and by
     * downloadReceiver. When offline, onResume replaces it with a Downloads entry whatever the
     * intent carried.
     */
    public Library library;
    public RecyclerView headerList, contentList;
    public ConstraintLayout emptyContainer;
    public ImageView emptyLogo;
    public TextView emptyTitle, emptyDesc, emptyActionHint;
    public Button emptyActionButton;
    public RelativeLayout newActionContainer, offlineHeader, favHeader;
    public Spinner offlineTypeSpinner, favTypeSpinner;
    public TextView newActionText, offlineDesc;
    public ImageView offlineSortIcon;
    public NestedScrollView scrollView;
    public ProgressBar progressBar;

    /**
     * Backing list of songsAdapter, the downloaded-songs view.
     */
    public ArrayList<Song> songsList = new ArrayList<>();
    /**
     * Backing list of allSongsAdapter, which is an OfflineAlbumAdapter used when the downloads
     * filter is not "All Songs".
     */
    public ArrayList<Album> albumsList = new ArrayList<>();
    /**
     * Backing list of the favorite-albums grid adapter. It is kept apart from albumsList, which
     * holds downloaded albums.
     */
    public ArrayList<Album> albumsGridList = new ArrayList<>();
    public ArrayList<Artist> artistsList = new ArrayList<>();
    public OfflineSongAdapter songsAdapter;
    /**
     * Despite its name, this holds the downloaded-albums adapter set up by the else branch of
     * showDownloads.
     */
    public OfflineAlbumAdapter allSongsAdapter;
    public AlbumsAdapter albumsAdapter;
    public ArtistAdapter artistsAdapter;

    public ArrayList<Song> favoritesList = new ArrayList<>();
    public SongAdapter favoritesAdapter;
    public ArrayList<Playlist> playlistsList = new ArrayList<>();
    public PlaylistAdapter playlistsAdapter;

    /**
     * Compared case-insensitively with "All Songs" in showDownloads, and any other value selects
     * the albums view. The default equals the first entry of the offline spinner.
     */
    public String songsFilter = "All Songs";
    /**
     * Chooses the favorites sub-view in showFavorites by case-insensitive match with SONGS, ALBUMS
     * or ARTISTS. Any other value makes showFavorites change nothing. downloadReceiver refreshes
     * the list only for SONGS.
     */
    public String tabName = "SONGS";

    /**
     * showDownloads resets these paging values (page 1, offsets 0, not loading more) each time it
     * switches the downloads view.
     */
    public int pageNumber = 1;
    public boolean loadingMore = false;

    public int offset = 0;
    public int pageOffset = 0;
    public int pageSize = 50;

    /**
     * Created in onCreate with the no-argument Handler constructor, so it is tied to the main
     * thread's looper. showDownloads and the offline error listeners post their delayed work to
     * it.
     */
    public Handler uiHandler;
    public PublishProcessor<Integer> pageSubject = PublishProcessor.create();
    public CompositeDisposable requestQueue = new CompositeDisposable();

    /**
     * The one spacing decoration currently on contentList. Each branch removes it before adding a
     * new one, because switching between favorites grids would otherwise stack spacing, and a
     * linear list would keep grid spacing.
     */
    public GridSpacingItemDecoration gridDecoration;

    public int countA = 0, countB = 0;

    /**
     * Registered in onResume for the four download actions in downloadFilter, and unregistered in
     * onPause.
     */
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ralrorix.aalaya.android.ACTION_DOWNLOAD_QUEUED":
                case "ralrorix.aalaya.android.ACTION_DOWNLOAD_PROGRESS":
                case "ralrorix.aalaya.android.ACTION_DOWNLOAD_COMPLETED":
                case "ralrorix.aalaya.android.ACTION_DOWNLOAD_REMOVE":
                    break;
            }

            // Any download change refreshes the favourite songs list
            if (library.tag.equalsIgnoreCase("favorites") && tabName.equalsIgnoreCase("SONGS")) {

                // favoritesAdapter is created only once showFavorites has run its SONGS branch, so
                // it can still be null when a broadcast arrives.
                if (favoritesAdapter != null) {
                    favoritesAdapter.notifyDataSetChanged();
                }

            }
        }
    };


    /**
     * Each branch follows the same steps: fill the empty-state texts and button action, swap the
     * layout manager and a fresh adapter over the existing list, and send the request. The
     * response listener then fills that list. A second call therefore leaves the list contents in
     * place until the new response replaces them.
     */
    public final void showFavorites() {

        if (tabName.equalsIgnoreCase("SONGS")) {

            emptyLogo.setImageResource(R.drawable.img_empty_fav_logo);
            emptyTitle.setText(R.string.empty_fav_song_title);
            emptyDesc.setText(R.string.empty_fav_song_desc);
            emptyActionHint.setText(R.string.empty_action_hint);
            emptyActionButton.setText(R.string.empty_fav_song_action);
            emptyActionButton.setOnClickListener(new MustListenClickListener(this));

            // Songs use a vertical linear list, so a grid decoration left over from the albums or
            // artists branch is removed first.
            if (gridDecoration != null)
                contentList.removeItemDecoration(gridDecoration);

            contentList.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            favoritesAdapter = new SongAdapter(context, favoritesList, contentList, TAG9);
            contentList.setAdapter(favoritesAdapter);

            // GET-style request (method 0) whose response is parsed as a JSONObject. The error
            // listener is given this same params object. add2 also receives a string label naming
            // this request.
            ApiParams<JSONObject> favSongsParams = new ApiParams<>(0, "https://api1.music.example/taala/content/", JSONObject.class, true);
            favSongsParams.addParam("svc", "myraaga-page");
            favSongsParams.addParam("oldsvc", "mylikes");
            favSongsParams.addParam("ip", UserPrefs.getRguid());
            favSongsParams.addParam("lutf", UserPrefs.getDisplayLanguageCode());
            favSongsParams.addParam("appname", "taala");
            favSongsParams.addParam("time", DateUtils.getCurrentTime());
            favSongsParams.responseListener = new MyLikesCallback(this);
            favSongsParams.errorListener = new LibraryLoadCallback(this, favSongsParams);
            RequestManager.getInstance().add2(favSongsParams, "API_LIB_FAVORITE_SONGS");

        } else if (tabName.equalsIgnoreCase("ALBUMS")) {

            emptyLogo.setImageResource(R.drawable.img_empty_fav_logo);
            emptyTitle.setText(R.string.empty_fav_album_title);
            emptyDesc.setText(R.string.empty_fav_album_desc);
            emptyActionHint.setText(R.string.empty_action_hint);
            emptyActionButton.setText(R.string.empty_fav_album_action);
            emptyActionButton.setOnClickListener(new LibraryHomeClickListener(this));

            if (gridDecoration != null)
                contentList.removeItemDecoration(gridDecoration);

            // Three columns, matching the span count of 3 in the grid layout manager below, with
            // margin_small as the gap in pixels.
            gridDecoration = new GridSpacingItemDecoration(3, context.getResources().getDimensionPixelSize(R.dimen.margin_small), true);
            contentList.addItemDecoration(gridDecoration);
            contentList.setLayoutManager(new WrapContentGridLayoutManager(context, 3));

            albumsAdapter = new AlbumsAdapter(context, albumsGridList, contentList, TAG9);
            contentList.setItemAnimator(null);
            contentList.setAdapter(albumsAdapter);

            ApiParams<JSONObject> favAlbumsParams = new ApiParams<>(0, "https://api1.music.example/mymusic-page/", JSONObject.class, true);
            favAlbumsParams.addParam("ip", UserPrefs.getRguid());
            favAlbumsParams.addParam("lutf", UserPrefs.getDisplayLanguageCode());
            favAlbumsParams.addParam("svc", "favAlbums");
            favAlbumsParams.addParam("appname", "taala");
            favAlbumsParams.responseListener = new LibraryFavoritesCallback(this);
            favAlbumsParams.errorListener = new LibraryRetryErrorListener(this, favAlbumsParams);
            RequestManager.getInstance().add2(favAlbumsParams, "API_LIB_FAVORITE_ALBUMS");

        } else if (tabName.equalsIgnoreCase("ARTISTS")) {

            emptyLogo.setImageResource(R.drawable.img_empty_fav_logo);
            emptyTitle.setText(R.string.empty_fav_artist_title);
            emptyDesc.setText(R.string.empty_fav_artist_desc);
            emptyActionHint.setText(R.string.empty_action_hint);
            emptyActionButton.setText(R.string.empty_fav_artist_action);
            emptyActionButton.setOnClickListener(new OpenHomeClickListener(this));

            if (gridDecoration != null)
                contentList.removeItemDecoration(gridDecoration);

            // Same three-column spacing as the albums branch, rebuilt because the previous
            // decoration was just removed.
            gridDecoration = new GridSpacingItemDecoration(3, context.getResources().getDimensionPixelSize(R.dimen.margin_small), true);
            contentList.addItemDecoration(gridDecoration);
            contentList.setLayoutManager(new WrapContentGridLayoutManager(context, 3));

            artistsAdapter = new ArtistAdapter(context, artistsList, contentList, TAG9);
            contentList.setItemAnimator(null);
            contentList.setAdapter(artistsAdapter);


            // The variable name says songs, but this request asks for favorite artists (svc
            // favArtists), and FavArtistsCallback handles the response.
            ApiParams<JSONObject> favSongsParams = new ApiParams<>(0, "https://api1.music.example/mymusic-page/", JSONObject.class, true);
            favSongsParams.addParam("ip", UserPrefs.getRguid());
            favSongsParams.addParam("lutf", UserPrefs.getDisplayLanguageCode());
            favSongsParams.addParam("svc", "favArtists");
            favSongsParams.addParam("appname", "taala");
            favSongsParams.responseListener = new FavArtistsCallback(this);
            favSongsParams.errorListener = new LibraryErrorListener(this, favSongsParams);
            RequestManager.getInstance().add2(favSongsParams, "API_LIB_FAVORITE_ARTISTS");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initBaseLayout must run before any findViewById below, since it installs the
        // activity_library layout through the base class.
        super.onCreate(savedInstanceState);

        int layout;

        layout = R.layout.activity_library;


        initBaseLayout(layout);

        // Handler bound to the main looper here, so posted runnables may touch views.
        uiHandler = new Handler();

        AppLogger.logDebug("LibraryActivity", "OnCreate");

        // Resolves the starting section. A missing intent, a missing "data" extra or any exception
        // while reading the extra all fall back to a Downloads entry.
        try {
            if (getIntent() != null) {
                if (getIntent().hasExtra("data")) {
                    library = null;
                    library = getIntent().getParcelableExtra("data");

                } else {
                    library = new Library("", "");
                    library.setType("my_downloads");
                    library.setTitle("Downloads");
                }
            } else {
                library = new Library("", "");
                library.setType("my_downloads");
                library.setTitle("Downloads");
            }
        } catch (Exception e) {
            library = new Library("", "");
            library.setType("my_downloads");
            library.setTitle("Downloads");
            e.printStackTrace();
        }

        AppLogger.logDebug("LibraryActivity", "setupBase");

        setToolbarTitleRes(R.string.activity_my_library, true);
        // backButton and appBarLayout come from the base layout set up by initBaseLayout, so these
        // calls must follow it.
        backButton.setImageDrawable(getDrawable(R.drawable.ic_left_arrow));
        backButton.setOnClickListener(new LibraryBackClickListener(this));

        // A failure here is only printed, so the rest of the screen still builds.
        try {
            appBarLayout.setTargetElevation(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        headerList = (RecyclerView) findViewById(R.id.rv_lib_header);

        contentList = (RecyclerView) findViewById(R.id.rv_lib_content);
        // Starting layout manager only. showDownloads, showFavorites and the playlists branch each
        // install their own.
        contentList.setLayoutManager(new WrapContentLinearLayoutManager(context));

        emptyContainer = (ConstraintLayout) findViewById(R.id.empty_view_container);
        emptyLogo = (ImageView) findViewById(R.id.empty_logo);

        emptyTitle = (TextView) findViewById(R.id.empty_title);
        emptyDesc = (TextView) findViewById(R.id.empty_desc);
        emptyActionHint = (TextView) findViewById(R.id.empty_action_hint);
        // The hint starts hidden. The show methods later set its text but never its visibility.
        emptyActionHint.setVisibility(View.GONE);
        emptyActionButton = (Button) findViewById(R.id.empty_action_btn);

        offlineHeader = (RelativeLayout) findViewById(R.id.container_offline_header);
        newActionContainer = (RelativeLayout) findViewById(R.id.container_new_action);
        favHeader = (RelativeLayout) findViewById(R.id.container_fav_header);

        offlineTypeSpinner = (Spinner) findViewById(R.id.spinner_offline_type);
        favTypeSpinner = (Spinner) findViewById(R.id.spinner_fav_type);

        offlineDesc = (TextView) findViewById(R.id.tv_offline_desc);
        offlineSortIcon = (ImageView) findViewById(R.id.iv_offline_sort);

        scrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        newActionText = (TextView) findViewById(R.id.tv_new_action);

        newActionText.setOnClickListener(new LibraryActionClickListener(this));

        String song_downloads = "All Songs";
        String album_downloads = "All Albums";

        // The first string equals the default songsFilter, so the initial spinner item matches the
        // initial downloads view.
        String[] offlineSpinnerArray = {song_downloads, album_downloads};
        ArrayAdapter<String> offlineSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_simple_item, offlineSpinnerArray);
        offlineTypeSpinner.setAdapter(offlineSpinnerAdapter);
        // Reapplies the current position (0 for a new adapter) with animation off, before the
        // listener is attached.
        int position = offlineTypeSpinner.getSelectedItemPosition();
        offlineTypeSpinner.setSelection(position, false);
        offlineTypeSpinner.setOnItemSelectedListener(new LibraryFilterSelectedListener(this));

        String songs = "Songs";
        String albums = "Albums";
        String artists = "Artists";

        // Same order as the SONGS, ALBUMS and ARTISTS branches of showFavorites.
        String[] favSpinnerArray = {songs, albums, artists};
        ArrayAdapter<String> favSpinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_simple_item, favSpinnerArray);
        favTypeSpinner.setAdapter(favSpinnerAdapter);
        position = favTypeSpinner.getSelectedItemPosition();
        favTypeSpinner.setSelection(position, false);
        favTypeSpinner.setOnItemSelectedListener(new SecondFilterSelectedListener(this));


        offlineSortIcon.setOnClickListener(new SortMenuClickListener(this));

        // Records the page visit, with "FE_" as the prefix builder and TAG9 as the screen name.
        AppStrings.logEvent(new StringBuilder().append("FE_"), TAG9, "PAGE_VISIT");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated downloads toolbar menu show.
        getMenuInflater().inflate(R.menu.menu_downloads_toolbar, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.toolbar_downloading:

                // Opens DownloadingActivity.
                ActivityNavigator.startActivity(context, DownloadingActivity.class);

                break;

            case R.id.toolbar_info:
                // Inflated without a parent because the bottom sheet becomes its parent when
                // setContentView runs.
                View sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_offline_info_prompt, null);
                BottomSheetDialog offlineInfoPrompt = new BottomSheetDialog(context, R.style.BottomSheetTheme_Transparent);

                if (!offlineInfoPrompt.isShowing()) {

                    offlineInfoPrompt.setContentView(sheetView);
                    offlineInfoPrompt.setCancelable(true);
                    offlineInfoPrompt.setCanceledOnTouchOutside(true);

                    offlineInfoPrompt.show();
                }
                // Each grouped query is used only for its row count, and each cursor is closed as
                // soon as it is counted. The counts fill the text views after the dialog is shown,
                // which works because sheetView is the view the dialog already holds.
                DownloadDatabase downloadDatabase = new DownloadDatabase();
                Cursor cursor = downloadDatabase.querySongsGrouped();
                int sCount = cursor.getCount();
                cursor.close();

                cursor = downloadDatabase.queryAlbumsGrouped();
                int alCount = cursor.getCount();
                cursor.close();

                cursor = downloadDatabase.queryPlaylistsGrouped();
                int pCount = cursor.getCount();
                cursor.close();


                downloadDatabase.close();

                TextView offlineInfoTitle = sheetView.findViewById(R.id.tv_offline_songs_count);
                offlineInfoTitle.setText(getString(R.string.offline_songs_count, sCount));
                offlineInfoTitle = sheetView.findViewById(R.id.tv_offline_albums_count);
                offlineInfoTitle.setText(getString(R.string.offline_albums_count, alCount));
                offlineInfoTitle = sheetView.findViewById(R.id.tv_offline_playlists_count);
                offlineInfoTitle.setText(getString(R.string.offline_playlists_count, pCount));

                TextView tvMem = sheetView.findViewById(R.id.tv_offline_available_memory);
                // Free space is available blocks times block size. For example, 250000 free blocks
                // of 4096 bytes give 1024000000 bytes, which formatFileSize turns into readable
                // text.
                tvMem.setText(getString(R.string.available_internal_memory, MusicUtils.formatFileSize(new StatFs(Environment.getDataDirectory().getPath()).getAvailableBlocksLong() *
                        new StatFs(Environment.getDataDirectory().getPath()).getBlockSizeLong())));
                tvMem = sheetView.findViewById(R.id.tv_offline_total_memory);
                // Total space is the block count times the same block size.
                tvMem.setText(getString(R.string.total_internal_memory, MusicUtils.formatFileSize(new StatFs(Environment.getDataDirectory().getPath()).getBlockCountLong() *
                        new StatFs(Environment.getDataDirectory().getPath()).getBlockSizeLong())));

                // The external-storage lines appear only while external storage is mounted.
                // Otherwise both views are hidden.
                if (MusicUtils.isExternalStorageMounted()) {
                    tvMem = sheetView.findViewById(R.id.tv_offline_available_external_memory);
                    tvMem.setText(getString(R.string.available_external_memory, MusicUtils.isExternalStorageMounted() ?
                            MusicUtils.formatFileSize(new StatFs(Environment.getExternalStorageDirectory().getPath())
                                    .getAvailableBlocksLong() * new StatFs(Environment.getExternalStorageDirectory().getPath()).getBlockSizeLong()) : ""));
                    tvMem = sheetView.findViewById(R.id.tv_offline_total_external_memory);
                    tvMem.setText(getString(R.string.total_external_memory, MusicUtils.isExternalStorageMounted() ?
                            MusicUtils.formatFileSize(new StatFs(Environment.getExternalStorageDirectory().getPath())
                                    .getBlockCountLong() * new StatFs(Environment.getExternalStorageDirectory().getPath()).getBlockSizeLong()) : ""));
                }
                else {
                    sheetView.findViewById(R.id.tv_offline_available_external_memory).setVisibility(View.GONE);
                    sheetView.findViewById(R.id.tv_offline_total_external_memory).setVisibility(View.GONE);
                }
                break;
        }

        // Reports every item as handled, including ids that neither case matches.
        return true;
    }

    /**
     * Stops download broadcasts while the screen is not in the foreground. onResume registers the
     * receiver again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Runs each time the screen returns to the foreground. Coming back therefore rebuilds the
     * tabs, reloads the section and sends its request again.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppLogger.logDebug("LibraryActivity", "onResume");

        if (MusicUtils.isNetworkAvailable()) {

            // The boolean passed is false on this online path and true on the offline path below.
            updateNavigationState(false, TAG9);

            tabs.clear();
            tabs.add(new Library("Downloads", "my_downloads"));
            tabs.add(new Library("Favorites", "favorites"));
            tabs.add(new Library("Playlists", "my_playlists"));

            headerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            tabAdapter = new LibraryAdapter(context, tabs, TAG9);
            headerList.setAdapter(tabAdapter);

            // Marks the current section in the tab adapter.
            tabAdapter.selected = library;

            // Dispatch by tag: downloads load locally, and favorites and playlists go through
            // network requests. Another tag leaves the content list as it was.
            if (library.tag.equalsIgnoreCase("my_downloads"))
                showDownloads();
            else if (library.tag.equalsIgnoreCase("favorites"))
                showFavorites();
            else if (library.tag.equalsIgnoreCase("my_playlists")) {

                // The playlists view is set up inline here, with no separate show method.
                emptyLogo.setImageResource(R.drawable.img_empty_playlist_logo);
                emptyTitle.setText(R.string.empty_playlist_title);
                emptyDesc.setText(R.string.empty_playlist_desc);
                emptyActionHint.setText(R.string.empty_action_hint);
                emptyActionButton.setText(R.string.empty_playlist_action);
                emptyActionButton.setOnClickListener(new MyPlaylistsClickListener(this));

                contentList.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                playlistsAdapter = new PlaylistAdapter(context, playlistsList);
                contentList.setAdapter(playlistsAdapter);


                ApiParams<JSONObject> playListsParams = new ApiParams<>(0, "https://api1.music.example/taala/mydetail/", JSONObject.class, true);
                playListsParams.addParam("ip", UserPrefs.getRguid());
                playListsParams.addParam("lutf", UserPrefs.getDisplayLanguageCode());
                playListsParams.addParam("svc", "playlists");
                // rnd is the current Unix timestamp, so its value changes on each call.
                playListsParams.addParam("rnd", DateUtils.getUnixTimestamp());
                playListsParams.responseListener = new LibraryPlaylistsCallback(this);
                // As with the favorites requests, the error listener receives the params object it
                // belongs to.
                playListsParams.errorListener = new LibraryCallback(this, playListsParams);
                RequestManager.getInstance().add2(playListsParams, "API_LIB_MY_PLAYLISTS");

            }
        } else {

            // Without a network only Downloads can be shown, so the single tab and a fresh
            // Downloads library replace whatever section was chosen before.
            updateNavigationState(true, TAG9);

            tabs.clear();
            tabs.add(new Library("Downloads", "my_downloads"));

            headerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            tabAdapter = new LibraryAdapter(context, tabs, TAG9);
            headerList.setAdapter(tabAdapter);

            library = new Library("", "");
            library.setType("my_downloads");
            library.setTitle("Downloads");

            tabAdapter.selected = library;

            if (library.tag.equalsIgnoreCase("my_downloads"))
                showDownloads();

        }

        // Downloads show the offline header, favorites show the favorites header, and other
        // sections show the action bar. INVISIBLE still holds the container's space, while GONE
        // removes it from layout.
        if (library.tag.equalsIgnoreCase("my_downloads")) {
            offlineHeader.setVisibility(View.VISIBLE);
            favHeader.setVisibility(View.GONE);
            newActionContainer.setVisibility(View.INVISIBLE);
        } else if (library.tag.equalsIgnoreCase("favorites")) {
            offlineHeader.setVisibility(View.GONE);
            favHeader.setVisibility(View.VISIBLE);
            newActionContainer.setVisibility(View.INVISIBLE);
        } else {
            if (library.tag.equalsIgnoreCase("my_playlists")) {
                // Text and add icon set only for playlists. Other non-download, non-favorite tags
                // show the action container with whatever text it already has.
                newActionText.setText("Create New Playlist");
                newActionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add, 0, 0, 0);
            }
            offlineHeader.setVisibility(View.GONE);
            favHeader.setVisibility(View.GONE);
            newActionContainer.setVisibility(View.VISIBLE);
        }

        // Unregistering first keeps the receiver from being registered twice if onResume runs
        // while it is still registered.
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }

        // The same four actions that downloadReceiver's switch lists.
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("ralrorix.aalaya.android.ACTION_DOWNLOAD_QUEUED");
        downloadFilter.addAction("ralrorix.aalaya.android.ACTION_DOWNLOAD_PROGRESS");
        downloadFilter.addAction("ralrorix.aalaya.android.ACTION_DOWNLOAD_COMPLETED");
        downloadFilter.addAction("ralrorix.aalaya.android.ACTION_DOWNLOAD_REMOVE");
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver, downloadFilter);

        receiverRegistered = true;

    }

    @Override
    public int getSelectedMenuId() {
        // Reports the my-library menu id as this screen's selection.
        return R.id.action_my_library;
    }

    /**
     * Resets paging, fills the empty state for downloads, then picks the songs or albums adapter
     * by songsFilter and posts the matching load runnable 500 ms later on uiHandler. On error, the
     * adapter's listener posts the matching count task 200 ms later.
     */
    public final void showDownloads() {

        pageOffset = 0;
        offset = 0;
        pageNumber = 1;
        loadingMore = false;

        emptyLogo.setImageResource(R.drawable.img_empty_download);
        emptyTitle.setText(R.string.empty_downloads_title);
        emptyDesc.setText(R.string.empty_downloads_desc);
        emptyActionHint.setText(R.string.empty_action_hint);
        emptyActionButton.setText(R.string.empty_downloads_action);
        emptyActionButton.setOnClickListener(new LibraryMustListenClickListener(this));

        if (songsFilter.equalsIgnoreCase("All Songs")) {
            contentList.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Inside the anonymous class, this refers to the listener, not the activity, so the
            // count task reaches the activity through the listener's activity field.
            songsAdapter = new OfflineSongAdapter(context, songsList, contentList, TAG9, new OfflineSongsListener(this) {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    uiHandler.postDelayed(new OfflineSongsCountTask(this), 200);
                }
            });
            contentList.setAdapter(songsAdapter);

            // The load is posted after the adapter is set, so the runnable finds the new adapter
            // in place.
            uiHandler.postDelayed(new OfflineSongsLoadRunnable(this), 500);
        } else {
            contentList.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Albums view. The adapter is stored in allSongsAdapter and backed by albumsList.
            allSongsAdapter = new OfflineAlbumAdapter(context, albumsList, contentList, TAG9, new OfflineAlbumsListener(this) {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    uiHandler.postDelayed(new OfflineAlbumsCountTask(this), 200);
                }
            });
            contentList.setAdapter(allSongsAdapter);

            uiHandler.postDelayed(new LibraryLoadRunnable(this), 500);
        }

    }


    /**
     * First sets all four views to the secondary color, then accents exactly one. For example,
     * with selectedTab at its default 3 only c is accented, while 0 or 4 accent d.
     */
    public final void updateTabColors(TextView a, TextView b, TextView c, TextView d) {
        a.setTextColor(getResources().getColor(R.color.text_secondary));
        b.setTextColor(getResources().getColor(R.color.text_secondary));
        c.setTextColor(getResources().getColor(R.color.text_secondary));
        d.setTextColor(getResources().getColor(R.color.text_secondary));

        switch (LibraryActivity.selectedTab) {
            case 1:
                a.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case 2:
                b.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case 3:
                c.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            default:
                d.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * Back always goes to HomeActivity with no transition. finish removes this screen, so it is
     * not left under Home.
     */
    @Override
    public void onBackPressed() {

        ActivityNavigator.startActivityWithoutTransition(this, HomeActivity.class);
        finish();
    }

    /**
     * Error callback of the offline songs list. It keeps the activity, because
     * OfflineSongsCountTask receives the callback and reaches the activity through it.
     */
    public abstract static class OfflineSongsListener implements IntStringCallback {
        /**
         * Set once by the constructor. Anonymous subclasses in showDownloads pass the enclosing
         * activity here.
         */
        public final LibraryActivity activity;

        public OfflineSongsListener(LibraryActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Same for the offline albums list and OfflineAlbumsCountTask.
     */
    public abstract static class OfflineAlbumsListener implements IntStringCallback {
        public final LibraryActivity activity;

        /**
         * Stores the activity for OfflineAlbumsCountTask in the same way as OfflineSongsListener.
         */
        public OfflineAlbumsListener(LibraryActivity activity) {
            this.activity = activity;
        }
    }

}
