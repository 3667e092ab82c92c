/*
 * Lists collections in a vertical RecyclerView, loading the first 50 for the user's selected
 * languages in one request made from onCreate. The collections field is the list handed to
 * CollectionsAdapter, and the load listener receives this activity, so results can be written into
 * that shared list. The filter button is given both its own click listener and the scroll
 * listener.
 */
package ralrorix.taala.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import api.ApiParams;
import api.RequestManager;
import app.listener.CollectionsBackClickListener;
import app.listener.CollectionsClickNoOp;
import app.listener.CollectionsFilterClickListener;
import app.listener.CollectionsLoadCallback;
import app.listener.CollectionsLoadCallback2;
import app.listener.CollectionsScrollListener;
import app.listener.PlayerBaseActivity;
import app.music.model.TaalaCollection;
import app.playlist.FirebaseHelper;
import app.playlist.UserPrefs;
import app.ui.adapter.CollectionsAdapter;

public class CollectionsActivity extends PlayerBaseActivity {
    public static final String TAG = CollectionsActivity.class.getSimpleName();

    public RecyclerView recyclerView;
    public CollectionsAdapter adapter;
    /**
     * Created with the activity, so the adapter built in onCreate holds this exact list; assigning
     * a new list to the field later would leave the adapter showing the old one.
     */
    public ArrayList<TaalaCollection> collections = new ArrayList<>();
    public Button shuffleButton;

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBaseLayout(R.layout.activity_collections);
        setToolbarTitleRes(R.string.activity_collections, true);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new CollectionsBackClickListener(this));

        ImageView filterButton = findViewById(R.id.btn_sortby);
        filterButton.setOnClickListener(new CollectionsFilterClickListener(this));

        shuffleButton = findViewById(R.id.btn_shuffle_play);
        // The shuffle button is hidden and its listener does nothing, so this screen offers no
        // shuffle play.
        shuffleButton.setVisibility(View.GONE);
        final View.OnClickListener shufflePlayListener;
        shufflePlayListener = CollectionsClickNoOp.instance;
        shuffleButton.setOnClickListener(shufflePlayListener);

        recyclerView = findViewById(R.id.rv);
        adapter = new CollectionsAdapter(context, collections, recyclerView, TAG);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The scroll listener gets the filter button as well as the activity, so it can act on
        // that button while the list scrolls.
        recyclerView.addOnScrollListener(new CollectionsScrollListener(this, filterButton));

        recyclerView.setAdapter(adapter);

        // load collections
        String loadCollectionUrl = "https://api1.media-service.example/taala/services/?svc=collections&l=";
        loadCollectionUrl += UserPrefs.getSelectedLanguageList();
        // Always asks for page 1 with a count of 50, giving ...&l=<languages>&p=1&c=50; nothing in
        // this class requests a later page.
        loadCollectionUrl += "&p=1&c=50";

        ApiParams req = new ApiParams<>(0, loadCollectionUrl, JSONObject.class, true);
        req.responseListener = new CollectionsLoadCallback(this);
        // The error listener receives the request as well as the activity.
        req.errorListener = new CollectionsLoadCallback2(this, req);

        RequestManager.getInstance().add2(req, "API_COLLECTION_LIST");

        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }
}
