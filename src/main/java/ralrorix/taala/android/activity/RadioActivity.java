/*
 * Lists radio entries in a vertical RecyclerView for one filter, taken from the "data" extra or
 * defaulting to all. onCreate builds the adapter over the shared radioItems list, then queues one
 * request for radio data whose result goes to RadioDataCallback, which holds this activity.
 */
package ralrorix.taala.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import api.ApiParams;
import api.RequestManager;
import app.playlist.DateUtils;
import app.playlist.FirebaseHelper;
import app.playlist.UserPrefs;
import app.listener.BackClickListener2;
import app.listener.PlayerBaseActivity;
import app.listener.RadioDataCallback;
import app.listener.RadioErrorListener;
import app.music.model.ItemHolder;
import app.music.model.RadioFilter;
import app.ui.adapter.RowAdapter;

public class RadioActivity extends PlayerBaseActivity {
    public static final String TAG = RadioActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    /**
     * Passed to the adapter by reference, so the adapter shows whatever this list holds.
     */
    public ArrayList<ItemHolder> radioItems = new ArrayList<>();
    public RowAdapter adapter;
    public RadioFilter radioFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_radio);
        if (getIntent() != null) {
            radioFilter = getIntent().getParcelableExtra("data");
        }
        // Covers both a missing intent and an intent without the extra; the default filter is
        // named All and sends all to the server.
        if (radioFilter == null) {
            radioFilter = new RadioFilter(null, null, 3);
            radioFilter.name = "All";
            radioFilter.value = "all";
        }
        setToolbarTitleRes(R.string.activity_radio, true);
        TextView search = findViewById(R.id.tv_search_view);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new BackClickListener2(this));
        recyclerView = findViewById(R.id.rv_radio);
        // Orientation 1 is LinearLayoutManager.VERTICAL; the false keeps items in normal, not
        // reversed, order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new RowAdapter(context, radioItems, recyclerView, TAG, radioFilter);
        recyclerView.setAdapter(adapter);
        // The query carries the selected language list, the timezone offset in minutes, the
        // current time and the filter value, which is appended without encoding.
        ApiParams apiParams = new ApiParams<JSONObject>(
                0,
                "https://api1.musicapp.example/taala/services/?svc=radio&l=" + UserPrefs.getSelectedLanguageList()
                        + "&tz=" + DateUtils.getTimezoneOffsetMinutes() + "&time=" + DateUtils.getCurrentTime()
                        + "&filters=" + radioFilter.value,
                JSONObject.class, true);
        apiParams.responseListener = new RadioDataCallback(RadioActivity.this);
        apiParams.errorListener = RadioErrorListener.INSTANCE;
        // Queued under the tag API_RADIO.
        RequestManager.getInstance().add2(apiParams, "API_RADIO");
        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");

    }

    @Override
    public int getSelectedMenuId() {
        // Reports the home item as this screen's menu entry, so the navigation highlights home
        // while radio is shown.
        return R.id.action_home;
    }
}
