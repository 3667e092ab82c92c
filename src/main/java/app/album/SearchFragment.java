/*
 * Search landing screen that lists recent and trending searches. onViewCreated builds a vertical
 * RecyclerView with a SearchAdapter over searchResults and the two Skeleton lists. Each onResume
 * queues a fresh default-search request whose listener refills searchResults. A query chosen
 * through searchListener is passed on to the host SearchActivity.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.music.model.ItemHolder;
import app.music.model.Skeleton;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;
import app.search.SearchAdapter;
import app.ui.callback.StringCallback;
import app.util.AppStrings;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.SearchActivity;

public class SearchFragment extends Fragment {
    public static final String TAG = SearchFragment.class.getSimpleName();
    public Context context;
    public SearchAdapter adapter;

    /**
     * Created in onViewCreated rather than at declaration, so it is null until the view exists;
     * the onResume reply handler depends on that having happened first.
     */
    public ArrayList<ItemHolder> searchResults;

    public ArrayList<Skeleton> recentSearches = new ArrayList<>();
    public ArrayList<Skeleton> trendingSearches = new ArrayList<>();

    /**
     * The host must be a SearchActivity, or these casts throw ClassCastException.
     */
    public StringCallback searchListener = new StringCallback() {
        @Override
        public void onMessage(String query) {
            ((SearchActivity) context).submitSearchQuery(query);
            ((SearchActivity) context).searchView.setQuery(query, false);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The URL is built by hand from the selected languages, the Rguid value, the device Wi-Fi
        // MAC, the public IP and v=2.
        ApiParams request = new ApiParams<>(0, AppStrings.newBuilder("https://api1.streaming.example/taala/getSearchRecentTrending/?l=").append(UserPrefs.getSelectedLanguageList()).append("&ip=").append(UserPrefs.getRguid()).append("&deviceid=").append(MusicUtils.getWifiMacAddress()).append("&v=2&userip=").append(UserPrefs.getPublicIp()).toString(), JSONObject.class, true);
        request.responseListener = new SearchDefaultResponseListener(this);
        request.errorListener = new SearchErrorListener(this, request);
        RequestManager.getInstance().add2(request, "API_SEARCH_DEFAULT");
    }

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        this.context = context2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView itemRV = (RecyclerView) view.findViewById(R.id.item_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        itemRV.setHasFixedSize(true);
        itemRV.setLayoutManager(linearLayoutManager);
        // A new list is made each time the view is created, and the adapter built next must
        // receive this same instance.
        this.searchResults = new ArrayList<>();
        this.adapter = new SearchAdapter(this.context, this.searchResults, this.recentSearches, this.trendingSearches, itemRV, this.searchListener, TAG);
        itemRV.setAdapter(this.adapter);
        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }
}
