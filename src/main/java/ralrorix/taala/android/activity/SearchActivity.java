/*
 * Provides the search screen: a SearchView feeds queries to submitSearchQuery, and result or
 * history fragments are swapped into one container. onCreate wires the view's listeners and
 * toolbar and shows an empty SearchFragment first. A query of "empty" shows search history; any
 * other query is sent as an instant-search request whose response and errors go to listener
 * objects that hold this activity. Back and the toolbar up button both return to HomeActivity.
 */
package ralrorix.taala.android.activity;

import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import api.ApiParams;
import api.RequestManager;
import app.album.SearchFragment;
import app.album.SearchHistoryFragment;
import app.listener.PlayerBaseActivity;
import app.listener.SearchClearClickListener;
import app.listener.SearchErrorListener;
import app.listener.SearchQueryListener;
import app.listener.SearchResponseListener;
import app.playlist.ActivityNavigator;
import app.playlist.AppLogger;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;

public class SearchActivity extends PlayerBaseActivity {

    public static final String TAG = SearchActivity.class.getSimpleName();
    public SearchView searchView;
    public Context searchContext = this;


    /**
     * Replaces whatever fragment the container holds; commit runs asynchronously. Any exception,
     * such as a commit after the state is saved, is printed and dropped, so callers carry on
     * without the new fragment.
     */
    public void showFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.replace(R.id.search_fragment_container, fragment, null);
            transaction.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_search);
        searchView = findViewById(R.id.action_search_view);
        searchView.requestFocus();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Connects the view to the searchable configuration declared for this activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The close button gets its own listener in place of the SearchView's default clear
        // action.
        searchView.findViewById(R.id.search_close_btn).setOnClickListener(new SearchClearClickListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        setToolbarTitle("", true);
        // The search toolbar is set as the action bar after the base toolbar setup; the up,
        // indicator and title settings below apply only if an action bar is then present.
        setupToolbar();
        Toolbar toolbar = findViewById(R.id.search_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        SearchFragment searchFragment = new SearchFragment();
        showFragment(searchFragment);
        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }


    /**
     * A null or empty query falls back to the text now in the SearchView. The literal "empty",
     * matched case-insensitively, as in "EMPTY", shows history and sends no request.
     */
    public void submitSearchQuery(String query) {
        if (TextUtils.isEmpty(query))
            query = searchView.getQuery().toString();
        AppLogger.logDebug(TAG, "submitSearchQuery: " + query);
        if (query.equalsIgnoreCase("empty")) {
            SearchHistoryFragment searchHistoryFragment = new SearchHistoryFragment();
            showFragment(searchHistoryFragment);
        } else {
            // Only the query text is URL-encoded; the id, device and IP values are appended as
            // they are.
            String searchUrl = "https://api1.musicapp.example/taala/searchinstant/?srchtxt=" + Uri.encode(query)
                    + "&rguid=" + UserPrefs.getRguid()
                    + "&deviceid=" + MusicUtils.getWifiMacAddress()
                    + "&userip=" + UserPrefs.getPublicIp();
            ApiParams apiParams = new ApiParams<JSONObject>(0, searchUrl, JSONObject.class, true);
            apiParams.responseListener = new SearchResponseListener(this);
            // The error listener receives the same request parameters it reports errors for.
            apiParams.errorListener = new SearchErrorListener(SearchActivity.this, apiParams);
            RequestManager.getInstance().add2(apiParams, "API_SEARCH");
        }
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_search;
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the screen always starts HomeActivity without a transition and
        // finishes itself.
        ActivityNavigator.startActivityWithoutTransition(this, HomeActivity.class);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything keeps the options menu enabled but empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes through onBackPressed, and super still runs afterwards for the same
        // item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the navigation reflects whether the network was available when
        // the screen returned.
        updateNavigationState(!MusicUtils.isNetworkAvailable(), TAG);
    }
}
