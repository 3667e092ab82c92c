/*
 * Shows a vertically scrolling list of popular items, fetched page by page from a remote service
 * for the user's selected languages. onCreate wires the list, its adapter and its scroll listener,
 * then requests page 1. Responses go to PopularItemsCallback and failures go to
 * PopularRalrorixErrorListener. Both receive this activity, so they can reach its public list,
 * adapter and page fields.
 */
package ralrorix.taala.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.WrapContentLinearLayoutManager;

import app.ui.adapter.PopularRalrorixAdapter;
import api.ApiParams;
import api.RequestManager;
import app.listener.BackPressClickListener;
import app.listener.FilterMenuClickListener;
import app.listener.PlayerBaseActivity;
import app.listener.PopularRalrorixClickListener;
import app.listener.PopularRalrorixErrorListener;
import app.listener.PopularItemsCallback;
import app.listener.PopularRalrorixScrollListener;
import app.music.model.PopularRalrorix;
import app.music.model.Skeleton;
import app.playlist.FirebaseHelper;
import app.playlist.UserPrefs;

public class PopularRalrorixActivity extends PlayerBaseActivity {

    public static final String TAG = PopularRalrorixActivity.class.getSimpleName();
    public Context context = PopularRalrorixActivity.this;
    public RecyclerView recyclerView;
    public ArrayList<PopularRalrorix> ralrorixList = new ArrayList<>();
    public PopularRalrorixAdapter adapter;
    public Button listenButton;
    public Skeleton skeletonList;
    /**
     * Both counters start at 1; the first load in onCreate requests currentPage with isLoadMore
     * set to false.
     */
    public int currentPage = 1, firstPage = 1;
    /**
     * Created on the main thread in onCreate, so work posted to it runs on the main looper.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_popular_ralrorix);
        setToolbarTitleRes(R.string.activity_popular_ralrorix, true);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new BackPressClickListener(this));

        handler = new Handler();
        ImageView imgMenu = findViewById(R.id.btn_sortby);
        imgMenu.setVisibility(View.VISIBLE);
        imgMenu.setOnClickListener(new FilterMenuClickListener(this));
        listenButton = findViewById(R.id.btn_listen);
        listenButton.setOnClickListener(new PopularRalrorixClickListener(this));
        recyclerView = findViewById(R.id.rv_popular_ralrorix);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new PopularRalrorixAdapter(context, ralrorixList, recyclerView, TAG);
        // The scroll listener receives the activity, which gives it access to loadPopularRagas and
        // the public page counters.
        recyclerView.addOnScrollListener(new PopularRalrorixScrollListener(this));
        recyclerView.setAdapter(adapter);
        Intent intent = getIntent();
        // skeletonList is read only when the launching intent carries a "data" extra; otherwise it
        // stays null.
        if (intent != null && intent.hasExtra("data")) {
            skeletonList = getIntent().getParcelableExtra("skeleton_list");
        }
        loadPopularRagas(false, currentPage);
        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }

    /**
     * Load raagas
     */
    public final void loadPopularRagas(final boolean isLoadMore, int currentPage) {
        // The page parameter shadows the currentPage field, and this method never changes that
        // field. For page 2 the query ends in "&p=2&c=50", which asks for 50 items per page after
        // the selected language list.
        String listUrl = new StringBuilder("https://api1.ralrorix.com/taala/services/?svc=popularraaga&l=")
                .append(UserPrefs.getSelectedLanguageList())
                .append("&p=")
                .append(currentPage)
                .append("&c=")
                .append(50).toString();
        ApiParams request = new ApiParams<>(0, listUrl, JSONObject.class, true);
        // The callback receives the isLoadMore flag given here; the initial load in onCreate
        // passes false.
        request.responseListener = new PopularItemsCallback(this, isLoadMore);
        request.errorListener = new PopularRalrorixErrorListener(this, request);
        // Queued on the shared RequestManager instance under the tag "API_POPULAR_RAAGAS_LIST".
        RequestManager.getInstance().add2(request, "API_POPULAR_RAAGAS_LIST");

    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

}
