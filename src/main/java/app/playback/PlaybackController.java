/*
 * Turns media session commands into queue moves and player actions for the music service.
 * SessionCallback receives the session's play, pause, stop, seek, skip, search and mode commands
 * and routes them through QueueManager or to the outer play, stop and updatePlaybackState methods.
 * play takes audio focus and checks whether the queue's current item differs from the loaded one.
 * When it does, play rebuilds the ExoPlayer source from that item's cached metadata, then
 * publishes the metadata through the queue's listener. The host is always cast to PlaybackManager
 * and the service to MusicService, and MusicService.instance is dereferenced without a null check.
 */
package app.playback;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import app.playlist.AlbumArtCache2;
import app.playlist.AppLogger;
import app.playback.listener.PlaybackHost;
import app.playback.queue.AlbumArtLoader;
import app.playback.queue.MetadataCache;
import app.playback.queue.QueueManager;

import common.media.LocaleHelper;

import ralrorix.taala.android.playback.MusicService;
import ralrorix.taala.android.playback.MusicServiceCallback;

public class PlaybackController implements PlaybackHost.PlaybackCallback {

    public PlaybackHost.PlaybackService service;
    public PlaybackHost host;
    /**
     * Registers this controller as the host's callback, which requires host to be a
     * PlaybackManager; any other type throws ClassCastException here.
     */
    public PlaybackController(PlaybackHost.PlaybackService service, PlaybackHost host){
        this.service = service;
        sessionCallback = new SessionCallback();
        this.host = host;
        ((PlaybackManager) this.host).callback = this;
    }

    /**
     * Queue moves go through QueueManager, whose moveToIndex itself calls play; the other commands
     * call the outer play, stop or updatePlaybackState, or act on the player or ModeStore
     * directly.
     */
    public class SessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onPlay() {
            // An empty queue or an index outside it means the command is ignored, with no state
            // reported.
            if (QueueManager.getInstance().size() == 0
                    || QueueManager.getInstance().getCurrentItem() == null) {
                return;
            }
                play();
        }

        @Override
        public void onStop() {
            // A null message makes stop report the host's current state code instead of
            // STATE_ERROR.
            stop(null);
        }

        @Override
        public void onPause() {
            // Pause goes through updatePlaybackState, which pauses and republishes only when the
            // host is playing or pending.
            updatePlaybackState();
        }


        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            // The query and each MediaStore extra are only logged here; the host's playFromSearch
            // does the search itself.
            AppLogger.logMethodError("playFromSearch query = " + query, " CALLED");
            AppLogger.logDefault("playFromSearch extras album= " + extras.getString(MediaStore.EXTRA_MEDIA_ALBUM));
            AppLogger.logDefault("playFromSearch extras artist= " + extras.getString(MediaStore.EXTRA_MEDIA_ARTIST));
            AppLogger.logDefault("playFromSearch extras genre= " + extras.getString(MediaStore.EXTRA_MEDIA_GENRE));
            AppLogger.logDefault("playFromSearch extras playlist= " + extras.getString(MediaStore.EXTRA_MEDIA_PLAYLIST));
            AppLogger.logDefault("playFromSearch extras title= " + extras.getString(MediaStore.EXTRA_MEDIA_TITLE));

