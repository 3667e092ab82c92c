/*
 * Chooses which fragment shows a search response. The whole JSON is always passed to that fragment
 * as a string under "data". Celebrity results, top-list results and other results each lead to a
 * different fragment. A missing or empty result leads to the no-results fragment.
 */
package app.listener;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.album.HomeSectionsFragment;
import app.album.NoResultsFragment;
import app.album.SearchCelebFragment;
import app.playlist.AppLogger;
import ralrorix.taala.android.activity.SearchActivity;

public final class SearchResponseListener implements Response.Listener {
    public final SearchActivity activity;

    @Override
    public final void onResponse(Object obj) {
        SearchActivity searchActivity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        Objects.requireNonNull(searchActivity);
        if (jSONObject != null) {
            Fragment searchResultFragment;
            Bundle bundle;
            // The celebdata key is checked first. A response that also has top_list still opens
            // SearchCelebFragment.
            if (jSONObject.has("celebdata")) {
                searchResultFragment = new SearchCelebFragment();
                bundle = new Bundle();
            } else if (jSONObject.has("top_list")) {
                try {
                    // A non-empty top_list opens HomeSectionsFragment. A top_list with zero
                    // elements shows NoResultsFragment instead.
                    if (jSONObject.getJSONArray("top_list").length() > 0) {
                        searchResultFragment = new HomeSectionsFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("data", jSONObject.toString());
                        searchResultFragment.setArguments(bundle2);
                        searchActivity.showFragment(searchResultFragment);
                        return;
                    }
                    searchActivity.showFragment(new NoResultsFragment());
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                // A response without either key still goes to HomeSectionsFragment with the full
                // JSON.
                searchResultFragment = new HomeSectionsFragment();
                bundle = new Bundle();
            }
            bundle.putString("data", jSONObject.toString());
            searchResultFragment.setArguments(bundle);
            searchActivity.showFragment(searchResultFragment);
            return;
        }
        // A null response shows the no-results fragment and writes a debug line.
        searchActivity.showFragment(new NoResultsFragment());
        AppLogger.logDebug("API_SEARCH Response", "null");
    }

    public SearchResponseListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}
