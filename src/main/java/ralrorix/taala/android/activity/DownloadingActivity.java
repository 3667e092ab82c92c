package ralrorix.taala.android.activity;

import a.a.a.e;
import a.a.a.f;
import a.a.a.l_2;
import a.a.a.t;

import android.content.Context;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i.w.c.n_2;

import java.util.ArrayList;
import java.util.List;

import m.c.k_2;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

import app.listener.DownloadedSongsSubscriber;
import app.listener.DownloadingBackClickListener;
import app.listener.DownloadingMustListenClickListener;
import app.listener.DownloadStopAllListener;
import app.listener.PlayerBaseActivity;
import app.listener.StopDownloadsCallback;
import app.ui.adapter.SongListAdapter;
import app.download.DownloadDatabase;
import app.playback.ModeStore;
import app.ui.callback.Flag;
import app.music.model.Song;
import app.music.core.util.ActivityNavigator;
import app.playlist.SwipeDeleteCallback;
import app.playlist.ToastHelper;
import app.playlist.UserPrefs;
import app.offline.ConsumerWrapper;
import app.offline.OfflineSongLoader;
import app.offline.SongListDownloader;
import shared.text.format.outline.AppStrings;

public class DownloadingActivity extends PlayerBaseActivity {

    public static final String TAG = DownloadingActivity.class.getSimpleName();
    public RecyclerView downloadsRecycler;
    public TextView remainingText, emptyMessage;
    public RelativeLayout progressLayout;
    public ProgressBar progressBar;
    public Context context = this;
    public SongListAdapter downloadAdapter;
    public ArrayList<Song> songs = new ArrayList<>();
    public SwipeDeleteCallback swipeCallback;
    public int totalCount = 0, completedCount = 0;
    public f downloader;
    public boolean paused = false;

    public Flag itemClickListener = new Flag() {
        @Override
        public void onItemClick(int position, Song song) {
            // Only premium users may start a download from this list; everyone else is shown the
            // subscription prompt instead.
            if (UserPrefs.isPremiumUser()) {
                // context is always this activity, so the cast to PlayerBaseActivity always
                // succeeds.
                ModeStore.startDownload((PlayerBaseActivity) context, song, true);
            } else {
                ActivityNavigator.showSubscriptionPrompt((PlayerBaseActivity) context, "Song download");
            }
        }
    };