            ((PlaybackManager) host).playFromSearch(query, extras);
        }

        @Override
        public void onSeekTo(long position) {
            PlaybackManager playback = (PlaybackManager) host;
            // the position is narrowed to an int before seeking
            long target = (int) position;
            AppLogger.logObject("SeekTo called with ", String.valueOf(target));
            // The seek is dropped when no player exists yet; the noisy receiver is registered
            // again before seeking.
            if (MusicService.instance.player != null) {
                playback.registerNoisyReceiver();
                MusicService.instance.player.seekTo(target);
            }

        }

        @Override
        public void onSkipToQueueItem(long queueId) {
            AppLogger.logMethodError("onSkipToQueueItem", queueId + "");
            QueueManager queueManager = QueueManager.getInstance();
            // moveToIndex ignores an index outside the queue, such as a negative one, so nothing
            // moves and nothing plays in that case.
            int index = LocaleHelper.indexOfId(queueManager.queueItems, queueId);
            queueManager.moveToIndex(index);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // skipToId moves the queue and starts playback through moveToIndex; the extras are not
            // used.
            QueueManager.getInstance().skipToId(mediaId);
        }


        @Override
        public void onSkipToNext() {
            // On success the queue index has already moved and play loads the new item; a false
            // result, such as passing the end without repeat, becomes an error state through stop.
            if (QueueManager.getInstance().skip(1)) {
                play();
            } else {
                stop("Cannot skip");
            }
        }

        @Override
        public void onSkipToPrevious() {
            // skip(-1) uses the same rules as next; from index 0 it wraps to the last item only
            // under repeat mode 2 or shuffle, stays at 0 under repeat mode 1, and otherwise fails.
            if (QueueManager.getInstance().skip(-1)) {
                play();
            } else {
                stop("Cannot skip");
            }
        }

        /**
         * Repeat and shuffle are kept in ModeStore, where QueueManager reads them, and shown on the
         * session.
         */
        @Override
        public void onSetRepeatMode(int repeatMode) {
            ModeStore.repeatMode = repeatMode;
            ModeStore.mode = repeatMode;
            ((MusicService) service).mediaSession.setRepeatMode(repeatMode);
        }

        @Override
        public void onSetShuffleMode(int shuffleMode) {
            // A nonzero shuffle mode makes QueueManager.skip pick a random step instead of plus or
            // minus one.
            ModeStore.shuffleMode = shuffleMode;
            ((MusicService) service).mediaSession.setShuffleMode(shuffleMode);
        }
    }

    /**
     * Loads and starts the queue's current item, or keeps the loaded player when the item is
     * unchanged; with no current item it returns before touching the session.
     */
    public void play() {
        MediaSessionCompat.QueueItem item = QueueManager.getInstance().getCurrentItem();
        if (item == null) {
            return;
        }
        MusicService musicService = (MusicService) service;
        // The session is activated before audio focus is requested.
        musicService.mediaSession.setActive(true);
        ((PlaybackManager) host).registerNoisyReceiver();

        PlaybackManager playback = (PlaybackManager) host;
        playback.resumeOnFocusGain = true;
        String focusState;
        if (playback.audioManager.requestAudioFocus(playback.audioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Playback goes on even when focus is refused; only audioFocusState records 0 in that case.
            playback.audioFocusState = 2;
            focusState = "AUDIO_FOCUSED";
        } else {
            playback.audioFocusState = 0;
            focusState = "AUDIO_NO_FOCUS_NO_DUCK";
        }
        AppLogger.logObject("AudioFocus", focusState);
        playback.registerNoisyReceiver();

        String mediaId = item.getDescription().getMediaId();
        // Example: with currentMediaId "12" and item "12" the loaded player is reused; item "13"
        // takes the rebuild branch below.
        boolean mediaHasChanged = !TextUtils.equals(mediaId, playback.currentMediaId);
        if (mediaHasChanged && ModeStore.repeatMode != 1) {
            playback.currentMediaId = mediaId;
        }
        // repeat mode 1 always reloads the current track
        if (ModeStore.repeatMode == 1) {
            playback.currentMediaId = mediaId;
            mediaHasChanged = true;
        }
        // Realigns the queue index to the id; a negative position from the lookup becomes index 0
        // because setIndex clamps it.
        QueueManager.getInstance().setPlayingById(playback.currentMediaId);

        if (!mediaHasChanged && MusicService.instance.player != null) {
            // Only the rating timer is touched here, and only while ratingCountReported is false;
            // the player keeps its current source.
            if (!playback.ratingCountReported) {
                playback.cancelRatingTimer();
                playback.ratingTimer.start();
            }
            playback.applyAudioFocusVolume();
            AppLogger.logObject("mediaHasChanged", "false");
        } else {
            // The previous player state is released before the new source is built.
            playback.releasePlayer(false);
            MediaMetadataCompat metadata = MetadataCache.getInstance().getMetadata(item.getDescription().getMediaId());
            playback.currentMetadata = metadata;
            // Without cached metadata nothing is prepared, and the method returns before
            // publishing metadata or state.
            if (metadata == null) {
                return;
            }
            String url = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
            playback.mediaUrl = url;
            if (url != null) {
                // Spaces become %20 before parsing, e.g. "a b.mp3" becomes "a%20b.mp3"; no other
                // characters are escaped.
                playback.mediaUrl = url.replace(" ", "%20");
                MusicService serviceInstance = MusicService.instance;
                // The player is built only when the service holds none, and is then kept on the
                // service for later calls.
                if (serviceInstance.player == null) {
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(serviceInstance);
                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(serviceInstance);
                    DefaultLoadControl loadControl = new DefaultLoadControl();
                    serviceInstance.player = new ExoPlayer.Builder(serviceInstance, renderersFactory)
                            .setTrackSelector(trackSelector).setLoadControl(loadControl).build();
                }
                // playerListener is added each time this rebuild branch runs.
                MusicService.instance.player.addListener(playback.playerListener);

                // hand the audio attributes to every audio renderer
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setFlags(0).setUsage(C.USAGE_MEDIA).build();
                ExoPlayer player = MusicService.instance.player;
                // false tells ExoPlayer not to handle audio focus itself, since focus is requested
                // by hand above.
                player.setAudioAttributes(audioAttributes, false);

                Context context = playback.context;
                int sdkInt = Util.SDK_INT;
                // user agent: app name, version and Android release (plus the ExoPlayer version); if
                // the package lookup fails, the version in the user agent is "?".
                String userAgent = Util.getUserAgent(context, "Melodia");
                // Connect and read both time out after 8000 ms, and redirects between http and
                // https are followed.
                DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                        .setUserAgent(userAgent).setConnectTimeoutMs(8000).setReadTimeoutMs(8000)
                        .setAllowCrossProtocolRedirects(true);
                // DefaultDataSource reads local file, asset and content URIs itself and passes
                // http(s) URIs to the HTTP factory above.
                DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(playback.context, httpDataSourceFactory);
                AppLogger.logObject("MEDIA_URL_DEFAULT", playback.mediaUrl);
                AppLogger.logObject("SongURL_REGULAR", playback.mediaUrl);
                Uri uri = Uri.parse(playback.mediaUrl);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                // 1048576 bytes is 1 MiB of loading between checks of whether loading should
                // continue.
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(MediaItem.fromUri(uri));
                MusicService.instance.player.prepare(mediaSource);
                // The Wi-Fi lock is taken each time a new source is prepared.
                playback.wifiLock.acquire();
                playback.applyAudioFocusVolume();
                // The rating timer restarts for every newly loaded item.
                playback.cancelRatingTimer();
                playback.ratingTimer.start();
            }
        }

        // The current item is read again after setPlayingById so the published metadata matches
        // the realigned index.
        QueueManager queueManager = QueueManager.getInstance();
        MediaSessionCompat.QueueItem currentItem = queueManager.getCurrentItem();
        // A missing item is reported as STATE_ERROR with the message "No metadata".
        if (currentItem == null) {
            ((MusicServiceCallback) queueManager.listener).service.sessionCallback.reportState("No metadata");
        } else {
            String currentMediaId = currentItem.getDescription().getMediaId();
            MediaMetadataCompat currentMetadata = MetadataCache.getInstance().getMetadata(currentMediaId);
            if (currentMetadata != null) {
                ((MusicServiceCallback) queueManager.listener).onMetadataChanged(currentMetadata);
                // fetch the album art when only its address is known
                if (currentMetadata.getDescription().getIconBitmap() == null && currentMetadata.getDescription().getIconUri() != null) {
                    String artUrl = currentMetadata.getDescription().getIconUri().toString();
                    // AlbumArtLoader writes the fetched bitmaps into MetadataCache and republishes
                    // them if this item is still current.
                    AlbumArtCache2.instance.loadAlbumArt(artUrl, new AlbumArtLoader(queueManager, currentMediaId));
                }
            }
        }
    }

    /**
     * Abandons focus, unregisters the noisy receiver, releases the player, deactivates the session
     * and leaves the foreground before reporting; audioFocusState resets only when abandoning is
     * granted.
     */
    public void stop(String error) {
        AppLogger.logDebug("handleStopRequest: mState=", String.valueOf(((PlaybackManager) host).getPlaybackStateCode()));
        PlaybackManager playback = (PlaybackManager) host;
        if (playback.audioManager.abandonAudioFocus(playback.audioFocusChangeListener)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            playback.audioFocusState = 0;
        }
        playback.unregisterNoisyReceiver();
        playback.releasePlayer(true);
        MusicService musicService = (MusicService) service;
        musicService.mediaSession.setActive(false);
        // true also removes the foreground notification.
        musicService.stopForeground(true);
        // A null error publishes the host's own state; any non-null text publishes STATE_ERROR
        // with it.
        reportState(error);
    }

    /**
     * Built once in the constructor; its commands call back into this controller's play, stop and
     * updatePlaybackState.
     */
    public SessionCallback sessionCallback;

    /**
     * When the host is neither playing nor pending, nothing is paused or published.
     */
    public final void updatePlaybackState() {
        PlaybackManager playback = (PlaybackManager) host;
        if (playback.isPlayingOrPending()) {
            playback.pause();
            ((MusicService) service).updatePlaybackState(playback.getPlaybackStateCode(),"");
        }
    }

    public void reportState(String message) {
        // A null message reports the host's state code with an empty description; any non-null
        // message, even an empty one, reports STATE_ERROR.
        int state = message == null?((PlaybackManager) host).getPlaybackStateCode():PlaybackStateCompat.STATE_ERROR;
        if(message == null){
            message = "";
        }
        ((MusicService) service).updatePlaybackState(state , message);
    }
}
