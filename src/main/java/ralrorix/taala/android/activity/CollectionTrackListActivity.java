package ralrorix.taala.android.activity;

import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.WrapContentLinearLayoutManager;

import app.listener.CollapsingToolbarOffsetListener;
import app.listener.CollectionTrackListBackClickListener;
import app.listener.CollectionTrackListCallback;
import app.listener.CollectionTrackListResponseListener;
import app.listener.PlayerBaseActivity;
import app.ui.adapter.SongAdapter;
import app.music.model.Song;
import app.music.model.TaalaCollection;
import app.playback.ModeStore;
import app.playlist.ActivityNavigator;
import app.playlist.DateUtils;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.ShareHelper;
import app.playlist.ToastHelper;
import app.playlist.UserPrefs;
import api.ApiParams;
import api.RequestManager;

public class CollectionTrackListActivity extends PlayerBaseActivity implements View.OnClickListener {
    public static final String TAG = CollectionTrackListActivity.class.getSimpleName();

    public SongAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBaseLayout(R.layout.activity_collection_track_list);

        trackRecyclerView = findViewById(R.id.dedicate_share_items_rv);
        appBarLayout = findViewById(R.id.appbar_layout);
        collectionToolbar = findViewById(R.id.toolbar);

        appBarLayout.addOnOffsetChangedListener(new CollapsingToolbarOffsetListener(this));

        titleText = findViewById(R.id.tv_collection_title);
        songCountText = findViewById(R.id.tv_song_count);
        shufflePlayButton = findViewById(R.id.btn_shuffle_play);
        headerText = findViewById(R.id.tv_collection_header);
        closeButton = findViewById(R.id.btn_close);
        shareButton = findViewById(R.id.iv_share);
        arcImage = findViewById(R.id.iv_arc_image);

        closeButton.setOnClickListener(new CollectionTrackListBackClickListener(this));

        ImageView addToPlBtn = findViewById(R.id.iv_add_to_pl);
        ImageView addToHomeBtn = findViewById(R.id.iv_add_to_home);
        shufflePlayButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        addToPlBtn.setOnClickListener(this);
        addToHomeBtn.setOnClickListener(this);

        // Pinned shortcuts need API 26 (O) and a launcher that supports pinning. On older devices
        // the short-circuit stops getSystemService(ShortcutManager.class) from running, since that
        // class does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported()) {
            addToHomeBtn.setVisibility(View.VISIBLE);
        } else {
            addToHomeBtn.setVisibility(View.GONE);
        }

        // Deep link form: taala://tag/<tagName>
        if (getIntent().getData() != null) {
            try {
                Uri deepLink = getIntent().getData();
                deepLink.getPathSegments();
                String lastPathSegment = deepLink.getLastPathSegment();
                String deepLinkScheme = deepLink.getScheme();
                String deepLinkHost = deepLink.getHost();
                // A null scheme or host makes equalsIgnoreCase throw. The catch below swallows it,
                // collection stays null and the screen finishes.
                if (!TextUtils.isEmpty(lastPathSegment)
                        && deepLinkScheme.equalsIgnoreCase("taala")
                        && deepLinkHost.equalsIgnoreCase("tag")) {
                    // Only tagId comes from the link; the other four constructor arguments are
                    // empty strings.
                    collection = new TaalaCollection("", "", "", "");
                    collection.tagId = lastPathSegment;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getIntent() != null) {
            collection = getIntent().getParcelableExtra("data");
        }
        // A link that names no tag leaves no collection to list.
        if (collection == null) {
            finish();
            return;
        }

        // The tag, display language code and current time are appended without encoding; e.g.
        // tagId "42" yields ...&tag=42&lutf=<code>&time=<now>, and the time part makes the URL
        // differ between visits.
        String streamDownloadUrl = "https://api1.media-service.example/taala/content/?svc=getTaalaTracks";
        streamDownloadUrl += "&tag=";
        streamDownloadUrl += collection.tagId;
        streamDownloadUrl += "&lutf=";
        streamDownloadUrl += UserPrefs.getDisplayLanguageCode();
        streamDownloadUrl += "&time=";
        streamDownloadUrl += DateUtils.getCurrentTime();

        ApiParams req = new ApiParams<>(0, streamDownloadUrl, JSONObject.class, true);
        req.responseListener = new CollectionTrackListResponseListener(this);
        // Both listeners receive this activity; the error listener also receives the request
        // itself.
        req.errorListener = new CollectionTrackListCallback(this, req);

        RequestManager.getInstance().add2(req, "API_COLLECTION_SONG");

        setToolbarTitle(collection.name, true);
        setupToolbar();

        // tracks starts empty and is the list object handed to the adapter, so filling it and
        // notifying the adapter updates the rows.
        tracks = new ArrayList<>();

        trackRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new SongAdapter(context, tracks, trackRecyclerView, TAG);
        trackRecyclerView.setAdapter(adapter);

        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public TextView titleText;
    public TextView songCountText;
    public TextView headerText;
    public ImageView closeButton;
    public ImageView shareButton;
    public ImageView arcImage;
    public Button shufflePlayButton;

    public AppBarLayout appBarLayout;
    public Toolbar collectionToolbar;
    public RecyclerView trackRecyclerView;

    public String query = "";
    public TaalaCollection collection;
    public ArrayList<Song> tracks;

    @Override
    public void onClick(View v) {
        // Handles the four views registered in onCreate (shuffle, add to playlist, add to home,
        // share); the close button has its own listener.
        switch (v.getId()) {
            case R.id.btn_shuffle_play:
                FirebaseHelper.logEvent("COLLECTIONS_PLAY_ALL_CLICKED", collection.tagId);
                    // Shuffling in place reorders the adapter's own list, so notifyDataSetChanged
                    // makes the rows show the same order the queue will play.
                    Collections.shuffle(tracks);
                    adapter.notifyDataSetChanged();
                    ModeStore.playQueue(context, tracks, "shuffleplay", true);
                break;
            case R.id.iv_add_to_pl:
                // Adding to a playlist needs hasRguid to be true; otherwise the sign-in screen
                // opens and nothing is added.
                if (UserPrefs.hasRguid()) {
                    if (tracks != null) {
                        // Joins every song id with commas and no trailing comma: ids 7, 12, 30
                        // give "7,12,30". An empty list gives an empty string, which is still
                        // passed on.
                        StringBuilder stringSid = new StringBuilder();

                        for (int i = 0; i < tracks.size(); i=i+1) {
                            if (i != 0) {
                                stringSid.append(",");
                            }

                            stringSid.append(tracks.get(i).getSongIdString());
                        }

                        String sids = stringSid.toString();
                        MusicUtils.addSongsToPlaylist(context, sids);
                    }
                } else {
                    ActivityNavigator.startSignIn(context);
                }
                break;
            case R.id.iv_add_to_home:
                try {
                    // The first track's album art becomes the icon, so with no tracks loaded
                    // tracks.get(0) throws and the catch shows the toast. The shortcut intent
                    // string is formatted from the collection's channelId and tagId.
                    MusicUtils.createShortcut(context,
                            collection.tagId, collection.name,
                            tracks.get(0).albumArt,
                            context.getResources().getString(R.string.shortcut_intent_collections,
                                    collection.channelId, collection.tagId));
                } catch (Exception e) {
                    ToastHelper.showLongToast(context, "Something went wrong. Please try again...");
                }
                break;
            case R.id.iv_share:
                ShareHelper.shareItem(context, collection);
                break;
            default: break;
        }
    }
}
