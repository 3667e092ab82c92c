/*
 * Shows the tracks for one instrument. It reads an Artist from the "data" extra, loads its image
 * and name into the header, and requests the first page of its tracks.
 * InstrumentTracksDataListener handles the response and InstrumentFailureListener handles
 * failures. The list is bound through SongAdapter over the tracks list, which starts empty.
 */
package ralrorix.taala.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import api.ApiParams;
import api.RequestManager;

import app.listener.InstrumentFailureListener;
import app.listener.InstrumentPlayClickListener;
import app.listener.InstrumentTracksBackClickListener;
import app.listener.InstrumentTracksDataListener;
import app.listener.InstrumentTracksScrollListener;
import app.listener.PlayerBaseActivity;
import app.listener.ProfileNavigateClickListener;
import app.music.model.Artist;
import app.music.model.Song;
import app.playlist.DateUtils;
import app.playlist.FirebaseHelper;
import app.ui.adapter.SongAdapter;
import app.util.LocaleHelper;

public class InstrumentTracksActivity extends PlayerBaseActivity {

    public static final String TAG = InstrumentTracksActivity.class.getSimpleName();
    public SongAdapter adapter;
    public ArrayList<Song> tracks = new ArrayList<>();
    public RecyclerView tracksView;
    public ImageView closeView;
    public ImageView profileView;
    public TextView headerView;
    /**
     * Read from the "data" extra only when the intent has no data Uri. Its name, chId and
     * profileImg drive the header and the request.
     */
    public Artist instrument;
    public Button listenButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_instrument_tracks);
        setupToolbar();
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data == null) {
            instrument = (Artist) intent.getParcelableExtra("data");
        }

        headerView = findViewById(R.id.tv_header);
        closeView = findViewById(R.id.iv_close);
        profileView = findViewById(R.id.iv_profile);
        closeView.setOnClickListener(new InstrumentTracksBackClickListener(this));
        profileView.setOnClickListener(new ProfileNavigateClickListener(this));
        listenButton = findViewById(R.id.btn_listen);
        listenButton.setOnClickListener(new InstrumentPlayClickListener(this));
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        // Header scroll offsets go to InstrumentTracksScrollListener, which receives this
        // activity.
        appBarLayout.addOnOffsetChangedListener(new InstrumentTracksScrollListener(this));
        ImageView appHeaderImageView = findViewById(R.id.iv_image);
        // A missing or failed image falls back to the default square drawable.
        LocaleHelper.glide(context)
                .load(instrument.profileImg)
                .placeholder(R.drawable.img_default_square)
                .error(R.drawable.img_default_square)
                .into(appHeaderImageView);

        tracksView = findViewById(R.id.rv);
        adapter = new SongAdapter(context, tracks, tracksView, TAG);
        // Orientation 1 is vertical, and items are not reversed.
        tracksView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        tracksView.setAdapter(adapter);
        headerView.setText(instrument.name);
        // Only the first page is requested, up to 50 tracks (p=1, c=50). name is URL-encoded;
        // chId is inserted into the query string as it is.
        ApiParams<JSONObject> request = new ApiParams<>(0,
                "https://api1.music-catalog.example/taala/content/?svc=services&oldsvc=instrumentdetail&name="+Uri.encode(instrument.name) +"&l="+instrument.chId +"&time="+ DateUtils.getCurrentTime() + "&p=1&c=50",
                JSONObject.class, true);
        // Both listeners receive this activity; the error listener also receives the request
        // itself.
        request.responseListener = new InstrumentTracksDataListener(this);
        request.errorListener = new InstrumentFailureListener(this, request);

        // add2 queues the request under the tag API_INSTRUMENT_TRACK_LIST.
        RequestManager.getInstance().add2(request,"API_INSTRUMENT_TRACK_LIST");
        FirebaseHelper.logEvent("FE_" + TAG,"PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
};
