/*
 * Lists the tracks of one must-listen selection passed in the "data" extra. onCreate sets up the
 * toolbar and a RecyclerView bound to items through FeedAdapter, then calls loadTracks. loadTracks
 * builds the URL from the selection and the current page. MustListenPageCallback handles the reply
 * with the refresh flag, and MustListenErrorCallback handles failures.
 */
package ralrorix.taala.android.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import api.ApiParams;
import api.RequestManager;

import app.listener.MustListenBackClickListener;
import app.listener.MustListenPageCallback;
import app.listener.MustListenErrorCallback;
import app.listener.PlayerBaseActivity;
import app.music.model.Artist;
import app.music.model.ItemHolder;
import app.music.model.MustListen;
import app.playlist.FirebaseHelper;
import app.playlist.UserPrefs;
import app.ui.adapter.FeedAdapter;

public class MustListenActivity extends PlayerBaseActivity {

    public static final String TAG = MustListenActivity.class.getSimpleName();
    public MustListen listen;
    public FeedAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<Artist> tracks = new ArrayList<>();
    public ArrayList<Artist> newTracks = new ArrayList<>();
    public ArrayList<ItemHolder> items = new ArrayList<>();
    /**
     * 1-based page number sent as the p= query parameter of each loadTracks request.
     */
    public int page = 1;
    public int firstPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_must_listen);
        if (getIntent() != null) {
            listen = getIntent().getParcelableExtra("data");
        }
        setToolbarTitleRes(R.string.activity_must_listen, true);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new MustListenBackClickListener(this));
        // A failure to remove the elevation is printed and ignored, so the screen still loads.
        try {
            appBarLayout.setTargetElevation(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.rv_must_listen_tracks);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FeedAdapter(context, items, recyclerView, TAG);
        recyclerView.setAdapter(adapter);
        loadTracks(false);
        FirebaseHelper.logEvent("FE_" + TAG,"PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    public final void loadTracks(boolean refresh) {
        String channel = UserPrefs.getSelectedLanguageList();
        // A chId of "all", in any letter case, keeps the user's saved language list; any other
        // chId replaces it. For example, chId "All" uses the saved list, while chId "X" sends l=X.
        if (!listen.chId.equalsIgnoreCase("all")) {
            channel = listen.chId;
        }
        // Asks for up to 50 items per page. listenId and channel go into the query without
        // encoding.
        String url = "https://api1.music-catalog.example/taala/services/?svc=mustlisten&filter=" + listen.listenId + "&l=" + channel + "&c=50&p=" + this.page;
        ApiParams<JSONObject> request = new ApiParams<>(0, url, JSONObject.class, true);
        // refresh is passed to the callback unchanged; onCreate passes false.
        request.responseListener = new MustListenPageCallback(this, refresh);
        request.errorListener = new MustListenErrorCallback(this, request);
        RequestManager.getInstance().add2(request,"API_MUST_LISTEN_TRACKS");

    }
};
