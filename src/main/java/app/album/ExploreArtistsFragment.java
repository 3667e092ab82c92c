/*
 * Shows a searchable, paged grid of one of four catalogue kinds, picked by the "type" argument:
 * instrumental, vocalist, instrumentalists or artists. onViewCreated wires the grid, list, search
 * and sort controls and asks for page 1 through loadPage. loadPage queues a request to the
 * services endpoint with a response and error listener chosen for that type. Each time the
 * fragment resumes, onResume installs a grid layout manager and an adapter bound to that type's
 * item list. currentPage and lastPage are shared with the lazy-load runnables, which advance
 * currentPage and call loadPage again while it stays within lastPage.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.music.model.Artist;
import app.playlist.FirebaseHelper;
import app.playlist.UserPrefs;
import app.ui.adapter.ArtistAdapter;
import app.ui.adapter.InstrumentAdapter;
import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.WrapContentGridLayoutManager;

/**
 * type starts as "instrumental" and selects the request, title, span and adapter; each type keeps
 * its own adapter and item list. currentPage and lastPage both start at 1, so the runnables
 * request no second page unless something raises lastPage.
 */
public class ExploreArtistsFragment extends Fragment {public static final String TAG = ExploreArtistsFragment.class.getSimpleName();public String type = "instrumental";public Context context;public RecyclerView recyclerView;public TextView titleView;public EditText searchView;public ImageView gridIndicator, listIndicator;public Handler handler;public WrapContentGridLayoutManager gridLayoutManager;public InstrumentAdapter instrumentalAdapter;public ArrayList<Artist> instrumentalItems = new ArrayList<>();public ArtistAdapter vocalistAdapter;public ArrayList<Artist> vocalistItems = new ArrayList<>();public ArtistAdapter instrumentalistAdapter;public ArrayList<Artist> instrumentalistItems = new ArrayList<>();public ArtistAdapter artistAdapter;public ArrayList<Artist> artistItems = new ArrayList<>();public int currentPage = 1, lastPage = 1;@Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            // Arguments, when given, replace the default type.
            type = getArguments().getString("type");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_artists_explore, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {

        // Made once per view; anything posted to it is removed in onDestroyView.
        handler = new Handler();
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_root_view);
        swipeRefreshLayout.setEnabled(false);
        recyclerView = view.findViewById(R.id.item_recycler_view);
        titleView = view.findViewById(R.id.tv_discover_title);
        gridIndicator = view.findViewById(R.id.indicator_grid);
        listIndicator = view.findViewById(R.id.indicator_list);
        gridIndicator.setOnClickListener(new FilterTabClickListener(this));
        listIndicator.setOnClickListener(new FilterClickListener(this));
        searchView = view.findViewById(R.id.tv_search_view);
        searchView.addTextChangedListener(new SearchTextWatcher(this));
        ImageView sortView = view.findViewById(R.id.btn_sortby);
        sortView.setOnClickListener(new SortMenuClickListener(this));
        // Resetting here makes a recreated view start from page 1 instead of the page the lazy
        // runnables last reached.
        currentPage = 1;
        // lazy false marks this as the first load and selects the non-lazy log tag.
        loadPage(false, currentPage);
        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }

    /**
     * Builds one request for the given page of the current type's service and queues it under a
     * log tag. lazy only picks the _LAZY tag and is passed on to the response listener. All four
     * types send the same parameters: svc, the selected language list as l, c fixed at "50" and
     * the page as p. For example, type "artists" with page 2 and lazy true sends svc=artists and
     * p=2, tagged API_ARTISTS_SEEALL_LAZY.
     */
    public final void loadPage(boolean lazy, int page){
        ApiParams<JSONObject> request;
        String logTag;
        String path = "https://api1.music-service.example/app/services/";
        switch (type) {
            case "instrumental":
                logTag = lazy ? "API_INSTRUMENTAL_SEEALL_LAZY" : "API_INSTRUMENTAL_SEEALL";
                request = new ApiParams<>(0, path, JSONObject.class, true);
                request.addParam("svc", "instrumental");
                request.addParam("l", UserPrefs.getSelectedLanguageList());
                request.addParam("c", "50");
                request.addParam("p", page+"");
                request.responseListener = new SearchResponseCallback(this, lazy);
                // Errors go to ItemResponseHandler for the first two types and to
                // BrowseErrorListener for the last two; each is given this request.
                request.errorListener = new ItemResponseHandler(this, request);
                break;
            case "vocalist":
                logTag = lazy ? "API_VOCAL_SEEALL_LAZY" : "API_VOCAL_SEEALL";
                request = new ApiParams<>(0, path, JSONObject.class, true);
                request.addParam("svc", "vocalist");
                request.addParam("l", UserPrefs.getSelectedLanguageList());
                request.addParam("c", "50");
                request.addParam("p", page+"");
                request.responseListener = new PageLoadCallback(this, lazy);
                request.errorListener = new ItemResponseHandler(this, request);
                break;
            case "instrumentalists":
                logTag = lazy ? "API_INSTRUMENTALISTS_SEEALL_LAZY" : "API_INSTRUMENTALISTS_SEEALL";
                request = new ApiParams<>(0, path, JSONObject.class, true);
                request.addParam("svc", "instrumentalists");
                request.addParam("l", UserPrefs.getSelectedLanguageList());
                request.addParam("c", "50");
                request.addParam("p", page+"");
                request.responseListener = new PagedResponseListener(this, lazy);
                request.errorListener = new BrowseErrorListener(this, request);
                break;
            case "artists":
                logTag = lazy ? "API_ARTISTS_SEEALL_LAZY" : "API_ARTISTS_SEEALL";
                request = new ApiParams<>(0, path, JSONObject.class, true);
                request.addParam("svc", "artists");
                request.addParam("l", UserPrefs.getSelectedLanguageList());
                request.addParam("c", "50");
                request.addParam("p", page+"");
                request.responseListener = new PagedResponseHandler(this, lazy);
                request.errorListener = new BrowseErrorListener(this, request);
                break;
            // Any other type returns without sending a request; the switch matches the strings
            // case-sensitively.
            default: return;
        }
        RequestManager.getInstance().add2(request, logTag);
    }

    /**
     * Must run after onResume, since gridLayoutManager stays null until then. The expected value is
     * 2 for instrumental and 3 otherwise, the same number onResume passes when building
     * gridLayoutManager. A match shows the grid icon active; anything else shows the list icon
     * active.
     */
    public final void updateViewToggle(){
        int grid = type.equalsIgnoreCase("instrumental") ? 2 : 3;
        if(gridLayoutManager.getSpanCount() == grid){
            listIndicator.setImageDrawable(requireContext().getDrawable(R.drawable.ic_list_disable));
            gridIndicator.setImageDrawable(requireContext().getDrawable(R.drawable.ic_grid_active));
        } else{
            listIndicator.setImageDrawable(requireContext().getDrawable(R.drawable.ic_list_active));
            gridIndicator.setImageDrawable(requireContext().getDrawable(R.drawable.ic_grid_disable));
        }
    }

    /**
     * Runs on every resume, so each return builds a fresh layout manager and adapter over the kept
     * item list. That puts the grid back to its default span, 2 for instrumental and 3 otherwise.
     * A type matching none of the four leaves the RecyclerView with no layout manager or adapter,
     * and gridLayoutManager unset.
     */
    @Override public void onResume() {
        super.onResume();
        if(type.equalsIgnoreCase("instrumental")){
            titleView.setText("All Instrumentals");
            searchView.setHint("Search for instrumentals");
            gridLayoutManager = new WrapContentGridLayoutManager(context, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            instrumentalAdapter = new InstrumentAdapter(context, instrumentalItems, recyclerView, TAG, gridLayoutManager);
            // Without an item animator, list changes show at once instead of animating.
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(instrumentalAdapter);
        } else if(type.equalsIgnoreCase("vocalist")){
            titleView.setText("All Vocalists");
            searchView.setHint("Search for vocalists");
            gridLayoutManager = new WrapContentGridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            vocalistAdapter = new ArtistAdapter(context, vocalistItems, recyclerView, TAG, gridLayoutManager);
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(vocalistAdapter);
        } else if(type.equalsIgnoreCase("instrumentalists")){
            titleView.setText("All Instrumentalists");
            searchView.setHint("Search for instrumentalists");
            gridLayoutManager = new WrapContentGridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            instrumentalistAdapter = new ArtistAdapter(context, instrumentalistItems, recyclerView, TAG, gridLayoutManager);
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(instrumentalistAdapter);
        } else if(type.equalsIgnoreCase("artists")){
            titleView.setText("All Artists");
            searchView.setHint("Search for artists");
            gridLayoutManager = new WrapContentGridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            artistAdapter = new ArtistAdapter(context, artistItems, recyclerView, TAG, gridLayoutManager);
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(artistAdapter);
        }

    }@Override public void onAttach (Context context) {

        super.onAttach(context);
        // onAttach runs before onViewCreated and onResume, so context is set by the time the
        // layout manager and adapters are built.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing every pending callback keeps queued work from running against a destroyed view;
        // nulling the handler leaves onViewCreated to create a new one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


}
