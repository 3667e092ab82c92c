package ralrorix.taala.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import api.ApiParams;
import api.RequestManager;
import app.listener.ArtistHomeBackClickListener;
import app.listener.ArtistHomeErrorListener;
import app.listener.ArtistHomeResponseListener;
import app.listener.FollowClickListener;
import app.listener.PlayerBaseActivity;
import app.music.model.Artist;
import app.music.model.ItemHolder;
import app.playlist.DateUtils;
import app.ui.adapter.HomeRowAdapter;
import app.util.AppStrings;

public class ArtistHomeActivity extends PlayerBaseActivity {

    public final static String TAG3 = ArtistHomeActivity.class.getSimpleName();
    public RecyclerView artistRecycler;
    public ArrayList<ItemHolder> artistItems = new ArrayList<>();
    public Context context2 = this;
    public HomeRowAdapter artistAdapter;
    public Artist artist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_artist_home);
        setToolbarTitleRes(R.string.activity_artist, true);
        setupToolbar();
        Intent intent = getIntent();
        // The artist is read from the extra only when the intent carries no data URI. With a URI,
        // nothing sets it here.
        if (intent.getData() == null) {
            artist = intent.getParcelableExtra("data");
        }
        ImageView backButton = findViewById(R.id.iv_close);
        TextView artistName = findViewById(R.id.tv_title);
        TextView would2Follow = findViewById(R.id.tv_follow);
        backButton.setOnClickListener(new ArtistHomeBackClickListener(this));
        would2Follow.setOnClickListener(new FollowClickListener(this, would2Follow));
        artistRecycler = findViewById(R.id.rv_artist_home);
        artistRecycler.setLayoutManager(new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the artist as well as the shared item list.
        artistAdapter = new HomeRowAdapter(context2, artistItems, artistRecycler, TAG3, artist);
        artistRecycler.setAdapter(artistAdapter);
        String artistEncoded;
        // The name is URL-encoded so spaces and symbols survive in the query string; `URLEncoder`
        // turns a space into "+". If encoding throws, the raw name is used.
        try {
            artistEncoded = URLEncoder.encode(artist.name, "UTF-8");
        } catch (Exception ex) {
            artistEncoded = artist.name;
        }
        // Asks for the popular sort, 5 items and page 1. The language comes from `chId`, and
        // `castType` fills both `g` and `ct`. The current time is appended as `time`.
        String url = "https://api.music.example/app/content/?svc=celeb-overview&cname=" + artistEncoded
                + "&l=" + artist.chId
                + "&g=" + artist.castType
                + "&ct=" + artist.castType
                + "&time=" + DateUtils.getCurrentTime()
                + "&sf=popular&c=5&p=1";
        ApiParams<JSONObject> artistReq =
                new ApiParams<>(0, url, JSONObject.class, true);
        // Each activity gets its own response listener, which holds this activity. The error
        // listener is one shared `INSTANCE`.
        artistReq.responseListener = new ArtistHomeResponseListener(this);
        artistReq.errorListener = ArtistHomeErrorListener.INSTANCE;
        RequestManager.getInstance().add2(artistReq, "API_ARTIST_HOME");
        AppStrings.logEvent(new StringBuilder().append("FE_"), TAG3, "PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    /**
     * Returns true without adding any items, so the options menu has nothing in it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
