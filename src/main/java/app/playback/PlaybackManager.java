/*
 * Runs the ExoPlayer held in MusicService.instance.player for the playback session: it follows
 * audio focus, pauses when headphones disconnect, maps player states to session states, and moves
 * through the queue when a track ends or fails. Focus changes set audioFocusState (0 lost, 1 may
 * duck, 2 gained), and applyAudioFocusVolume turns that into a pause or a volume level.
 * PlayerEventListener reports each state change to the PlaybackController held in callback and
 * writes the player's duration into MetadataCache. ratingTimer, when its fifteen seconds run out,
 * raises a stored play count, logs a first-listen event once and, when online, queues a song hit
 * request. Most methods read MusicService.instance, so the service must exist before they run.
 */
package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import api.ApiParams;
import api.RequestManager;

import app.music.model.Song;
import app.playback.listener.MetadataUpdateListener;
import app.playback.listener.PlaybackHost;
import app.playback.queue.MetadataCache;
import app.playback.queue.QueueManager;
import app.playlist.AppLogger;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;
import app.util.AppStrings;

import ralrorix.taala.android.playback.MusicService;
import ralrorix.taala.android.playback.MusicServiceCallback;
import ralrorix.taala.android.singleton.App;

public final class PlaybackManager
        implements PlaybackHost
{
    public final AudioManager audioManager;
    /**
     * Pauses only while something is playing or waiting to resume, so a disconnect while already
     * paused does nothing.
     */
    public final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                AppLogger.log("Headphones", " disconnected.");
                if (isPlayingOrPending()) {
                    pause();
                }
            }
        }
    };
    /**
     * Maps each focus change to audioFocusState, and other codes keep the old value; the result is
     * applied at once if a player exists. Example: a duck loss sets 1, so applyAudioFocusVolume
     * drops the volume to 0.2 without pausing.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                audioFocusState = 1;
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                audioFocusState = 0;
                // On a transient loss, remembers whether getPlayWhenReady() was true, so that
                // regaining focus restarts playback.
                ExoPlayer player = MusicService.instance.player;
                resumeOnFocusGain = player != null && player.getPlayWhenReady();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // A permanent loss leaves resumeOnFocusGain as it was, so it does not request a
                // restart on regain by itself.
                audioFocusState = 0;
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                audioFocusState = 2;
            }
            if (MusicService.instance.player != null) {
                applyAudioFocusVolume();
            }
        }
    };
    public final IntentFilter noisyFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
    /**
     * Captured by ratingTimer.onFinish to pick the song to report; starts empty rather than null.
     */
    public String currentMediaId = "";
    public String lastMediaId = "";
    public MediaMetadataCompat currentMetadata;
    /**
     * Address of the track PlaybackController last prepared.
     */
    public String mediaUrl;
    public PlaybackHost.PlaybackCallback callback;
    public final Context context;
    /**
     * Starts at 0, the lost state, so applyAudioFocusVolume pauses until a gain or duck arrives.
     */
    public int audioFocusState;
    {
        this.audioFocusState = 0;
    }

    public final PlayerEventListener playerListener = new PlayerEventListener();
    /**
     * Set once the fifteen-second report has run; cancelRatingTimer clears it, and pause cancels
     * the timer only while it is still false.
     */
    public boolean ratingCountReported = false;
    /**
     * Prevents registering the noisy receiver twice or unregistering one that is not registered.
     */
    public boolean receiverRegistered;


    /**
     * Set on a transient loss if playback was requested; applyAudioFocusVolume consumes it on
     * regain, releasePlayer(true) clears it, and isPlayingOrPending treats it as playing.
     */
    public boolean resumeOnFocusGain;

    /**
     * Created with mode 1 (WifiManager.WIFI_MODE_FULL); releasePlayer frees it only while it is
     * held.
     */
    public final WifiManager.WifiLock wifiLock;

    /**
     * Counts down 15 000 ms in 1 000 ms ticks; onFinish sets ratingCountReported before the report
     * so the work runs once until cancelRatingTimer clears the flag.
     */
    public CountDownTimer ratingTimer = new CountDownTimer(15 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            if (!ratingCountReported) {
                // Whole seconds left, truncated: 8 999 ms gives 8.
                int time = (int) (millisUntilFinished / 1000);

                if (time == 8) {
                    Objects.requireNonNull((PlaybackController) callback);
                }
            }
        }


        @Override
        public void onFinish() {


            if (!ratingCountReported) {

                ratingCountReported = true;
                String mediaId = currentMediaId;
                Objects.requireNonNull((PlaybackController) callback);

                // Count this listen towards the rating prompt
                int playCount = UserPrefs.getRatingPlayCount() + 1;
                String packageName = App.instance.getPackageName();
                SharedPreferences sharedPreferences = App.instance.getSharedPreferences(packageName, 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The stored count is the previous value plus one, for example 4 becomes 5,
                // written with apply into the preferences file named after the package.
                editor.putInt("ratingPlayCount", playCount);
                editor.apply();

                String prefsName = App.instance.getPackageName();
                // Read from the same package-named preferences; the flag is written right after
                // logging, so FA_FirstListen is logged only while the flag is still false.
                if (!AppStrings.getBooleanPref(App.instance, prefsName, 0, "getInstance().getSharedP\u2026me, Context.MODE_PRIVATE)",
                        "isFirstListenCompleted", false)) {
                    FirebaseHelper.logEvent("FA_FirstListen", "1");
                    String firstListenPrefsName = App.instance.getPackageName();
                    SharedPreferences firstListenPreferences = App.instance.getSharedPreferences(firstListenPrefsName, 0);
                    SharedPreferences.Editor firstListenEditor = firstListenPreferences.edit();
                    firstListenEditor.putBoolean("isFirstListenCompleted", true);
                    firstListenEditor.apply();
                }

                // Uses the id captured at the start of onFinish; the Song built from this metadata
                // fills most request fields below.
                MediaMetadataCompat mediaMetaData = QueueManager.getInstance().getMetadataFor(mediaId);
                Song song = new Song(mediaMetaData);


                // Offline, the counters above are still updated but no hit request is queued.
                if (MusicUtils.isNetworkAvailable()) {

                    // Seconds since the epoch as a decimal string, sent as the random parameter.
                    final String uniqueNumber = Long.valueOf(System.currentTimeMillis() / 1000).toString();

                    String latitudePrefsName = App.instance.getPackageName();
                    SharedPreferences latitudePreferences = App.instance.getSharedPreferences(latitudePrefsName, 0);
                    // Last saved coordinates as strings, each defaulting to 0, sent together as
                    // lat,lon.
                    String lat = String.valueOf(latitudePreferences.getString("lastLatitude", "0"));
                    String longitudePrefsName = App.instance.getPackageName();
                    SharedPreferences longitudePreferences = App.instance.getSharedPreferences(longitudePrefsName, 0);
                    String lon = String.valueOf(longitudePreferences.getString("lastLongitude", "0"));

                    // Kept when the package info lookup throws NameNotFoundException.
                    String version = "1.0";

                    try {
                        version = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException nnfe) {

                    }

                    final ApiParams params = new ApiParams<>("https://ww2.musicvendor.example/svc/bigdata/daily_hit_count.php",
                            String.class, true);

                    params.addParam("appname", "musicapp");
                    params.addParam("partner", "");
                    params.addParam("cc", "");
                    params.addParam("latlon", lat + "," + lon);

                    params.addParam("ip", UserPrefs.getRguid());

                    params.addParam("dType", "2");
                    params.addParam("genre", "M");
                    params.addParam("platformId", "2");
                    params.addParam("usrtype", "B");
                    params.addParam("devToken", MusicUtils.getWifiMacAddress());
                    params.addParam("appversion", version);

                    params.addParam("region", "");
                    params.addParam("city", "");
                    params.addParam("random", uniqueNumber);
                    params.addParam("type", "S");
                    params.addParam("labelId", song.labelId);
                    params.addParam("songid", song.getSongIdString());
                    params.addParam("albumid", song.albumId);
                    params.addParam("language", song.channelId);

                    params.addParam("source", song.source);
                    params.addParam("sourceid", song.getSongIdString());
                    params.addParam("sourcesongid", mediaMetaData.getString("android.media.metadata.MEDIA_ID"));
                    params.addParam("songtitle", mediaMetaData.getString("android.media.metadata.TITLE"));
                    params.addParam("albumtitle", mediaMetaData.getString("android.media.metadata.ALBUM"));


                    // Queued under the API_SONG_HIT_15SEC tag; no result is read here.
                    RequestManager.getInstance().add2(params, "API_SONG_HIT_15SEC");
                }


            }
        }
    };


    /**
     * Looks up the audio and Wi-Fi services by their string names; the Wi-Fi service comes from
     * the application context.
     */
    public PlaybackManager(Context context) {
        this.context = context;
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        this.audioManager = audioManager;
        this.wifiLock = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).createWifiLock(1, "musicvendor_lock");

    }

    /**
     * State 0 pauses; 1 or 2 registers the noisy receiver, sets volume 0.2 or 1.0 and, if a
     * transient loss had requested it, restarts playback once. Example: state 2 with
     * resumeOnFocusGain true gives volume 1.0, setPlayWhenReady(true) and the flag cleared. The
     * non-zero branch needs a player.
     */
    public final void applyAudioFocusVolume() {
        switch (audioFocusState) {
            case 0:
                pause();
                break;
            default:
                registerNoisyReceiver();
                // Lower the volume while focus is only partly lost
                MusicService.instance.player.setVolume(audioFocusState == 1 ? 0.2F : 1.0F);
                if (resumeOnFocusGain) {
                    MusicService.instance.player.setPlayWhenReady(true);
                    AppLogger.log("setPlayWhenReady", Boolean.TRUE);
                    resumeOnFocusGain = false;
                }
                break;
        }
    }

    /**
     * ExoPlayer states map as 2 buffering to BUFFERING, 1 idle and 4 ended to PAUSED, and 3 ready
     * to PLAYING only when playWhenReady is true, otherwise PAUSED; with no player the result is
     * NONE.
     */
    public  int getPlaybackStateCode() {

        if (MusicService.instance.player == null)
            return PlaybackStateCompat.STATE_NONE;

        int state = MusicService.instance.player.getPlaybackState();
        switch (state) {
            case 2:
                return PlaybackStateCompat.STATE_BUFFERING;
            case 4:
            case 1:
                return PlaybackStateCompat.STATE_PAUSED;
            case 3:
                return MusicService.instance.player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    /**
     * True while a resume is pending after a transient focus loss, even though the player itself
     * is paused.
     */
    public  boolean isPlayingOrPending() {
        return this.resumeOnFocusGain || MusicService.instance.player != null && MusicService.instance.player.getPlayWhenReady();
    }

    /**
     * Keeps the player, since releasePlayer(false) only frees the Wi-Fi lock; it also drops the
     * noisy receiver and cancels the listen timer unless the listen was already reported.
     */
    public  void pause() {
        if (MusicService.instance.player != null) {
            MusicService.instance.player.setPlayWhenReady(false);
            AppLogger.log("setPlayWhenReady", Boolean.FALSE);
        }
        releasePlayer(false);
        unregisterNoisyReceiver();
        if (!ratingCountReported) {
            cancelRatingTimer();
        }
    }

    /**
     * With release true, detaches playerListener, frees the player and nulls
     * MusicService.instance.player so later calls see no player; in both cases a held Wi-Fi lock
     * is freed.
     */
    public final void releasePlayer(boolean release) {
        if (release && MusicService.instance.player != null) {
            MusicService.instance.player.release();
            MusicService.instance.player.removeListener(playerListener);
            MusicService.instance.player.release();
            MusicService.instance.player = null;
            resumeOnFocusGain = false;
        }
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    public final void registerNoisyReceiver() {
        if (!receiverRegistered) {
            context.registerReceiver(becomingNoisyReceiver,this.noisyFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Plays the first queued track whose title, artist or album contains the query, ignoring case;
     * an empty query plays the current item. Without a match the session reports an error.
     */
    public void playFromSearch(String query, Bundle extras) {
        PlaybackController controller = (PlaybackController) callback;
        if (TextUtils.isEmpty(query)) {
            controller.play();
            return;
        }
        // Both sides are lower-cased with Locale.ROOT for a substring test; for example, the query
        // Love matches a title Lovely Day.
        String needle = query.toLowerCase(Locale.ROOT);
        QueueManager queueManager = QueueManager.getInstance();
        String[] keys = {MediaMetadataCompat.METADATA_KEY_TITLE, "titleEn",
                MediaMetadataCompat.METADATA_KEY_ARTIST, MediaMetadataCompat.METADATA_KEY_ALBUM};
        // Queue order decides: the first item with any matching key wins, keys being tried as
        // title, titleEn, artist, album; getMetadataFor must return metadata for every queued id.
        for (MediaSessionCompat.QueueItem item : queueManager.queueItems) {
            String mediaId = item.getDescription().getMediaId();
            MediaMetadataCompat metadata = queueManager.getMetadataFor(mediaId);
            for (String key : keys) {
                String value = metadata.getString(key);
                if (value != null && value.toLowerCase(Locale.ROOT).contains(needle)) {
                    queueManager.skipToId(mediaId);
                    return;
                }
            }
        }
        controller.reportState("No match for " + query);
    }

    /**
     * Clearing the flag lets the next timer run report again.
     */
    public final void cancelRatingTimer() {
        ratingTimer.cancel();
        ratingCountReported = false;
    }

    /**
     * An exception while unregistering is only logged, and the flag is still cleared so the next
     * registration goes ahead.
     */
    public final void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            try {

                context.unregisterReceiver(becomingNoisyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiverRegistered = false;
        }
    }

    /**
     * Added to the player and removed in releasePlayer(true); only state changes and errors do
     * work.
     */
    public final class PlayerEventListener
            implements Player.Listener
    {
        /**
         * States 1 to 3 (idle, buffering, ready) report the state to the controller and refresh
         * the cached duration; state 4 (ended) skips one item and plays it, or only refreshes the
         * state when skip(1) returns false.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState != 1 && playbackState != 2 && playbackState != 3) {
                if (playbackState == 4) {
                    PlaybackHost.PlaybackCallback currentCallback = callback;
                    if (currentCallback != null) {
                        PlaybackController controller = (PlaybackController) currentCallback;
                        if (QueueManager.getInstance().skip(1)) {
                            controller.play();
                        } else {
                            controller.updatePlaybackState();
                        }
                    }
                }
            } else if (callback != null && MusicService.instance.player != null) {
                QueueManager.getInstance();
                // Live queues start at the stored offset
                if (QueueManager.getCurrentTitle().equalsIgnoreCase("Live Queue") && LiveQueue.seekSeconds > 0) {
                    ExoPlayer player = MusicService.instance.player;
                    // seekSeconds is in seconds, so 30 becomes 30 000 ms; it is zeroed after one
                    // seek so later state changes do not seek again.
                    long position = LiveQueue.seekSeconds * 1000;
                    player.seekTo(position);
                    LiveQueue.seekSeconds = 0;
                }
                PlaybackHost.PlaybackCallback currentCallback = callback;
                getPlaybackStateCode();
                ((PlaybackController) currentCallback).reportState(null);
                QueueManager queueManager = QueueManager.getInstance();
                long duration = MusicService.instance.player.getDuration();
                MediaSessionCompat.QueueItem item = queueManager.getCurrentItem();
                // A negative duration is skipped; ExoPlayer reports C.TIME_UNSET, a negative
                // value, while the duration is unknown.
                if (item != null && duration >= 0L) {
                    String mediaId = item.getDescription().getMediaId();
                    MediaMetadataCompat cached = MetadataCache.getInstance().getMetadata(mediaId);
                    // Store the duration reported by the player in the cached metadata
                    if (cached == null || cached.getLong("android.media.metadata.DURATION") != duration) {
                        MetadataCache cache = MetadataCache.getInstance();
                        // Re-reads the entry while holding the cache's monitor so the read and the
                        // write see the same entry; nothing is stored if it has vanished.
                        synchronized (cache) {
                            MediaMetadataCompat current = cache.getMetadata(mediaId);
                            if (current != null) {
                                // MediaMetadataCompat.Builder.putLong checks the key type:
                                // DURATION must be registered as a long key.
                                MediaMetadataCompat updated = new MediaMetadataCompat.Builder(current)
                                        .putLong("android.media.metadata.DURATION", duration).build();
                                // metadataById is keyed by the media id parsed as an int, so this
                                // needs a decimal id string.
                                cache.metadataById.put(Integer.parseInt(mediaId), updated);
                            }
                        }
                        // Listeners are notified even when the entry was missing, and then receive
                        // null.
                        MetadataUpdateListener listener = (MusicServiceCallback) queueManager.listener;
                        MediaMetadataCompat refreshed = MetadataCache.getInstance().getMetadata(mediaId);
                        ((MusicServiceCallback) listener).onMetadataChanged(refreshed);
                    }
                }
            }
        }

        /**
         * Timeline, loading, repeat, seek, track and parameter events need no handling here.
         */
        @Override
        public  void onTimelineChanged(Timeline timeline, int reason) {

        }

        /**
         * Reports the error text to the controller; online it skips one item and plays it, or
         * refreshes the state when no next item exists; offline it stops playback.
         */
        @Override
        public  void onPlayerError(PlaybackException playbackException) {
            ExoPlaybackException exoPlaybackException = (ExoPlaybackException) playbackException;
            String errorMessage;
            // The cause's type depends on the error type. The message is taken from the cause.
            switch (exoPlaybackException.type) {
                case 1:
                    Exception renderer = exoPlaybackException.getRendererException();
                    errorMessage =renderer.getMessage();
                    break;
                case 0:
                    IOException source = exoPlaybackException
                            .getSourceException();
                    errorMessage =source.getMessage();
                    break;
                case 2:
                    RuntimeException unexpected = exoPlaybackException.getUnexpectedException();
                    errorMessage =unexpected.getMessage();
                    break;

                default:
                    // Types other than source (0), renderer (1) and unexpected (2), such as remote
                    // errors, use the exception's own string.
                    errorMessage ="Unknown: " + exoPlaybackException;
            }

            if (callback != null) {

                ((PlaybackController) callback).reportState("ExoPlayer error " + errorMessage);

                if (MusicUtils.isNetworkAvailable()) {
                    if (QueueManager.getInstance().skip(1)) {
                        ((PlaybackController) callback).play();
                    } else {
                        ((PlaybackController) callback).updatePlaybackState();
                    }
                } else {
                    ((PlaybackController) callback).stop(null);
                }
            }
        }

        @Override
        public  void onLoadingChanged(boolean b) {

        }

        @Override
        public  void onRepeatModeChanged(int i) {

        }


        // ExoPlayer 2.19.1 no longer calls onSeekProcessed; the empty method is kept as it was.
        public  void onSeekProcessed() {

        }

        @Override
        public  void onTracksChanged(Tracks tracks) {

        }

        @Override
        public  void onPlaybackParametersChanged(PlaybackParameters parameters) {
        }

        PlayerEventListener() {

        }
    }
}
