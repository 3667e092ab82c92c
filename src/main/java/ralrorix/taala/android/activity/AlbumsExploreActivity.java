/*
 * Shows a vertical list of albums and loads them in pages from a remote service, by category or by
 * popularity. `loadAlbums` builds a query from the category in the launch intent, or the popular
 * feed when there is none, adding the selected languages, a sort filter and a page number. It then
 * queues a JSON request whose success and error callbacks receive this activity. `onCreate` sets
 * the title, wires the sort, shuffle, search and scroll listeners to this activity and requests
 * page 1. The static `sortOrder` is read by both the loader and `highlightSortOption`.
 */
package ralrorix.taala.android.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.WrapContentLinearLayoutManager;

import api.ApiParams;
import api.RequestManager;
import app.listener.AlbumsExploreBackClickListener;
import app.listener.AlbumsExploreCallback;
import app.listener.AlbumsExploreScrollListener;
import app.listener.AlbumsExploreShareListener;
import app.listener.AlbumsFilterMenuClickListener;
import app.listener.AlbumsLoadCallback;
import app.listener.AlbumsSearchWatcher;
import app.listener.PlayerBaseActivity;
import app.music.model.Album;
import app.music.model.Skeleton;
import app.playlist.UserPrefs;
import app.ui.adapter.AlbumsAdapter;
import app.util.AppStrings;

public class AlbumsExploreActivity extends PlayerBaseActivity {

    public final static String TAG2 = AlbumsExploreActivity.class.getSimpleName();
    /**
     * Static, so the chosen sort is shared by every instance of this screen and is kept after it
     * is recreated. It starts as "popular".
     */
    public static String sortOrder = "popular";
    public RecyclerView albumsList;
    public Skeleton exploreData;
    public ArrayList<Album> albums = new ArrayList<>();
    public AlbumsAdapter albumsAdapter;
    /**
     * Starts at 1 and is the page `onCreate` asks for first.
     */
    public int page = 1;
    public int loadedPage = 1;
    public Handler handler;
    public EditText searchView;
    public Button shuffleButton;

    /**
     * Every request asks for 50 albums per page (`c=50`). `isLayoutChanged` is not used in the
     * URL; it is passed to the success callback. For example, page 2 sorted "a-z" ends the URL
     * with `&filter=a-z&p=2&c=50`.
     */
    public final void loadAlbums(boolean isLayoutChanged, int pageNumber, String sort) {
        String url;
        try {
            if (exploreData != null) {
                url = "https://api.music.example/app/services/?svc=" + exploreData.categoryId
                        + "&l=" + UserPrefs.getSelectedLanguageList()
                        + "&filter=" + sort
                        + "&p=" + pageNumber
                        + "&c=50";
            } else {
                url = "https://api.music.example/app/services/?svc=popular"
                        + "&l=" + UserPrefs.getSelectedLanguageList()
                        + "&filter=" + sort
                        + "&p=" + pageNumber
                        + "&c=50";
            }
        } catch (Exception e) {
            // If building the category URL throws, the popular-albums feed is requested instead,
            // with the same languages, sort and page.
            url = "https://api.music.example/app/services/?svc=popular"
                    + "&l=" + UserPrefs.getSelectedLanguageList()
                    + "&filter=" + sort
                    + "&p=" + pageNumber
                    + "&c=50";
            e.printStackTrace();
        }

        ApiParams<JSONObject> postReq2 =
                new ApiParams<>(0, url, JSONObject.class, true);
        postReq2.responseListener = new AlbumsLoadCallback(this, isLayoutChanged);
        // The error callback receives the request object itself as well as the activity.
        postReq2.errorListener = new AlbumsExploreCallback(this, postReq2);
        // Category and popular requests are queued under the same tag.
        RequestManager.getInstance().add2(postReq2, "API_POPULAR_ALBUM_LIST");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is installed first, so the view lookups below can find their views.
        initBaseLayout(R.layout.activity_albums_explore);

        if (getIntent() != null) {
            // `exploreData` stays null when the extra is absent, and null selects the popular feed
            // in both the title and `loadAlbums`.
            exploreData = getIntent().getParcelableExtra("data");
        }

        // With no data the popular-albums title is set. It is also set when setting the category
        // title throws.
        try {
            if (exploreData != null) {
                setToolbarTitle(exploreData.title, true);
            } else {
                setToolbarTitleRes(R.string.activity_popular_albums, true);
            }
        } catch (Exception ex) {
            setToolbarTitleRes(R.string.activity_popular_albums, true);
            ex.printStackTrace();
        }

        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new AlbumsExploreBackClickListener(this));

        // A no-argument `Handler` binds to the looper of the calling thread, which is the main
        // thread during `onCreate`.
        handler = new Handler();
        ImageView filterAlbum = findViewById(R.id.btn_sortby);
        filterAlbum.setOnClickListener(new AlbumsFilterMenuClickListener(this));

        shuffleButton = findViewById(R.id.btn_shuffle_play);
        shuffleButton.setOnClickListener(new AlbumsExploreShareListener(this));

        searchView = findViewById(R.id.tv_search_view);
        searchView.addTextChangedListener(new AlbumsSearchWatcher(this));
        albumsList = findViewById(R.id.rv);

        albumsAdapter = new AlbumsAdapter(context, albums, albumsList, TAG2);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        albumsList.setLayoutManager(linearLayoutManager);
        // The scroll listener gets the sort button view as well as the activity.
        albumsList.addOnScrollListener(new AlbumsExploreScrollListener(this, filterAlbum));
        albumsList.setAdapter(albumsAdapter);

        // The first load runs only after the adapter and scroll listener are attached. It uses
        // page 1, the current static sort order and `isLayoutChanged` false.
        loadAlbums(false, page, sortOrder);

        AppStrings.logEvent(new StringBuilder().append("FE_"), TAG2, "PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    /**
     * Puts the tick on exactly one of the five views, chosen by `sortOrder`. For example, "recent"
     * marks `txtSortRecentest`. Ticks already present on the other views are not removed here.
     */
    public final void highlightSortOption(TextView txtSortAz, TextView txtSortZa, TextView txtSortRecentest, TextView txtSortOldest, TextView txtSortPopularity) {
        Drawable checkMark = context.getResources().getDrawable(R.drawable.ic_tick);

        switch (sortOrder) {
            case "a-z":
                txtSortAz.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark, null);
                break;
            case "z-a":
                txtSortZa.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark, null);
                break;
            case "recent":
                txtSortRecentest.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark, null);
                break;
            case "oldest":
                txtSortOldest.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark, null);
                break;
            case "popular":
            default:
                // unknown sort orders fall back to popularity
                txtSortPopularity.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMark, null);
                break;
        }
    }
}
