/*
 * Shows the home feed for one music category given through newInstance. onViewCreated sets up a
 * vertical RecyclerView with a FeedAdapter over items, covered by a shimmering skeleton screen
 * kept in shimmerAdapter; the section list fields are not filled in this class. loadHomeData saves
 * the category's language as the user's selection. It then requests the home endpoint with time
 * zone, current time and language code, handing the response to HomeSectionsCallback. The first
 * load comes from onResume while the fragment is visible, and later ones from setUserVisibleHint.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;

import api.ApiParams;
import api.RequestManager;
import app.music.model.Album;
import app.music.model.Artist;
import app.music.model.CastMember;
import app.music.model.ItemHolder;
import app.music.model.MustListen;
import app.music.model.Schedule;
import app.music.model.Skeleton;
import app.music.model.Song;
import app.playlist.DateUtils;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;
import app.ui.adapter.FeedAdapter;
import ralrorix.taala.android.R;

/**
 * category defaults to "carnatic", which loadHomeData treats like any unlisted value and maps to
 * "CL". loaded starts false and allows at most one load from onResume.
 */
public class HomeFragment extends Fragment {public static final String TAG = HomeFragment.class.getSimpleName();public boolean loaded;public String category = "carnatic";public Context context;public RecyclerView recyclerView;public FeedAdapter adapter;public ArrayList<ItemHolder> items = new ArrayList<>();public ArrayList<Skeleton> featuredItems = new ArrayList<>();public LinearLayoutManager layoutManager;public ArrayList<Schedule> schedules;
    public ArrayList<MustListen> mustListen;
    public ArrayList<Album> albums;
    public ArrayList<Artist> artists, vocalists, instrumentalists;
    public ArrayList<Song> songs;
    public ArrayList<CastMember> castMembers, featuredCast, popularCast;
    public ArrayList<?> collectionItems, radioItems, popularRagaItems, talkItems;
    public com.ethanhua.skeleton.SkeletonScreen shimmerAdapter;

    @Override public void onCreate (Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            // The "type" argument set by newInstance becomes the category.
            category = bundle.getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {return inflater.inflate(R.layout.fragment_home, container, false);}

    @Override public void onViewCreated (View view, Bundle savedInstanceState) {SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_root_view);
        swipeRefreshLayout.setEnabled(true);
        recyclerView = view.findViewById(R.id.item_recycler_view);
        recyclerView.setHasFixedSize(true);

        // vertical, not reversed
        layoutManager = new LinearLayoutManager(context, 1, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FeedAdapter(context, items, recyclerView, TAG);
        recyclerView.setAdapter(adapter);

        // The skeleton shows 10 rows of shimmer_home in place of the adapter's content;
        // shimmerAdapter holds the screen so it can be hidden later.
        com.ethanhua.skeleton.RecyclerViewSkeletonScreen.Builder shimmerBuilder = com.ethanhua.skeleton.Skeleton.bind(recyclerView);
        shimmerBuilder.adapter(adapter);
        shimmerBuilder.shimmer(true);
        shimmerBuilder.angle(20);
        shimmerBuilder.frozen(false);
        shimmerBuilder.duration(300);
        shimmerBuilder.count(10);
        shimmerBuilder.color(R.color.shimmer_color);
        shimmerBuilder.load(R.layout.shimmer_home);
        com.ethanhua.skeleton.RecyclerViewSkeletonScreen shimmer = shimmerBuilder.show();
        shimmerAdapter = shimmer;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this, swipeRefreshLayout));
        recyclerView.addOnScrollListener(new SwipeRefreshScrollListener(this, swipeRefreshLayout));

        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }

    /**
     * Maps category to a code twice: once to store the selected language names and once for the
     * request's l parameter. Both map fusion to F, ghazal to GZ, hindustani to HI and anything
     * else to CL. For example, "ghazal" stores the names for GZ and sends l=GZ.
     */
    public final void loadHomeData () {
        String langCode = "CL";
        switch (category) {
            case "fusion": langCode = "F"; break;
            case "ghazal": langCode = "GZ"; break;
            case "hindustani": langCode = "HI"; break;
        }
        // Stored before the request is queued, so the selection already matches when the response
        // arrives.
        UserPrefs.setSelectedLanguageList(MusicUtils.languageCodesToNames(langCode));
        ApiParams<JSONArray> request = new ApiParams<>(0, "https://api1.music-service.example/app/home/", JSONArray.class, true);
        request.addParam("tz", DateUtils.getTimezoneOffsetMinutes());
        request.addParam("time", DateUtils.getCurrentTime());
        switch (category) {
            // default is written first but still runs only when no case matches, so "hindustani"
            // sends HI.
            default: request.addParam("l", "CL"); break;
            case "hindustani": request.addParam("l", "HI"); break;
            case "fusion": request.addParam("l", "F"); break;
            case "ghazal": request.addParam("l", "GZ"); break;
        }
        request.responseListener = new HomeSectionsCallback(this);
        // A single shared error listener, not tied to this fragment instance.
        request.errorListener = HomepageErrorListener.INSTANCE;
        RequestManager.getInstance().add2(request, "API_HOMEPAGE");
    }

    public static HomeFragment newInstance(String type) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onResume() {
        super.onResume();
        // loaded becomes true on the first call whatever getUserVisibleHint() is, so later calls
        // never load from here. Reloads after that come only from setUserVisibleHint.
        if (getUserVisibleHint() && !loaded) loadHomeData();
        loaded = true;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // onViewCreated uses this context to build the layout manager and adapter.
        this.context = context;
    }

    @Override public void setUserVisibleHint (boolean visible) {
        super.setUserVisibleHint (visible);
        // A reload happens on becoming visible, and only after a first onResume call. It is posted
        // 300 ms later on a Handler tied to the calling thread's looper.
        if (visible && loaded) new Handler().postDelayed(this::loadHomeData, 300);
    }
}
