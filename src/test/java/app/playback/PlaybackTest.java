/*
 * End-to-end Robolectric tests of playback. Each test starts Host, opens AlbumsExploreActivity,
 * drives the app through its own views or the media controller, and then polls through run until
 * the session, the player in MusicService and the screen agree. Expected titles and ids come from
 * fetching album JSON from the same URLs the app uses. The tests cover starting an album from its
 * row, the player buttons, seek bar and pager, repeat and shuffle, the listen report, and
 * restoring the stored queue after a restart.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.album.PlayerFragment;
import app.music.model.Song;
import app.playback.queue.QueueManager;
import app.playlist.SongListToken;
import app.playlist.UrlBuilder;
import app.playlist.UserPrefs;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.AlbumsExploreActivity;
import ralrorix.taala.android.playback.MusicService;
import s.b.a.db.PlayerQueueStore;
import support.Host;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * Replaced by a fresh activity when the restore test restarts everything.
     */
    private AlbumsExploreActivity screen;

    @Before
    public void setUp() {
        Host.start();
        screen = Robolectric.buildActivity(AlbumsExploreActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    private static boolean run(BooleanSupplier done) {
        // Returns whether done became true, and callers assert on the result, so a false result
        // fails the test.
        return Host.runPlaying(done);
    }

    private static MediaControllerCompat session() {
        return MediaControllerHolder.mediaController;
    }

    private static int state() {
        PlaybackStateCompat state = session().getPlaybackState();
        // -1 stands for no playback state yet, so polling continues instead of throwing.
        return state == null ? -1 : state.getState();
    }

    private static String title() {
        MediaMetadataCompat metadata = session().getMetadata();
        return metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    /** The state the screen shows (play or pause on the player's buttons). */
    private int shown() {
        // Reads the activity's own copy of the state, which can lag behind the session's, so
        // playing waits for both.
        return screen.playbackState == null ? -1 : screen.playbackState.getState();
    }

    /** Waits until the session plays the song with this title, and the screen shows it playing. */
    private void playing(String title) {
        // Checks three layers: the session's state and title, the screen's copy, and then the
        // player being READY with playWhenReady set. A song that is still buffering, or paused in
        // the player, fails.
        assertTrue("playing " + title + ", was " + title() + " in state " + state(),
                run(() -> state() == PlaybackStateCompat.STATE_PLAYING && title.equals(title())
                        && shown() == PlaybackStateCompat.STATE_PLAYING));
        assertEquals(Player.STATE_READY, MusicService.instance.player.getPlaybackState());
        assertTrue(MusicService.instance.player.getPlayWhenReady());
    }

    private NotificationManager notifications() {
        return (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static List<String> ids(List<MediaSessionCompat.QueueItem> queue) {
        return queue.stream().map(q -> q.getDescription().getMediaId()).collect(Collectors.toList());
    }

    /** The album's songs as the backend serves them. */
    private static ArrayList<Song> album(String id) throws Exception {
        // Reads album.track with the app's own Song list type, so the field names match what the
        // app parses.
        try (InputStreamReader in = new InputStreamReader(new URL(UrlBuilder.albumUrl(id)).openStream())) {
            JsonObject album = new Gson().fromJson(in, JsonObject.class).getAsJsonObject("album");
            return new Gson().fromJson(album.get("track"), new SongListToken().getType());
        }
    }

    /** Taps the play button of the first album row shown; returns that album's songs. */
    private ArrayList<Song> playFirstAlbum() throws Exception {
        RecyclerView rows = screen.findViewById(R.id.rv);
        // Waits for a laid-out row and for MediaControllerHolder to hold a controller before
        // clicking.
        assertTrue(run(() -> rows.getChildCount() > 0 && MediaControllerHolder.mediaController != null));
        rows.getChildAt(0).findViewById(R.id.adapter_radio_play).performClick();
        // The album id is read after the click, so the adapter order must not change in between.
        ArrayList<Song> songs = album(screen.albumsAdapter.items.get(0).albumId);
        playing(songs.get(0).songTitle);
        return songs;
    }

    @Test
    public void playingAnAlbumFromItsRowQueuesStoresAndPlaysIt() throws Exception {
        ArrayList<Song> songs = playFirstAlbum();

        // The session queue and the PlayerQueueStore copy must both hold the album's songs in
        // order, and the store must also keep the source and the English title and album text.
        List<String> expected = songs.stream().map(Song::getSongIdString).collect(Collectors.toList());
        assertEquals(expected, ids(session().getQueue()));
        List<Song> stored = new PlayerQueueStore().getQueue();
        assertEquals(expected, stored.stream().map(Song::getSongIdString).collect(Collectors.toList()));
        assertEquals("album", stored.get(0).source);
        assertEquals(songs.get(0).songTitleEn, stored.get(0).songTitleEn);
        assertEquals(songs.get(0).albumEn, stored.get(0).albumEn);
        assertEquals(songs.get(0).album, session().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        // the media notification, in the foreground while playing
        Notification shown = shadowOf(notifications()).getNotification(412);
        assertEquals(songs.get(0).songTitle, shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(412, shadowOf(MusicService.instance).getLastForegroundNotificationId());
        // the mini player
        assertEquals(View.VISIBLE, screen.bottomPlayerContainer.getVisibility());
        assertEquals(songs.get(0).songTitle, screen.playerFragment.miniTitle.getText().toString());
        // a song that ends is followed by the next one
        playing(songs.get(1).songTitle);
        assertEquals(songs.get(1).songTitle, screen.playerFragment.miniTitle.getText().toString());
    }

    @Test
    public void playerButtonsSeekBarAndQueuePagerGoThroughTheSession() throws Exception {
        ArrayList<Song> songs = playFirstAlbum();
        PlayerFragment player = screen.playerFragment;
        String last = songs.get(songs.size() - 1).songTitle;

        player.nextButton.performClick();
        playing(songs.get(1).songTitle);
        assertEquals(songs.get(1).songTitle, player.miniTitle.getText().toString());
        player.prevButton.performClick();
        playing(songs.get(0).songTitle);

        // The pause is checked through the screen's state and the player's playWhenReady, not
        // through the session alone.
        player.miniPlayButton.performClick();
        assertTrue(run(() -> shown() == PlaybackStateCompat.STATE_PAUSED));
        assertFalse(MusicService.instance.player.getPlayWhenReady());
        // dragged and let go while paused, so only the seek moves the position
        player.seekBar.setProgress(700);
        // onStopTrackingTouch is invoked directly, as releasing the thumb would.
        player.seekBar.mSeekListener.onStopTrackingTouch(player.seekBar);
        // An exact 700 ms position while the player is still READY and the screen still shows
        // paused proves the seek did not resume playback.
        assertTrue(run(() -> MusicService.instance.player.getCurrentPosition() == 700
                && MusicService.instance.player.getPlaybackState() == Player.STATE_READY
                && shown() == PlaybackStateCompat.STATE_PAUSED));
        player.miniPlayButton.performClick();
        playing(songs.get(0).songTitle);

        // the opened player has a page per queued song; swiping to one plays it
        player.miniPlayerLayout.performClick();
        // Opening the mini player fills the pager, and its page count must equal the queue length
        // before a page is chosen.
        assertTrue(run(() -> player.viewPager.getAdapter() != null && player.viewPager.getAdapter().getCount() == songs.size()));
        player.viewPager.setCurrentItem(songs.size() - 1);
        playing(last);

        // past the last song without repeat, playback stops and the notification goes
        player.nextButton.performClick();
        // Going past the end releases the player, leaving MusicService.instance.player null, and
        // the session may then report NONE or ERROR.
        assertTrue(run(() -> MusicService.instance.player == null));
        assertNull(shadowOf(notifications()).getNotification(412));
        assertTrue(state() == PlaybackStateCompat.STATE_NONE || state() == PlaybackStateCompat.STATE_ERROR);
    }

    @Test
    public void repeatAndShuffleModes() throws Exception {
        ArrayList<Song> songs = playFirstAlbum();
        // Transport controls send commands straight to the session without the player's buttons;
        // only the repeat mode is changed by clicks.
        MediaControllerCompat.TransportControls controls = MediaControllerHolder.getController();
        View repeat = screen.playerFragment.repeatButton;

        // the repeat button goes off -> one -> all; with all, the queue wraps both ways
        repeat.performClick();
        repeat.performClick();
        assertTrue(run(() -> session().getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ALL));
        controls.skipToPrevious();
        playing(songs.get(songs.size() - 1).songTitle);
        controls.skipToNext();
        playing(songs.get(0).songTitle);

        // repeat one: next plays the same song again, from the start
        repeat.performClick();
        repeat.performClick();
        assertTrue(run(() -> session().getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ONE));
        // Seeking to 900 ms first makes the restart visible: after next, the position must be back
        // under 900.
        controls.seekTo(900);
        assertTrue(run(() -> MusicService.instance.player.getCurrentPosition() >= 900));
        controls.skipToNext();
        // Idling the looper once lets the skip reach the player before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicService.instance.player.getCurrentPosition() < 900);
        playing(songs.get(0).songTitle);

        // shuffle without repeat: previous from the first song lands on a song of the queue
        // instead of stopping
        repeat.performClick();
        // These two clicks go one, then all, then off, leaving repeat off for the shuffle check.
        repeat.performClick();
        controls.setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL);
        assertTrue(run(() -> session().getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_NONE
                && session().getShuffleMode() == PlaybackStateCompat.SHUFFLE_MODE_ALL));
        controls.skipToPrevious();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MusicService.instance.player);
        // Under shuffle the song that plays isn't fixed, so the expected title comes from
        // QueueManager's current index.
        playing(songs.get(QueueManager.getInstance().index).songTitle);
    }

    @Test
    public void aSongPlayedFor15SecondsIsReportedAsAListen() throws Exception {
        RecyclerView rows = screen.findViewById(R.id.rv);
        // Waits for more than one album first, so the search below really narrows the list.
        assertTrue(run(() -> screen.albumsAdapter.items.size() > 1));
        // the album whose first song lasts minutes (the stand-in's other songs last 1.5 s)
        screen.searchView.setText("Veena Meditations");
        // Waits until the filter leaves exactly one row with that title, so playFirstAlbum clicks
        // that album.
        assertTrue(run(() -> screen.albumsAdapter.items.size() == 1 && rows.getChildCount() == 1
                && "Veena Meditations".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.adapter_radio_title)).getText())));
        Song song = playFirstAlbum().get(0);

        // The play counter must reach 1, and the recorded events must then contain this song's id
        // in the "songid" field.
        assertTrue(run(() -> UserPrefs.getRatingPlayCount() == 1));
        assertTrue(Host.runUntil(() -> Host.events("#50").toString().contains("\"songid\":\"" + song.songId + "\""), 10000));
    }

    @Test
    public void queueIsRestoredFromTheDatabaseAfterTheServiceRestarts() throws Exception {
        ArrayList<Song> songs = playFirstAlbum();
        // Captured before the restart to compare with the restored queue.
        List<String> queue = ids(session().getQueue());

        // The activity is finished and Host restarted, so the queue the new session shows has to
        // come back from storage.
        screen.finish();
        Host.stop();
        Host.start();
        screen = Robolectric.buildActivity(AlbumsExploreActivity.class).setup().get();

        assertTrue(run(() -> session() != null && session().getQueue() != null && session().getQueue().size() == queue.size()));
        assertEquals(queue, ids(session().getQueue()));
        // The mini player shows the first song again before anything plays, and play resumes that
        // song.
        assertEquals(songs.get(0).songTitle, screen.playerFragment.miniTitle.getText().toString());
        MediaControllerHolder.getController().play();
        playing(songs.get(0).songTitle);
    }
}
