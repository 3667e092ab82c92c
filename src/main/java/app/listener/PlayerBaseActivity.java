package app.listener;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.album.PlayerFragment;
import app.music.model.Song;
import app.playback.MediaControllerHolder;
import app.playback.queue.QueueManager;
import app.playlist.AppLogger;
import app.util.LocaleHelper;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.LocaleActivity;
import ralrorix.taala.android.playback.MusicService;

/**
 * Base of the main screens. initBaseLayout puts the subclass layout under a toolbar (back button,
 * title, two tab rows) and above the bottom navigation and the player bottom sheet, which holds
 * PlayerFragment as mini player (collapsed) and full player (expanded). While started, the screen
 * follows the media session through MediaControllerHolder.
 */
public abstract class PlayerBaseActivity extends LocaleActivity {

    public static final String TAG = PlayerBaseActivity.class.getSimpleName();
    public static final String ACTION_PLAYER_VISIBILITY = "ralrorix.aalaya.android.ACTION_PLAYER_VISIBILITY";

    public Context context = this;
    public Toolbar toolbar;
    public ImageView backButton;
    public TextView toolbarTitle;
    public AppBarLayout appBarLayout;
    public TabLayout tabLayout;
    public TabLayout toolbarTabs;
    public View bottomPlayerContainer;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public BottomNavigationView bottomNavigation;
    public PlayerFragment playerFragment;
    public Dialog progressDialog;
    public PlaybackStateCompat playbackState;
    // Last settled or transient state of the player sheet (BottomSheetBehavior.STATE_*), kept by
    // PlayerSheetCallback; the sheet starts collapsed.
    public int selectedNavItem = BottomSheetBehavior.STATE_COLLAPSED;
    // Set by the play actions so that the next metadata update expands the player (PlayerOpenRunnable).
    public boolean openPlayerRequested = false;
    public boolean optionsShown = false;

    /**
     * The bottom navigation item of this screen, or 0 for none.
     */
    public abstract int getSelectedMenuId();

    /**
     * Used instead of setContentView: sets the base layout and inflates layoutRes into its content
     * area, so the subclass finds its own views afterwards.
     */
    public void initBaseLayout(int layoutRes) {
        setContentView(R.layout.activity_player_base);
        FrameLayout content = findViewById(R.id.player_base_content);
        getLayoutInflater().inflate(layoutRes, content, true);

        toolbar = findViewById(R.id.player_base_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        backButton = findViewById(R.id.player_base_back_button);
        toolbarTitle = findViewById(R.id.player_base_title);
        appBarLayout = findViewById(R.id.player_base_app_bar);
        tabLayout = findViewById(R.id.player_base_tabs);
        toolbarTabs = findViewById(R.id.player_base_toolbar_tabs);

        bottomNavigation = findViewById(R.id.player_base_bottom_navigation);
        Menu menu = bottomNavigation.getMenu();
        // setChecked marks the item without calling the listener (setSelectedItemId would navigate).
        if (menu.findItem(getSelectedMenuId()) != null) {
            menu.findItem(getSelectedMenuId()).setChecked(true);
        }
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));

