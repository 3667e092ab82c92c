package ralrorix.taala.android.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.tonyodev.fetch2.Status;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.album.AlbumFragment;
import app.download.DownloadDatabase;
import app.music.model.Song;
import app.listener.PlayerBaseActivity;
import app.offline.OfflineUtils;
import app.playback.MediaControllerHolder;
import app.playlist.UserPrefs;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.ContentDetailActivity;
import ralrorix.taala.android.activity.DownloadingActivity;
import ralrorix.taala.android.activity.LibraryActivity;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;
import ralrorix.taala.android.activity.SplashActivity;
import ralrorix.taala.android.playback.MusicService;
import ralrorix.taala.android.singleton.App;
import support.Host;

/** Download a song for offline listening; play and manage downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private static final String ALBUM = "101";

    @Before
    public void setUp() {
        Host.start();
    }

    @After
    public void tearDown() {
        Host.backend().holdMedia(false);
        Host.stop();
    }

    /** The user pays (on the web site): the stand-in holds him premium, and the app sees it on its next start. */
    private static void pay(String rguid) {
        assertTrue(Host.backend().setPremium(rguid, true));
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(Host.runUntil(UserPrefs::isPremiumState, 10000));
    }

    /** The album page with its song rows laid out. */
    private static AlbumFragment album() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taala://music/" + ALBUM));
        ContentDetailActivity page = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().visible().get();
        AlbumFragment fragment = (AlbumFragment) page.getSupportFragmentManager().findFragmentByTag(AlbumFragment.class.getSimpleName());
        assertTrue(Host.runUntil(() -> fragment.tracks != null && !fragment.tracks.isEmpty()
                && row(fragment.recyclerView, R.id.iv_download) != null && row(fragment.recyclerView, R.id.iv_download).hasOnClickListeners(), 10000));
        return fragment;
    }

    /** The view with the id in the first list row that has one, the list laid out on a phone-sized screen. */
    private static View row(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    private static int offlineSongs(String songId) {
        DownloadDatabase db = new DownloadDatabase();
        Cursor c = db.querySongsWhere("songId", songId);
        int n = c.getCount();
        c.close();
        db.close();
        return n;
    }

    /** Downloads the album's first song as a premium user; returns it. */
    private static Song downloadFirstSong() throws Exception {
        pay(Host.signUp());
        AlbumFragment fragment = album();
        Song song = fragment.tracks.get(0);
        row(fragment.recyclerView, R.id.iv_download).performClick();
        Host.startRequestedServices();
        assertTrue(Host.runUntil(() -> offlineSongs(song.getSongIdString()) == 1, 20000));
        return song;
    }

    /** The library screen on its downloads tab, whose list loads half a second after it opens. */
    private static LibraryActivity downloads() {
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return library;
    }

    @Test
    public void freeUserIsSentToThePremiumScreen() throws Exception {
        Host.signUp();
        AlbumFragment fragment = album();
        row(fragment.recyclerView, R.id.iv_download).performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(PremiumPurchaseActivity.class.getName(), next.getComponent().getClassName());
        for (Intent started; (started = shadowOf(App.instance).getNextStartedService()) != null; ) {
            assertNotEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void premiumUsersSongIsDownloadedListedAndPlayedFromItsFile() throws Exception {
        // high, as the profile's download quality sheet stores it
        UserPrefs.setDownloadQuality(3);
        Song song = downloadFirstSong();
        File file = new File(OfflineUtils.getMusicPath(song.getSongIdString()));
        assertTrue(file.length() > 44);
        // fetched in that quality
        DownloadDatabase db = new DownloadDatabase();
        Cursor row = db.querySongsWhere("songId", song.getSongIdString());
        assertTrue(row.moveToFirst());
        String url = row.getString(row.getColumnIndex("fileURL"));
        row.close();
        db.close();
        assertTrue(url, url.endsWith("/" + song.songId + "_256.m4a"));
        // and reported to the user's downloads at the server
        assertTrue(Host.runUntil(() -> Host.events("#52").toString().contains(UserPrefs.getRguid()), 10000));

        LibraryActivity library = downloads();
        assertTrue(Host.runUntil(() -> row(library.contentList, R.id.tv_song_title) != null, 10000));
        assertEquals(song.songTitle, ((TextView) row(library.contentList, R.id.tv_song_title)).getText().toString());
        library.contentList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Host.runPlaying(() -> MusicService.instance.player != null && MusicService.instance.player.isPlaying()));
        assertEquals(file.getPath(), MusicService.instance.player.getCurrentMediaItem().localConfiguration.uri.getPath());

        // the offline info sheet counts it
        shadowOf(library).clickMenuItem(R.id.toolbar_info);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Songs: 1", ((TextView) sheet.findViewById(R.id.tv_offline_songs_count)).getText().toString());
        assertEquals("Albums: 1", ((TextView) sheet.findViewById(R.id.tv_offline_albums_count)).getText().toString());
    }

    @Test
    public void deleteADownloadedSong() throws Exception {
        Song song = downloadFirstSong();
        File file = new File(OfflineUtils.getMusicPath(song.getSongIdString()));
        int reported = Host.events("#54").length();
        LibraryActivity library = downloads();
        assertTrue(Host.runUntil(() -> row(library.contentList, R.id.iv_delete) != null, 10000));
        row(library.contentList, R.id.iv_delete).performClick();
        assertTrue(Host.runUntil(() -> !file.exists() && library.songsList.isEmpty(), 10000));
        assertEquals(0, offlineSongs(song.getSongIdString()));
        assertTrue(Host.runUntil(() -> Host.events("#54").length() > reported, 10000));
    }

    /** Manage downloads: deleting the first of two downloaded songs leaves the other shown as the list's one row. */
    @Test
    public void deleteTheFirstOfTwoDownloadedSongs() throws Exception {
        downloadFirstSong();
        // and the second, from its row on the album page (whose first row is the album's header)
        AlbumFragment fragment = album();
        View download = fragment.recyclerView.getChildAt(2).findViewById(R.id.iv_download);
        assertTrue(Host.runUntil(download::hasOnClickListeners, 10000));
        download.performClick();
        Host.startRequestedServices();
        assertTrue(Host.runUntil(() -> offlineSongs(fragment.tracks.get(1).getSongIdString()) == 1, 20000));
        LibraryActivity library = downloads();
        assertTrue(Host.runUntil(() -> library.songsList.size() == 2 && row(library.contentList, R.id.iv_delete) != null, 10000));
        Song first = library.songsList.get(0), second = library.songsList.get(1);

        row(library.contentList, R.id.iv_delete).performClick();
        // the layout pass that follows, whose animations start from it: the kept song's row is not animated out as removed
        row(library.contentList, R.id.tv_song_title);
        for (int i = 0; i < library.contentList.getChildCount(); i++) {
            View child = library.contentList.getChildAt(i);
            if (second.songTitle.contentEquals(((TextView) child.findViewById(R.id.tv_song_title)).getText())) {
                assertEquals("row of the kept song", 0, library.contentList.getChildAdapterPosition(child));
            }
        }
        // once the animations end, the kept song is the list's one row
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, library.contentList.getChildCount());
        assertEquals(second.songTitle, ((TextView) row(library.contentList, R.id.tv_song_title)).getText().toString());
        assertEquals(0, offlineSongs(first.getSongIdString()));
        assertEquals(1, offlineSongs(second.getSongIdString()));
    }

    @Test
    public void deleteADownloadedAlbum() throws Exception {
        Song song = downloadFirstSong();
        File file = new File(OfflineUtils.getMusicPath(song.getSongIdString()));
        LibraryActivity library = downloads();
        // the song list has loaded (its loader shares the database with the album loader) before the user switches
        assertTrue(Host.runUntil(() -> library.songsList.size() == 1, 10000));
        library.offlineTypeSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(Host.runUntil(() -> library.albumsList.size() == 1 && row(library.contentList, R.id.iv_delete) != null, 10000));
        assertEquals(ALBUM, library.albumsList.get(0).albumId);
        row(library.contentList, R.id.iv_delete).performClick();
        assertTrue(Host.runUntil(() -> !file.exists() && library.albumsList.isEmpty(), 10000));
        assertEquals(0, offlineSongs(song.getSongIdString()));
    }

    /**
     * A premium user downloads the whole album while the CDN stalls, so its first song stays in
     * flight; returns the download queue screen with all the album's songs listed.
     */
    private static DownloadingActivity queueWithAlbumInFlight() throws Exception {
        pay(Host.signUp());
        AlbumFragment fragment = album();
        int count = fragment.tracks.size();
        Host.backend().holdMedia(true);
        fragment.getActivity().findViewById(R.id.container_download).performClick();
        Host.startRequestedServices();
        assertTrue(Host.runUntil(() -> withStatus(Status.DOWNLOADING) == 1, 10000));
        DownloadingActivity queue = Robolectric.buildActivity(DownloadingActivity.class).setup().visible().get();
        assertTrue(Host.runUntil(() -> queue.songs.size() == count, 10000));
        return queue;
    }

    @Test
    public void pauseAndResumeAllDownloads() throws Exception {
        DownloadingActivity queue = queueWithAlbumInFlight();
        int count = queue.songs.size();
        shadowOf(queue).clickMenuItem(R.id.toolbar_pause_all);
        assertTrue(Host.runUntil(() -> withStatus(Status.CANCELLED) == 1, 10000));
        assertEquals(0, withStatus(Status.DOWNLOADING) + withStatus(Status.QUEUED));
        // nothing more is fetched while paused, even once the CDN answers again
        Host.backend().holdMedia(false);
        assertFalse(Host.runUntil(() -> withStatus(Status.DOWNLOADING) + withStatus(Status.COMPLETED) > 0, 1000));

        shadowOf(queue).clickMenuItem(R.id.toolbar_resume_all);
        assertTrue(Host.runUntil(() -> {
            Host.startRequestedServices();
            return rows("OfflineSongsTable") == count;
        }, 30000));
    }

    @Test
    public void swipeAQueuedSongAwayThenRemoveAll() throws Exception {
        DownloadingActivity queue = queueWithAlbumInFlight();
        int count = queue.songs.size();
        assertTrue(Host.runUntil(() -> row(queue.downloadsRecycler, R.id.tv_song_title) != null, 10000));

        // a tap on a queued song's picture asks for that song's download
        row(queue.downloadsRecycler, R.id.iv_song_thumb).performClick();
        java.util.List<Song> asked = PlayerBaseActivity.QueueHolder.INSTANCE.queue;
        assertEquals(1, asked.size());
        assertEquals(queue.songs.get(0).getSongIdString(), asked.get(0).getSongIdString());

        // the song in flight is swiped away: its download goes, and it leaves the queue
        String first = queue.songs.get(0).getSongIdString();
        queue.swipeCallback.onSwiped(queue.downloadsRecycler.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(count - 1, queue.songs.size());
        assertEquals(count - 1, rows("DownloadQueueTable"));
        assertTrue(Host.runUntil(() -> withStatus(Status.DOWNLOADING) == 0, 10000));
        assertFalse(queue.songs.stream().anyMatch(s -> s.getSongIdString().equals(first)));

        shadowOf(queue).clickMenuItem(R.id.toolbar_remove_all);
        assertTrue(queue.songs.isEmpty());
        assertTrue(queue.isFinishing());
        // and the queue is still empty when it is opened again
        assertEquals(0, rows("DownloadQueueTable"));
        DownloadingActivity reopened = Robolectric.buildActivity(DownloadingActivity.class).setup().visible().get();
        assertFalse(Host.runUntil(() -> !reopened.songs.isEmpty(), 1000));
    }

    /** The number of rows in a table of the download database. */
    private static long rows(String table) {
        DownloadDatabase db = new DownloadDatabase();
        long n = android.database.DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table);
        db.close();
        return n;
    }

    /** The number of this test's music downloads (files in its app's storage) with the status. */
    private static int withStatus(Status status) {
        String mine = App.instance.getExternalFilesDir(null).getPath();
        java.util.concurrent.atomic.AtomicInteger n = new java.util.concurrent.atomic.AtomicInteger(-1);
        App.instance.getMusicFetch().getDownloadsWithStatus(status,
                list -> n.set((int) list.stream().filter(d -> d.getFile().startsWith(mine)).count()));
        Host.runUntil(() -> n.get() >= 0, 1000);
        return n.get();
    }
}
