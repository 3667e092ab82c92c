/*
 * Shows the user's playlists. onCreate fills an empty-state panel with playlist text and an action
 * button, binds the playlists list to a PlaylistAdapter, and requests the playlists from the
 * mydetail service. PlaylistsResponseListener handles the reply. PlaylistActionListener, which
 * also receives the request, handles failures.
 */
package ralrorix.taala.android.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import api.ApiParams;
import api.RequestManager;

import app.listener.BackPressClickListener2;
import app.listener.PlayerBaseActivity;
import app.listener.PlaylistActionListener;
import app.listener.PlaylistsActionClickListener;
import app.listener.PlaylistsResponseListener;
import app.music.model.Playlist;
import app.playlist.DateUtils;
import app.playlist.FirebaseHelper;
import app.playlist.UserPrefs;
import app.ui.adapter.PlaylistAdapter;

public class MyPlaylistsHomeActivity extends PlayerBaseActivity {

    public static final String TAG = MyPlaylistsHomeActivity.class.getSimpleName();
    /**
     * Backs the adapter and starts empty.
     */
    public ArrayList<Playlist> playlists = new ArrayList<>();
    public PlaylistAdapter adapter;
    public RecyclerView playlistsView;
    public ConstraintLayout emptyView;
    public ImageView emptyLogo;
    public TextView emptyTitle;
    public TextView emptyDescription;
    public TextView emptyActionHint;
    public Button emptyActionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_main);
        setToolbarTitleRes(R.string.activity_playlists,false);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new BackPressClickListener2(this));

        emptyView = findViewById(R.id.empty_view_container);
        emptyLogo = findViewById(R.id.empty_logo);
        emptyTitle = findViewById(R.id.empty_title);
        emptyDescription = findViewById(R.id.empty_desc);
        emptyActionHint = findViewById(R.id.empty_action_hint);
        emptyActionButton = findViewById(R.id.empty_action_btn);
        // The empty-state panel gets playlist-specific art and text here. Its button is handled by
        // PlaylistsActionClickListener.
        emptyLogo.setImageResource(R.drawable.img_empty_playlist_logo);
        emptyTitle.setText(R.string.empty_playlist_title);
        emptyDescription.setText(R.string.empty_playlist_desc);
        emptyActionHint.setText(R.string.empty_action_hint);
        emptyActionButton.setText(R.string.empty_playlist_action);
        emptyActionButton.setOnClickListener(new PlaylistsActionClickListener(this));
        playlistsView = (RecyclerView) findViewById(R.id.rv_homepage);
        adapter = new PlaylistAdapter(context, playlists);
        playlistsView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        playlistsView.setAdapter(adapter);
        // Parameters: ip carries the user's Rguid, svc selects playlists, and rnd is the current
        // Unix timestamp, so repeated requests carry different values.
        ApiParams<JSONObject> request = new ApiParams<>(0,"https://api1.music-catalog.example/taala/mydetail/", JSONObject.class, true);
        request.addParam("ip", UserPrefs.getRguid());
        request.addParam("svc", "playlists");
        request.addParam("rnd", DateUtils.getUnixTimestamp());
        request.responseListener = new PlaylistsResponseListener(this);
        request.errorListener = new PlaylistActionListener(this, request);
        // add2 queues the request under the tag API_MY_PLAYLISTS_HOME.
        RequestManager.getInstance().add2(request,"API_MY_PLAYLISTS_HOME");
        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        // Android resource ids are never 0, so no menu item is reported as selected.
        return 0;
    }
};