        bottomPlayerContainer = findViewById(R.id.player_base_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomPlayerContainer);
        bottomSheetBehavior.addBottomSheetCallback(new PlayerSheetCallback(this));
        bottomPlayerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerContentInsetListener(this, content));
        selectedNavItem = bottomSheetBehavior.getState();

        playerFragment = new PlayerFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.player_base_bottom_sheet, playerFragment, PlayerFragment.TAG)
                .commit();

        progressDialog = new Dialog(this, R.style.AppTheme_Dialog_Transparent);
        progressDialog.setContentView(R.layout.dialog_loader);
    }

    public void setToolbarTitleRes(int res, boolean elevated) {
        setToolbarTitle(getString(res), elevated);
    }

    /**
     * Shows the title in the toolbar; elevated gives the app bar its shadow, false leaves it flat.
     */
    public void setToolbarTitle(String title, boolean elevated) {
        toolbarTitle.setText(title);
        appBarLayout.setTargetElevation(elevated ? 4 * getResources().getDisplayMetrics().density : 0);
    }

    /**
     * For screens that draw their own header or toolbar: the base app bar is removed, and
     * appBarLayout is cleared so the player sheet callbacks no longer show it again.
     */
    public void setupToolbar() {
        appBarLayout.setVisibility(View.GONE);
        appBarLayout = null;
    }

    /**
     * Marks this screen's item in the bottom navigation. Offline, only the library (downloads) can
     * be used, so the other items are disabled until a later call finds the network back.
     */
    public void updateNavigationState(boolean offline, String tag) {
        AppLogger.logDebug(tag, "updateNavigationState offline: " + offline);
        Menu menu = bottomNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setEnabled(!offline || item.getItemId() == R.id.action_my_library);
            if (item.getItemId() == getSelectedMenuId()) {
                item.setChecked(true);
            }
        }
    }

    /**
     * Tells the screens' receivers (local broadcast ACTION_PLAYER_VISIBILITY, extra "isVisible")
     * whether the mini player is shown.
     */
    public void broadcastPlayerVisibility(boolean visible) {
        Intent intent = new Intent(ACTION_PLAYER_VISIBILITY);
        intent.putExtra("isVisible", visible);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Keeps the state and shows play or pause on the player's buttons; a null state shows play.
     */
    public void displayPlaybackState(PlaybackStateCompat state) {
        playbackState = state;
        boolean playing = state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING
                || state.getState() == PlaybackStateCompat.STATE_BUFFERING);
        int icon = playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        if (playerFragment != null && playerFragment.playButton != null) {
            playerFragment.playButton.setImageResource(icon);
            playerFragment.miniPlayButton.setImageResource(icon);
        }
    }

    /**
     * Shows the current queue item in the mini player. Without an item the player sheet is hidden;
     * with one it is shown.
     */
    public void updatePlayerMetadata(MediaSessionCompat.QueueItem item) {
        if (item == null) {
            if (bottomPlayerContainer.getVisibility() == View.VISIBLE) {
                bottomPlayerContainer.setVisibility(View.GONE);
                broadcastPlayerVisibility(false);
            }
            return;
        }
        if (bottomPlayerContainer.getVisibility() != View.VISIBLE) {
            bottomPlayerContainer.setVisibility(View.VISIBLE);
            broadcastPlayerVisibility(true);
        }
        MediaDescriptionCompat description = item.getDescription();
        if (playerFragment != null && playerFragment.miniTitle != null) {
            playerFragment.miniTitle.setText(description.getTitle());
            playerFragment.miniSubtitle.setText(description.getSubtitle());
            if (description.getIconUri() != null) {
                LocaleHelper.glide(context)
                        .load(description.getIconUri().toString())
                        .placeholder(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .into(playerFragment.miniThumb);
            } else {
                playerFragment.miniThumb.setImageResource(R.drawable.img_default_square);
            }
        }
    }

    /**
     * Session updates for this screen while it is started. A metadata change runs PlayerOpenRunnable,
     * which also opens the player when a play action asked for it.
     */
    public final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Shown at once, so the sheet is laid out before the runnable may expand it.
            updatePlayerMetadata(QueueManager.getInstance().getCurrentItem());
            // The pager follows the playing item at once, also while the sheet is collapsed: its
            // delayed page replay would otherwise play the page it still shows.
            if (playerFragment != null) {
                playerFragment.updatePlayerView(false);
            }
            new Handler(Looper.getMainLooper()).post(new PlayerOpenRunnable(PlayerBaseActivity.this));
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            displayPlaybackState(state);
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            updatePlayerMetadata(QueueManager.getInstance().getCurrentItem());
            if (playerFragment != null) {
                playerFragment.updatePlayerView(false);
            }
        }
    };

    /**
     * The media browser is shared by all screens and connected once; each started screen registers
     * its callback, which at once receives the current metadata, state and queue.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (MediaControllerHolder.mediaBrowser == null) {
            Context app = getApplicationContext();
            MediaControllerHolder.mediaBrowser = new MediaBrowserCompat(app,
                    new ComponentName(app, MusicService.class), MediaControllerHolder.connectionCallback, null);
            MediaControllerHolder.mediaBrowser.connect();
        }
        MediaControllerHolder.registerCallback(controllerCallback);
        updatePlayerMetadata(QueueManager.getInstance().getCurrentItem());
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaControllerHolder.callbacks.remove(controllerCallback);
    }

    /**
     * An expanded player is collapsed first; otherwise back works as usual.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static holder of the songs handed to DownloadService, which takes the list and clears it.
     */
    public static final class QueueHolder {
        public static final QueueHolder INSTANCE = new QueueHolder();
        public ArrayList<Song> queue;

        private QueueHolder() {
        }
    }
}
