/*
 * Shows one artist's songs, albums or related artists in a single RecyclerView, chosen by the
 * "type" argument. newInstance packs the type and the Artist into the arguments, onCreate reads
 * them back, and onAttach keeps the context that the adapters and resources need. onViewCreated
 * picks a layout manager and adapter for the type and then calls loadOverview. That method builds
 * a request URL from the artist's name, chId, castType and currentPage and queues it through
 * RequestManager, with SearchResponseListener taking replies and AlbumRefreshListener taking
 * errors. currentPage and totalPages are shared with PageIncrementTask, which moves to the next
 * page and asks for more.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLEncoder;
import java.util.ArrayList;

import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.WrapContentGridLayoutManager;

import api.ApiParams;
import api.RequestManager;
import app.util.AppStrings;
import app.ui.decoration.GridSpacingItemDecoration;
import app.music.model.Album;
import app.music.model.Artist;
import app.music.model.Song;
import app.playlist.DateUtils;
import app.playlist.UrlBuilder;
import app.ui.adapter.AlbumsAdapter;
import app.ui.adapter.ArtistAdapter;
import app.ui.adapter.SongAdapter;

public class ArtistOverviewFragment extends Fragment {
    public static final String TAG = ArtistOverviewFragment.class.getSimpleName();
    public ArrayList<Album> albumList;
    public AlbumsAdapter albumAdapter;
    public ArrayList<Artist> artistList;
    public ArtistAdapter artistAdapter;
    public Artist item;
    public Context context;
    /**
     * Page number sent with each request, starting at 1; PageIncrementTask raises it by one only
     * while it is below totalPages.
     */
    public int currentPage = 1;
    public Handler handler;
    public RecyclerView recyclerView;
    public ArrayList<Song> songList;
    public SongAdapter songAdapter;
    /**
     * Compared case-insensitively against "songs", "albums" and "artists" both when the list is
     * set up and when the URL is built, so the two always follow the same branch.
     */
    public String type = "songs";
    /**
     * While this stays at 1, PageIncrementTask never requests a second page.
     */
    public int totalPages = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.type = arguments.getString("type");
            // The Artist is only set here, so with no arguments item stays null and onViewCreated
            // skips loading.
            this.item = (Artist) getArguments().getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A no-argument Handler binds to the current thread's Looper, which is the main thread
        // during onViewCreated.
        this.handler = new Handler();
        // All three lists are created whatever the type, so whichever one an adapter is given is
        // never null.
        this.songList = new ArrayList<>();
        this.albumList = new ArrayList<>();
        this.artistList = new ArrayList<>();
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.item_rv);
        this.recyclerView = recyclerView2;
        recyclerView2.setHasFixedSize(true);
        if (this.type.equalsIgnoreCase("songs")) {
            // Orientation 1 is vertical, not reversed: songs show as a single-column list.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
            SongAdapter songAdapter2 = new SongAdapter(this.context, this.songList, this.recyclerView, TAG);
            this.songAdapter = songAdapter2;
            this.recyclerView.setAdapter(songAdapter2);
        } else if (this.type.equalsIgnoreCase("albums")) {
            // Span count 3 here matches the 3-column grid manager below, so the spacing lines up
            // with the columns.
            GridSpacingItemDecoration decoration2 = new GridSpacingItemDecoration(3, this.context.getResources().getDimensionPixelSize(R.dimen.margin_small), true);
            WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(this.context, 3);
            this.recyclerView.addItemDecoration(decoration2);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            AlbumsAdapter albumsAdapter = new AlbumsAdapter(this.context, this.albumList, this.recyclerView, TAG);
            this.albumAdapter = albumsAdapter;
            // Removing the item animator turns off change animations for the album grid.
            this.recyclerView.setItemAnimator(null);
            this.recyclerView.setAdapter(this.albumAdapter);
        } else if (this.type.equalsIgnoreCase("artists")) {
            GridSpacingItemDecoration decoration3 = new GridSpacingItemDecoration(3, this.context.getResources().getDimensionPixelSize(R.dimen.margin_small), true);
            WrapContentGridLayoutManager gridLayoutManager2 = new WrapContentGridLayoutManager(this.context, 3);
            this.recyclerView.addItemDecoration(decoration3);
            this.recyclerView.setLayoutManager(gridLayoutManager2);
            ArtistAdapter artistAdapter2 = new ArtistAdapter(this.context, this.artistList, this.recyclerView, TAG);
            this.artistAdapter = artistAdapter2;
            this.recyclerView.setItemAnimator(null);
            this.recyclerView.setAdapter(artistAdapter2);
        }
        // loadOverview reads item's fields, so it is only called when an artist was passed in.
        if (this.item != null) {
            loadOverview(false);
        }
        String str = TAG;
        // Logs a page-visit event under this fragment's TAG with the "FE_" prefix.
        AppStrings.logEvent(AppStrings.newBuilder("FE_"), str, "PAGE_VISIT");
    }

    /**
     * loadMore is passed on to SearchResponseListener; onViewCreated passes false for the first
     * page and PageIncrementTask passes true for later pages.
     */
    public final void loadOverview(boolean loadMore) {
        // Prefers the English name when it is non-empty. For example, nameEn "Jazz-Band" becomes
        // "Jazz Band" and then "Jazz+Band" after URL encoding, because URLEncoder turns spaces
        // into '+'.
        String name = TextUtils.isEmpty(this.item.nameEn) ? this.item.name : this.item.nameEn;
        String params = name.replace("-", " ");
        try {
            params = URLEncoder.encode(params, "UTF-8");
        } catch (Exception e) {
            // falls back to the unencoded name
        }
        // Stays null if the type matches none of the three branches.
        String url = null;
        if (this.type.equalsIgnoreCase("songs")) {
            String languageCode = this.item.chId;
            String castType = this.item.castType;
            String page = String.valueOf(this.currentPage);
            // The songs URL is built inline. It sends castType as both the g and ct parameters,
            // asks for the "songs" group, and adds the current Unix timestamp from DateUtils.
            url = "https://api1.music.example/music/content/?svc=celeb-overview&appname=music&cname=" + params + "&l=" + languageCode
                    + "&g=" + castType + "&ct=" + castType + "&sf=popular&c=50&p=" + page + "&group=songs&time=" + DateUtils.getUnixTimestamp();
        } else if (this.type.equalsIgnoreCase("albums")) {
            // UrlBuilder builds the URL for albums with the "albums" group, and for artists below
            // with the "related" group.
            url = UrlBuilder.celebOverviewUrl(this.item.chId, this.item.castType, String.valueOf(this.currentPage), params, "albums");
        } else if (this.type.equalsIgnoreCase("artists")) {
            url = UrlBuilder.celebOverviewUrl(this.item.chId, this.item.castType, String.valueOf(this.currentPage), params, "related");
        }
        ApiParams apiParams = new ApiParams(0, url, String.class, false);
        apiParams.responseListener = new SearchResponseListener(this, loadMore);
        // The error listener is given the same ApiParams so it can act on the request that failed.
        apiParams.errorListener = new AlbumRefreshListener(this, apiParams);
        // Queued under the tag "API_ARTIST_OVERVIEW".
        RequestManager.getInstance().add2(apiParams, "API_ARTIST_OVERVIEW");
    }

    /**
     * type2 should be "songs", "albums" or "artists"; any other value leaves the list without an
     * adapter and the URL null.
     */
    public static ArtistOverviewFragment newInstance(String type2, Artist item2) {
        ArtistOverviewFragment fragment = new ArtistOverviewFragment();
        Bundle args = new Bundle();
        args.putString("type", type2);
        args.putParcelable("data", item2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        // Kept for later use, since onViewCreated builds its adapters and reads resources through
        // this context.
        this.context = context2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain item_rv, which onViewCreated looks up.
        return inflater.inflate(R.layout.item_recyclerview, container, false);
    }
}
