/*
 * Success callback for the default search request. It rebuilds SearchFragment.searchResults from
 * the reply's optional recent-search and trending arrays, then refreshes the adapter. Each array
 * becomes one ItemHolder section, added only when it is present and non-empty. A parse failure in
 * one section does not stop the other.
 */
package app.album;

import java.util.ArrayList;

import org.json.JSONObject;

import app.music.model.ItemHolder;
import app.util.AppStrings;

public final class SearchDefaultResponseListener implements com.android.volley.Response.Listener {
    public final SearchFragment fragment;

    public SearchDefaultResponseListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResponse(Object obj) {
        SearchFragment searchFragment = this.fragment;
        JSONObject jSONObject = (JSONObject) obj;
        if (jSONObject != null) {
            // All three lists are emptied before parsing, so a reply with neither array leaves
            // searchResults empty apart from the addItem call below.
            searchFragment.searchResults.clear();
            searchFragment.recentSearches.clear();
            searchFragment.trendingSearches.clear();
            try {
                if (jSONObject.has("recentsearch")) {
                    final ArrayList arrayList = (ArrayList) new com.google.gson.GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("recentsearch")), new StringListTypeToken(searchFragment).getType());
                    if (arrayList.size() > 0) {
                        // Recent searches come before trending because they are added first.
                        searchFragment.searchResults.add(new ItemHolder(null, arrayList, 25));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (jSONObject.has("trending")) {
                    final ArrayList arrayList2 = (ArrayList) new com.google.gson.GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("trending")), new SearchResultListTypeToken(searchFragment).getType());
                    if (arrayList2.size() > 0) {
                        searchFragment.searchResults.add(new ItemHolder(null, arrayList2, 26));
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Runs after both sections are handled, whether or not either parse threw.
            AppStrings.addItem(0, searchFragment.searchResults);
            // The adapter holds this same searchResults list, so one full refresh shows the new
            // sections.
            searchFragment.adapter.notifyDataSetChanged();
        }
    }
}
