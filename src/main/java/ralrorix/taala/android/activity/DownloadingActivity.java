/*
 * Shows the download queue as a swipe-to-delete song list, with a progress bar and remaining-count
 * text driven by Fetch callbacks. Each onResume reads the queue size from DownloadQueueTable into
 * totalCount, resets completedCount, registers downloadListener and starts a background load
 * through DownloadedSongsSubscriber. onPause unregisters the listener, so progress updates only
 * arrive while the screen is in front. The toolbar offers pause, resume and remove-all; the paused
 * flag and the remaining count (totalCount minus completedCount) decide which items show, and
 * every change calls invalidateOptionsMenu so onPrepareOptionsMenu runs again.
 */
package ralrorix.taala.android.activity;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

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
import app.playlist.ActivityNavigator;
import app.playlist.SwipeDeleteCallback;
import app.playlist.ToastHelper;
import app.playlist.UserPrefs;
import app.offline.ConsumerWrapper;
import app.offline.OfflineSongLoader;
import app.offline.SongListDownloader;
import app.util.AppStrings;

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
    /**
     * totalCount is the queue row count read on each resume, and completedCount counts onCompleted
     * callbacks since then; their difference is the remaining count used by the text, the progress
     * bar and the menu.
     */
    public int totalCount = 0, completedCount = 0;
    public Fetch downloader;
    /**
     * Set only by the pause-all and resume-all menu items; it picks which of those two items is
     * visible.
     */
    public boolean paused = false;

    /**
     * Premium users start downloading the tapped song through ModeStore; anyone else is sent to
     * the premium purchase screen. The cast holds because context is this activity.
     */
    public Flag itemClickListener = new DownloadingCallback() {
        @Override
        public void onItemClick(int position, Song song) {
            if (UserPrefs.isPremiumState()) {
                ModeStore.startDownload((PlayerBaseActivity) context, song, true);
            } else {
                ActivityNavigator.startPremiumPurchaseForResult((PlayerBaseActivity) context, "Song download");
            }
        }
    };

    /**
     * Registered in onResume and removed in onPause; the cancelled, removed, deleted and queued
     * callbacks do nothing.
     */
    public FetchListener downloadListener = new AbstractFetchListener() {
        @Override
        public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
            downloadAdapter.notifyDataSetChanged();
        }

        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            // The bar shows this single download's percentage here, while onCompleted sets it to
            // the whole queue's share, so it switches between the two scales.
            progressBar.setProgress(download.getProgress());
        }

        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            downloadAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCancelled(Download download) {
        }

        @Override
        public void onResumed(Download download) {
            downloadAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoved(Download download) {
        }

        @Override
        public void onDeleted(Download download) {
        }

        @Override
        public void onPaused(Download download) {
            downloadAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCompleted(Download download) {
            // Redraws the menu so that onPrepareOptionsMenu can hide the items once few downloads
            // remain.
            invalidateOptionsMenu();
            completedCount++;
            // Example: with totalCount 5, the third completion gives 5 - 3 = 2 remaining, so the
            // text shows 2 and the bar shows 3 * 100 / 5 = 60; multiplying before dividing keeps
            // the integer result from rounding down to 0. After the fourth completion the
            // remaining count is 1, so the layout is hidden and the completed text appears. This
            // branch needs totalCount of at least 3, so the division never sees zero.
            if (totalCount - completedCount > 1) {
                remainingText.setText(getResources().getString(R.string.download_remaining_item, (totalCount - completedCount)));
                progressBar.setProgress(completedCount * 100 / totalCount);
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);
                remainingText.setText(getResources().getString(R.string.download_completed));
            }
            downloadAdapter.notifyDataSetChanged();
        }

        @Override
        public void onQueued(Download download, boolean waitingOnNetwork) {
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
        // 100 matches both scales written to the bar: Fetch's per-download percentage and
        // completedCount * 100 / totalCount.
        progressBar.setMax(100);
        emptyMessage = findViewById(R.id.empty_message);
        findViewById(R.id.btn_empty_action).setOnClickListener(new DownloadingMustListenClickListener(this));


        downloadsRecycler.setHasFixedSize(true);
        downloadsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter and the swipe callback share the songs list, so clearing it in onResume or
        // on remove-all empties the rows they show.
        downloadAdapter = new SongListAdapter(context, songs, downloadsRecycler);
        downloadAdapter.listener = itemClickListener;
        downloadAdapter.hasSelection = false;
        downloadAdapter.recyclerView = downloadsRecycler;
        downloadsRecycler.setAdapter(downloadAdapter);

        swipeCallback = new SwipeDeleteCallback(context, downloadAdapter, songs);
        swipeCallback.touchEnabled = true;
        swipeCallback.deleteIconRes = R.drawable.ic_delete;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);

        // Attach the swipe helper to the list, detaching it from any previous list first
        itemTouchHelper.attachToRecyclerView(downloadsRecycler);

        AppStrings.logEvent(AppStrings.newBuilder("FE_"), TAG, "PAGE_VISIT");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Fetch removals, the list clearing and the exit happen only if the queue table
            // existed; otherwise only a toast appears. The database is closed before any Fetch
            // call. Only DOWNLOADING, QUEUED, PAUSED and FAILED downloads are removed.
            case R.id.toolbar_remove_all:
                DownloadDatabase downloadDb = new DownloadDatabase();
                boolean isQueueTableExist = downloadDb.tableExists("DownloadQueueTable");
                if (isQueueTableExist) {
                    downloadDb.deleteTable("DownloadQueueTable");
                }
                downloadDb.close();
                if (isQueueTableExist) {
                    downloader.removeAllWithStatus(Status.DOWNLOADING);
                    downloader.removeAllWithStatus(Status.QUEUED);
                    downloader.removeAllWithStatus(Status.PAUSED);
                    downloader.removeAllWithStatus(Status.FAILED);
                    songs.clear();
                    downloadAdapter.notifyDataSetChanged();
                    progressLayout.setVisibility(View.GONE);
                    onBackPressed();
                } else {
                    ToastHelper.showLongToast(context, "Something went wrong");
                }
                break;
            // The flag is set and the menu redrawn first. Downloads are then stopped on both the
            // music Fetch and the image Fetch, each through its own getDownloads callback.
            case R.id.toolbar_pause_all:
                paused = true;
                invalidateOptionsMenu();
                downloader.getDownloads(new StopDownloadsCallback(this));
                App.instance.getImageFetch().getDownloads(DownloadStopAllListener.INSTANCE);
                break;
            case R.id.toolbar_resume_all:
                paused = false;
                invalidateOptionsMenu();
                PlayerBaseActivity activity = (PlayerBaseActivity) context;
                // Load in the background and deliver the result on the main thread
                Observable pendingSongs = Observable.fromCallable(OfflineSongLoader.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // SongListDownloader, wrapped in ConsumerWrapper, receives whatever
                // OfflineSongLoader returns.
                ConsumerWrapper onSongsLoaded = new ConsumerWrapper(new SongListDownloader(activity));
                pendingSongs.subscribe(onSongsLoaded);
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

        // Android calls onPrepareOptionsMenu after this method, so the visibility set here can be
        // overridden there.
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
        // Hides all three items when the list is empty. Because the block below always sets pause
        // and resume again, this block only has a lasting effect on remove-all.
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

        // Overrides the block above for pause and resume. Example: with 3 songs listed, totalCount
        // 4 and completedCount 3, one item remains, so all three items end up hidden. Remove-all
        // therefore ends up hidden whenever the list is empty or at most one item remains.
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
        // Matches the addListener call in onResume, so returning to the screen does not register
        // the listener twice.
        downloader.removeListener(downloadListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        DownloadDatabase downloadDb = new DownloadDatabase();
        // Counts the rows in the queue table. completedCount is reset next, so the remaining count
        // starts again from the full table size.
        long queueTaskCount = DatabaseUtils.queryNumEntries(downloadDb.getReadableDatabase(), "DownloadQueueTable");
        downloadDb.close();
        totalCount = (int) queueTaskCount;
        completedCount = 0;
        downloadAdapter.notifyDataSetChanged();
        downloader.addListener(downloadListener);
        songs.clear();

        DownloadDatabase dbForQuery = new DownloadDatabase();
        // Both subscribeOn and observeOn use the io scheduler, so DownloadedSongsSubscriber runs
        // off the main thread with the activity and its own database instance.
        Observable.just(dbForQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DownloadedSongsSubscriber(this, dbForQuery));

        refreshProgressVisibility();
    }

    /**
     * The second check overrides the first, so the final visibility depends only on whether any
     * downloads remain. For example, totalCount 2 and completedCount 0 make the layout visible
     * even when songs is empty.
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
        return 0;
    }

    /**
     * Row callback of the downloads list: SongListAdapter keeps it as its Flag listener, and the
     * row click listeners cast it back to this type.
     */
    public interface DownloadingCallback extends Flag {
        void onItemClick(int position, Song song);
    }

}
