package app.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import app.listener.PlayerBaseActivity;
import app.music.model.Song;
import app.offline.OfflineUtils;
import app.playback.queue.MetadataCache;
import app.playback.queue.QueueManager;
import app.playlist.AppLogger;

import ralrorix.taala.android.playback.MusicService;

/**
 * Playback modes, the live radio selection and the entry points that play a song list.
 * <p>
 * Every play entry point makes the songs the new queue (QueueManager, stored in PlayerQueueStore by
 * QueueDeleteTask) and then plays the first one, or the one updateQueue chose, through the media
 * session: the connected MediaControllerHolder controller, else the running MusicService.
 */
public final class ModeStore {
    public static final ModeStore INSTANCE = new ModeStore();

    public static final String TAG = "ModeStore";
    /**
     * Source label of the live radio; its queue is titled "Live Queue".
     */
    public static final String LIVE_SOURCE = "live";

    /**
     * PlaybackStateCompat.REPEAT_MODE_NONE (0), ONE (1) or ALL (2); QueueManager and
     * PlaybackController read it. mode is the same value as the player's repeat button shows and
     * sets it (setMode); both change together.
     */
    public static int repeatMode = PlaybackStateCompat.REPEAT_MODE_NONE;
    public static int mode = PlaybackStateCompat.REPEAT_MODE_NONE;
    /**
     * PlaybackStateCompat.SHUFFLE_MODE_NONE (0) or ALL (1).
     */
    public static int shuffleMode = PlaybackStateCompat.SHUFFLE_MODE_NONE;

    /**
     * Copy of the queue's songs and the current index, kept up to date by QueueManager.
     */
    public static final ArrayList<Song> queue = new ArrayList<>();
    public static int currentIndex;

    /**
     * Live radio: the channel id picked in the list (currentMode), whether the live queue of that
     * pick has been set (applied) and whether the live response's start index is its "order" field
     * instead of "index" (useOrder).
     */
    public static String currentMode = "";
    public static boolean applied;
    public static boolean useOrder;

    /**
     * Index in the next played list to start at; updateQueue sets it, a play resets it to 0.
     */
    public static int startIndex;

    /**
     * Element type of the live response's "tracks" array.
     */
    public static class TrackListType extends TypeToken<ArrayList<Song>> {
    }

    private ModeStore() {
    }

    public static void setMode(int newMode) {
        mode = newMode;
        repeatMode = newMode;
        try {
            if (MediaControllerHolder.mediaController != null) {
                MediaControllerHolder.getController().setRepeatMode(newMode);
            } else if (MusicService.instance != null) {
                MusicService.instance.sessionCallback.sessionCallback.onSetRepeatMode(newMode);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public static void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Stores the picked live radio channel in the app preferences and keeps it as currentMode.
     */
    public static void save(Context context, String channelId) {
        currentMode = channelId;
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putString("liveRadioChannel", channelId);
        editor.apply();
    }

    /**
     * Takes the live response of a channel: the next played list starts at index (0 when outside
     * the list) and its first track at seekSeconds.
     */
    public static void updateQueue(String channelId, ArrayList<Song> tracks, int index, int seekSeconds) {
        currentMode = channelId;
        applied = true;
        startIndex = index >= 0 && index < tracks.size() ? index : 0;
        LiveQueue.seekSeconds = seekSeconds;
    }

    public static void playSongs(Context context, ArrayList<Song> songs, String source, boolean play) {
        playList(context, songs, source, play);
    }

    public static void playTracks(Context context, ArrayList<Song> songs, String source, boolean play) {
        playList(context, songs, source, play);
    }

    public static void playTrackList(Context context, ArrayList<Song> songs, String source, boolean play) {
        playList(context, songs, source, play);
    }

    public static void playQueue(Context context, ArrayList<Song> songs, String source, boolean play) {
        playList(context, songs, source, play);
    }

    public static void startPlayback(Context context, ArrayList<Song> songs, String source, boolean play) {
        playList(context, songs, source, play);
    }

    /**
     * One song as the queue, under the source it already carries.
     */
    public static void playSong(Context context, Song song, boolean play) {
        ArrayList<Song> songs = new ArrayList<>();
        songs.add(song);
        playList(context, songs, song.source, play);
    }

    public static void play(Context context, Song song, boolean play) {
        playSong(context, song, play);
    }

    /**
     * The row tap of a downloaded song: plays it like playSong, from its downloaded file
     * (OfflineUtils.getMusicPath) while that file is there.
     */
    public static void showSongOptions(Context context, Song song, boolean play) {
        File file = new File(OfflineUtils.getMusicPath(song.getSongIdString()));
        if (file.isFile()) {
            song.mediaUrl = file.getPath();
            song.setLocal(true);
        }
        playSong(context, song, play);
    }

    /**
     * Downloads one song through OfflineUtils, which checks sign-in, offline mode, premium and
     * network first. The flag is not used.
     */
    public static void startDownload(PlayerBaseActivity activity, Song song, boolean flag) {
        ArrayList<Song> songs = new ArrayList<>();
        songs.add(song);
        OfflineUtils.startDownload(activity, songs);
    }

    /**
     * Each song gets the source label. The old queue is cleared; QueueDeleteTask stores a copy of
     * the list (the caller's may change meanwhile) and hands it to QueueManager, then the start song
     * is played unless play is false.
     */
    public static void playList(Context context, ArrayList<Song> list, String source, final boolean play) {
        if (list == null || list.isEmpty()) {
            return;
        }
        final ArrayList<Song> songs = new ArrayList<>(list);
        final int index = startIndex < songs.size() ? startIndex : 0;
        startIndex = 0;
        if (source == null) {
            source = "track";
        }
        for (Song song : songs) {
            song.source = source;
        }
        MetadataCache.getInstance().defaultTitle = LIVE_SOURCE.equals(source) ? "Live Queue" : source;
        QueueManager.getInstance().clear(false, true);
        new QueueDeleteTask(source, songs) {
            @Override
            public void onPostExecute(Object result) {
                if (play) {
                    playMediaId(songs.get(index).getSongIdString());
                }
            }
        }.execute();
    }

    /**
     * Without a connected controller the running service's session callback is called directly;
     * without a service there is nothing to play on, and the stored queue waits for it.
     */
    public static void playMediaId(String mediaId) {
        try {
            if (MediaControllerHolder.mediaController != null) {
                MediaControllerHolder.getController().playFromMediaId(mediaId, null);
            } else if (MusicService.instance != null) {
                MusicService.instance.sessionCallback.sessionCallback.onPlayFromMediaId(mediaId, null);
            } else {
                AppLogger.logDebug(TAG, "no media session to play " + mediaId);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