    public l_2 downloadListener = new a.a.a.b() {
        @Override
        public void a(a.a.a.c download, List<? extends a.a.b.c> downloadBlocks, int totalBlocks) {
            downloadAdapter.b_3.a();
        }

        @Override
        public void b(a.a.a.c download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            // The bar's max is set to 100 in onCreate, so this value is read on that 0..100 scale.
            progressBar.setProgress(download.H());
        }

        @Override
        public void c(a.a.a.c download, e error, Throwable throwable) {
            downloadAdapter.b_3.a();
        }

        @Override
        public void g(a.a.a.c download) {
        }

        @Override
        public void i(a.a.a.c download) {
            downloadAdapter.b_3.a();
        }

        @Override
        public void l(a.a.a.c download) {
        }

        @Override
        public void o(a.a.a.c download) {
        }

        @Override
        public void q(a.a.a.c download) {
            downloadAdapter.b_3.a();
        }

        @Override
        public void x(a.a.a.c download) {
            invalidateOptionsMenu();
            // Counts finished downloads against totalCount, which onResume reads from the queue
            // table.
            completedCount++;
            // The bar stays up only while more than one item remains. When this branch runs,
            // totalCount is at least 2, so the division below never divides by zero.
            if (totalCount - completedCount > 1) {
                remainingText.setText(getResources().getString(R.string.download_remaining_item, (totalCount - completedCount)));
                // Multiplying before dividing keeps the percentage from truncating to 0. For
                // example, 2 of 5 gives 40, and 1 of 3 gives 33.
                progressBar.setProgress(completedCount * 100 / totalCount);
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
                remainingText.setText(getResources().getString(R.string.download_completed));
            }
            downloadAdapter.b_3.a();
        }

        @Override
        public void y(a.a.a.c download, boolean waitingOnNetwork) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_downloading);
        downloader = App.instance.getMusicFetch();
        setToolbarTitleRes(R.string.download_queue, false);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new DownloadingBackClickListener(this));

        downloadsRecycler = findViewById(R.id.rv_downloading);
        remainingText = findViewById(R.id.tv_remaining_download);
        progressLayout = findViewById(R.id.downloading_progress_lay);
        progressBar = findViewById(R.id.pb_progress_download);
        progressBar.setMax(100);
        emptyMessage = findViewById(R.id.empty_message);
        findViewById(R.id.btn_empty_action).setOnClickListener(new DownloadingMustListenClickListener(this));


        downloadsRecycler.setHasFixedSize(true);
        // A vertical list that is not reversed.
        downloadsRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));

        downloadAdapter = new SongListAdapter(context, songs, downloadsRecycler);
        downloadAdapter.itemClickListener = itemClickListener;
        downloadAdapter.hasSelection = false;
        downloadAdapter.recyclerView = downloadsRecycler;
        downloadsRecycler.setAdapter(downloadAdapter);

        // The swipe callback and the adapter share the same songs list, so swipe deletions and
        // adapter updates act on one list.
        swipeCallback = new SwipeDeleteCallback(context, downloadAdapter, songs);
        swipeCallback.touchEnabled = true;
        swipeCallback.deleteIconRes = R.drawable.ic_delete;
        n_2 itemTouchHelper = new n_2(swipeCallback);

        // Attach the swipe helper to the list, detaching it from any previous list first
        RecyclerView target = downloadsRecycler;
        RecyclerView attached = itemTouchHelper.r;
        if (attached != target) {
            if (attached != null) {
                attached.e0(itemTouchHelper);
                RecyclerView previous = itemTouchHelper.r;
                RecyclerView.q_2 touchListener = itemTouchHelper.A;
                previous.x.remove(touchListener);
                if (previous.y == touchListener) {
                    previous.y = null;
                }
                List<RecyclerView.o_2> attachListeners = itemTouchHelper.r.K;
                if (attachListeners != null) {
                    attachListeners.remove(itemTouchHelper);
                }
                for (int index = itemTouchHelper.p.size() - 1; index >= 0; index--) {
                    n_2.f recoverAnimation = itemTouchHelper.p.get(0);
                    itemTouchHelper.m.a(recoverAnimation.e);
                }
                itemTouchHelper.p.clear();
                itemTouchHelper.w = null;
                itemTouchHelper.x = -1;
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.t = null;
                }
                n_2.e gestureListener = itemTouchHelper.z;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    itemTouchHelper.z = null;
                }
                if (itemTouchHelper.y != null) {
                    itemTouchHelper.y = null;
                }
            }
            // The new list has to be stored before the reads below, which go through
            // itemTouchHelper.r.
            itemTouchHelper.r = target;
            if (target != null) {
                Resources resources = target.getResources();
                itemTouchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                itemTouchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                // The touch slop is scaled for this list's context, so swipe start distance
                // follows the device density.
                itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
                itemTouchHelper.r.h(itemTouchHelper);
                RecyclerView current = itemTouchHelper.r;
                RecyclerView.q_2 touchListener = itemTouchHelper.A;
                current.x.add(touchListener);
                RecyclerView owner = itemTouchHelper.r;
                // This list starts out null, so it is created before the helper is added to it.
                if (owner.K == null) {
                    owner.K = new ArrayList<>();
                }
                owner.K.add(itemTouchHelper);
                itemTouchHelper.z = itemTouchHelper.new e();
                itemTouchHelper.y = new i.i.k.c(itemTouchHelper.r.getContext(), itemTouchHelper.z);
            }
        }

        AppStrings.trackEvent(AppStrings.newBuilder("FE_"), TAG, "PAGE_VISIT");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_remove_all:
                DownloadDatabase downloadDb = new DownloadDatabase();
                // The queue is cleared only when the queue table exists. Otherwise a toast is
                // shown and the downloads stay as they were.
                boolean isQueueTableExist = downloadDb.tableExists("DownloadQueueTable");
                // The database is closed before any further work, so no connection is held while
                // the downloads are removed.
                downloadDb.close();
                if (isQueueTableExist) {
                    downloader.d(t.DOWNLOADING);
                    downloader.d(t.QUEUED);
                    downloader.d(t.PAUSED);
                    downloader.d(t.FAILED);
                    songs.clear();
                    downloadAdapter.b_3.a();
                    progressLayout.setVisibility(View.GONE);
                    // Leaves the screen once the queue and the list have been emptied.
                    onBackPressed();
                } else {
                    ToastHelper.showLongToast(context, "Something went wrong");
                }
                break;
            case R.id.toolbar_pause_all:
                // The flag is set before the menu is invalidated, so the rebuilt menu shows Resume
                // in place of Pause.
                paused = true;
                invalidateOptionsMenu();
                // Both the song and image fetchers are told to stop, so pausing covers both
                // queues.
                downloader.j(new StopDownloadsCallback(this));
                App.instance.getImageFetch().j(DownloadStopAllListener.INSTANCE);
                break;
            case R.id.toolbar_resume_all:
                // The flag is cleared before the menu is invalidated, so the rebuilt menu shows
                // Pause again.
                paused = false;
                invalidateOptionsMenu();
                PlayerBaseActivity activity = (PlayerBaseActivity) context;
                // Load in the background and deliver the result on the main thread
                k_2 pendingSongs = new m.c.w.e.e.e<>(OfflineSongLoader.INSTANCE).f(m.c.y.a_2.c).d(m.c.r.a.a_2.a());
                ConsumerWrapper onSongsLoaded = new ConsumerWrapper(new SongListDownloader(activity));
                pendingSongs.a(new m.c.w.d.f<>(onSongsLoaded, m.c.w.b.a_2.e, m.c.w.b.a_2.c, m.c.w.b.a_2.d));
                break;
        }
        return true;
    }

    /**
     * @param _menu: toolbar _menu, handle resume/pause and stop everything
     */
    @Override
    public boolean onCreateOptionsMenu(Menu _menu) {
        /**
         * Inflate the _menu; this adds items to the action bar if it is present.
         */
        getMenuInflater().inflate(R.menu.menu_downloading_toolbar, _menu);

        // Exactly one of Pause and Resume is visible, chosen by the paused flag.
        if (paused) {
            _menu.findItem(R.id.toolbar_resume_all).setVisible(true);
            _menu.findItem(R.id.toolbar_pause_all).setVisible(false);
        } else {
            _menu.findItem(R.id.toolbar_pause_all).setVisible(true);
            _menu.findItem(R.id.toolbar_resume_all).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu _menu) {
        // When the list is empty, all three toolbar actions are hidden.
        if (songs.size() > 0) {
            if (paused) {
                _menu.findItem(R.id.toolbar_resume_all).setVisible(true);
                _menu.findItem(R.id.toolbar_pause_all).setVisible(false);
            } else {
                _menu.findItem(R.id.toolbar_pause_all).setVisible(true);
                _menu.findItem(R.id.toolbar_resume_all).setVisible(false);
            }
        } else {
            _menu.findItem(R.id.toolbar_resume_all).setVisible(false);
            _menu.findItem(R.id.toolbar_pause_all).setVisible(false);
            _menu.findItem(R.id.toolbar_remove_all).setVisible(false);
        }

        // This block runs last and sets both Pause and Resume, so the remaining count decides
        // them. remove_all stays hidden if either check hid it.
        if ((totalCount - completedCount) > 1) {
            if (paused) {
                _menu.findItem(R.id.toolbar_resume_all).setVisible(true);
                _menu.findItem(R.id.toolbar_pause_all).setVisible(false);
            } else {
                _menu.findItem(R.id.toolbar_pause_all).setVisible(true);
                _menu.findItem(R.id.toolbar_resume_all).setVisible(false);
            }
        } else {
            _menu.findItem(R.id.toolbar_resume_all).setVisible(false);
            _menu.findItem(R.id.toolbar_pause_all).setVisible(false);
            _menu.findItem(R.id.toolbar_remove_all).setVisible(false);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the k(downloadListener) call in onResume, and each resume passes the
        // listener in again.
        downloader.f(downloadListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        DownloadDatabase downloadDb = new DownloadDatabase();
        // The total is the row count of DownloadQueueTable, taken fresh on every resume.
        long queueTaskCount = DatabaseUtils.queryNumEntries(downloadDb.getReadableDatabase(), "DownloadQueueTable");
        downloadDb.close();
        // The row count is a long and is narrowed to int.
        totalCount = (int) queueTaskCount;
        downloadAdapter.b_3.a();
        downloader.k(downloadListener);
        // The list is emptied before the new query is started.
        songs.clear();

        // This database is not closed here; it is handed to the subscriber along with the query.
        DownloadDatabase dbForQuery = new DownloadDatabase();
        new m.c.w.e.e.h_2<>(dbForQuery)
                .f(m.c.y.a_2.c)
                .d(m.c.y.a_2.c)
                .a(new DownloadedSongsSubscriber(this, dbForQuery));

        // This runs right after the query is started, while songs is still the list that was just
        // cleared.
        refreshProgressVisibility();
    }

    /**
     * The second check overrides the first, so visibility ends up following whether any queued
     * item remains (more than 0).
     */
    public final void refreshProgressVisibility() {
        if (songs.size() > 0) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }

        if ((totalCount - completedCount) > 0) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getSelectedMenuId() {
        // 0 matches no resource id, unlike FavoritesActivity, which returns action_my_library.
        return 0;
    }

}
