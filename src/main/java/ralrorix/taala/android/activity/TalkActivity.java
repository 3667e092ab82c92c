/*
 * Shows a vertical list of talk stories with a shuffle-play button and fetches the stories page by
 * page from the service's talk feed. onCreate sets up the toolbar, the close-style back button and
 * the list, then calls loadStories(false) for the first page. TalkDataCallback receives the JSON
 * reply and TalkErrorListener receives failures.
 */
package ralrorix.taala.android.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import api.ApiParams;
import api.RequestManager;

import app.listener.PlayerBaseActivity;
import app.listener.TalkDataCallback;
import app.listener.TalkBackClickListener;
import app.listener.ShufflePlayClickListener;
import app.listener.TalkErrorListener;
import app.listener.TalkScrollButtonListener;
import app.ui.adapter.FeedAdapter2;
import app.playlist.AppLogger;
import app.playlist.UserPrefs;

public class TalkActivity extends PlayerBaseActivity {
    public static final String TAG = TalkActivity.class.getSimpleName();

    public RecyclerView recyclerView;
    public FeedAdapter2 adapter;
    /**
     * Page number sent with each feed request. It starts at 1, and loadStories reads it at call
     * time, so a request asks for whatever page the field holds then.
     */
    public int pageNumber = 1;
    public int initialPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_stories);
        setToolbarTitleRes(R.string.activity_talk, true);

        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));

        backButton.setOnClickListener(new TalkBackClickListener(TalkActivity.this));

        Button shufflePlayButton = findViewById(R.id.btn_shuffle_play);
        shufflePlayButton.setOnClickListener(new ShufflePlayClickListener(TalkActivity.this));

        recyclerView = findViewById(R.id.rv_stories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The scroll listener receives the shuffle button as well as the activity.
        recyclerView.addOnScrollListener(new TalkScrollButtonListener(TalkActivity.this, shufflePlayButton));
        loadStories(false);
        AppLogger.logDebug("FE_" + TAG, "PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    /**
     * Builds the query from the selected language list, the current pageNumber and a fixed count
     * of 50 items, then queues it under the tag API_TALK. isPaginated is passed to
     * TalkDataCallback, so one callback class serves both the first load and later pages. The
     * error listener also receives the request object itself.
     */
    public final void loadStories(final boolean isPaginated) {
        String GET_FEED_URL = "https://api1.music.example/app/services/?svc=talk&l=" + UserPrefs.getSelectedLanguageList() + "&p=" + pageNumber + "&c=" + 50;
        ApiParams jobjRequest = new ApiParams(0, GET_FEED_URL, JSONObject.class, true);
        jobjRequest.responseListener = new TalkDataCallback(TalkActivity.this, isPaginated);
        jobjRequest.errorListener = new TalkErrorListener(TalkActivity.this, jobjRequest);
        RequestManager.getInstance().add2(jobjRequest, "API_TALK");
    }
}
