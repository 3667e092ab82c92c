package app.playback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import app.playlist.AlbumArtCache2;
import app.playlist.AppLogger;
import app.playback.listener.PlaybackHost;
import app.playback.queue.AlbumArtLoader;
import app.playback.queue.MetadataCache;
import app.playback.queue.QueueManager;

import common.media.LocaleHelper;

import ralrorix.taala.android.playback.MusicService;
import ralrorix.taala.android.playback.MusicServiceCallback;

/**
 * Routes media-session callbacks to the queue and to LocalPlayback. The constructor and most
 * methods cast host to LocalPlayback and service to MusicService, so other implementations fail
 * with ClassCastException.
 */
public class PlaybackController implements PlaybackHost.PlaybackCallback {

    public PlaybackHost.PlaybackService service;
    public PlaybackHost host;
    /**
     * Registers itself as the host's callback, so it must be built with a LocalPlayback host.
     */
    public PlaybackController(PlaybackHost.PlaybackService service, PlaybackHost host){
        this.service = service;
        sessionCallback = new SessionCallback();
        this.host = host;
        ((LocalPlayback) this.host).callback = this;
    }

    public class SessionCallback extends MediaSessionCompat.a_2 {

        @Override
        public void d() {
            // With an empty queue or an index outside it there is nothing to play, so this returns
            // before session, focus or player are touched.
            if (QueueManager.getInstance().size() == 0
                    || QueueManager.getInstance().getCurrentItem() == null) {
                return;
            }
                play();
        }

        @Override
        public void k() {
            // A null message makes reportState publish the host's own state rather than
            // STATE_ERROR.
            stop(null);
        }

        @Override
        public void c() {
            // Does nothing unless the host is playing or about to play.
            updatePlaybackState();
        }


        @Override
        public void f(String query, Bundle extras) {
            AppLogger.logMethodError("playFromSearch query = " + query, " CALLED");
            // extras must be non-null: every log line reads from it before the search is
            // forwarded.
            AppLogger.logDefault("playFromSearch extras album= " + extras.getString(MediaStore.EXTRA_MEDIA_ALBUM));
            AppLogger.logDefault("playFromSearch extras artist= " + extras.getString(MediaStore.EXTRA_MEDIA_ARTIST));
            AppLogger.logDefault("playFromSearch extras genre= " + extras.getString(MediaStore.EXTRA_MEDIA_GENRE));
            AppLogger.logDefault("playFromSearch extras playlist= " + extras.getString(MediaStore.EXTRA_MEDIA_PLAYLIST));
            AppLogger.logDefault("playFromSearch extras title= " + extras.getString(MediaStore.EXTRA_MEDIA_TITLE));

            ((LocalPlayback) host).playFromSearch(query, extras);
        }

        @Override
        public void g(long position) {
            LocalPlayback playback = (LocalPlayback) host;
            // the position is narrowed to an int before seeking
            long target = (int) position;
            AppLogger.logObject("SeekTo called with ", String.valueOf(target));
            // Without a player the seek is dropped; the noisy receiver is registered before
            // seeking.
            if (MusicService.instance.player != null) {
                playback.registerNoisyReceiver();
                MusicService.instance.player.b.B(target);
            }

        }

        @Override
        public void j(long queueId) {
            AppLogger.logMethodError("onSkipToQueueItem", queueId + "");
            QueueManager queueManager = QueueManager.getInstance();
            // moveToIndex ignores any index outside 0..size-1, so an id that is not queued leaves
            // playback as it was.
            int index = LocaleHelper.indexOfId(queueManager.queueItems, queueId);
            queueManager.moveToIndex(index);
        }

        @Override
        public void e(String mediaId, Bundle extras) {
            QueueManager.getInstance().skipToId(mediaId);
        }


        @Override
        public void h() {
            // At the end of the queue with no repeat, skip() has already stopped the controller;
            // the stop here then reports the error message.
            if (QueueManager.getInstance().skip(1)) {
                play();
            } else {
                stop("Cannot skip");
            }
        }

        @Override
        public void i() {
            if (QueueManager.getInstance().skip(-1)) {
                play();
            } else {
                stop("Cannot skip");
            }
        }
    }

    /**
     * Order matters: session active, noisy receiver, audio focus, then load or resume, then
     * republish metadata. Returns early without a current item.
     */
    public void play() {
        MediaSessionCompat.QueueItem item = QueueManager.getInstance().getCurrentItem();
        if (item == null) {
            return;
        }
        MusicService musicService = (MusicService) service;
        musicService.sessionManager.setActive(true);
        musicService.playbackManager.registerNoisyReceiver();

        LocalPlayback playback = (LocalPlayback) host;
        playback.playOnFocusGain = true;
        String focusState;
        if (playback.audioManager.requestAudioFocus(playback.audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Playback goes on even when focus is refused; only audioFocus records 0 in that case.
            playback.audioFocus = 2;
            focusState = "AUDIO_FOCUSED";
        } else {
            playback.audioFocus = 0;
            focusState = "AUDIO_NO_FOCUS_NO_DUCK";
        }
        AppLogger.logObject("AudioFocus", focusState);
        playback.registerNoisyReceiver();

        String mediaId = item.b.b;
        // Compared with the last loaded id; outside repeat mode 1 a new id is stored right away.
        boolean mediaHasChanged = !TextUtils.equals(mediaId, playback.currentMediaId);
        if (mediaHasChanged && ModeStore.repeatMode != 1) {
            playback.currentMediaId = mediaId;
        }
        // repeat mode 1 always reloads the current track
        if (ModeStore.repeatMode == 1) {
            playback.currentMediaId = mediaId;
            mediaHasChanged = true;
        }
        // setIndex clamps a negative position to 0, so an unknown id lands the index on the first
        // item.
        QueueManager.getInstance().setPlayingById(playback.currentMediaId);

        // Same track with a live player: resume in place, and start the timer only if it is not
        // running.
        if (!mediaHasChanged && MusicService.instance.player != null) {
            if (!playback.timerRunning) {
                playback.prepareTimer();
                playback.timer.start();
            }
            playback.configurePlayerState();
            AppLogger.logObject("mediaHasChanged", "false");
        } else {
            // The previous track is released before its metadata is looked up, so a missing entry
            // below leaves nothing playing.
            playback.releaseResources(false);
            MediaMetadataCompat metadata = MetadataCache.getInstance().getMetadata(item.b.b);
            playback.currentTrack = metadata;
            // Returning here also skips the metadata republish at the end of the method.
            if (metadata == null) {
                return;
            }
            String url = metadata.c(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
            playback.mediaUrl = url;
            // A null URL prepares nothing but still falls through to the metadata update.
            if (url != null) {
                // Only spaces are encoded, e.g. "a b.mp3" becomes "a%20b.mp3".
                playback.mediaUrl = url.replace(" ", "%20");
                MusicService serviceInstance = MusicService.instance;
                // The player is built once on the service singleton and reused for later tracks.
                if (serviceInstance.player == null) {
                    a.f.a.b.k0.b trackSelector = new a.f.a.b.k0.b();
                    a.f.a.b.e renderersFactory = new a.f.a.b.e(serviceInstance);
                    a.f.a.b.c loadControl = new a.f.a.b.c();
                    serviceInstance.player = new a.f.a.b.a0(renderersFactory, trackSelector, loadControl);
                }
                // Runs for every newly loaded track, not only when the player is created.
                MusicService.instance.player.b.e(playback.eventListener);

                // hand the audio attributes to every audio renderer
                a.f.a.b.c0.b audioAttributes = new a.f.a.b.c0.b(2, 0, 1, null);
                a.f.a.b.a0 player = MusicService.instance.player;
                for (a.f.a.b.x renderer : player.a_5) {
                    if (renderer.r() == 1) {
                        a.f.a.b.w message = player.b.f(renderer);
                        message.d(3);
                        a.e.l0.a_2.g(!message.h);
                        message.e = audioAttributes;
                        message.b();
                    }
                }

                Context context = playback.context;
                int sdkInt = a.f.a.b.n0.r_2.a_5;
                String versionName = "?";
                // If the package lookup fails, the version in the user agent stays "?".
                try {
                    String packageName = context.getPackageName();
                    versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                }
                // user agent: app name, version and Android release
                String userAgent = "Melodia" + "/" + versionName + " (Linux;Android "
                        + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.7.3";
                a.f.a.b.m0.m_2 httpDataSourceFactory = new a.f.a.b.m0.m_2(userAgent, null, 8000, 8000, true);
                a.f.a.b.m0.k_2 dataSourceFactory = new a.f.a.b.m0.k_2(playback.context, null, httpDataSourceFactory);
                AppLogger.logObject("MEDIA_URL_DEFAULT", playback.mediaUrl);
                AppLogger.logObject("SongURL_REGULAR", playback.mediaUrl);
                Uri uri = Uri.parse(playback.mediaUrl);
                a.f.a.b.f0.c extractorsFactory = new a.f.a.b.f0.c();
                a.f.a.b.i0.d mediaSource = new a.f.a.b.i0.d(uri, dataSourceFactory, extractorsFactory,
                        -1, null, null, null, 1048576, null);
                MusicService.instance.player.b.d(mediaSource);
                playback.wifiLock.acquire();
                playback.configurePlayerState();
                playback.prepareTimer();
                playback.timer.start();
            }
        }

        // Reached after either branch unless metadata was missing; a vanished current item is
        // reported as an error.
        QueueManager queueManager = QueueManager.getInstance();
        MediaSessionCompat.QueueItem currentItem = queueManager.getCurrentItem();
        if (currentItem == null) {
            ((MusicServiceCallback) queueManager.listener).service.playbackController.reportState("No metadata");
        } else {
            String currentMediaId = currentItem.b.b;
            MediaMetadataCompat currentMetadata = MetadataCache.getInstance().getMetadata(currentMediaId);
            if (currentMetadata != null) {
                ((MusicServiceCallback) queueManager.listener).updateMetadata(currentMetadata);
                // fetch the album art when only its address is known
                if (currentMetadata.b().f == null && currentMetadata.b().g != null) {
                    String artUrl = currentMetadata.b().g.toString();
                    AlbumArtCache2.instance.fetch(artUrl, new AlbumArtLoader(queueManager, currentMediaId));
                }
            }
        }
    }

    /**
     * A null error reports the normal state; any non-null text reports STATE_ERROR. audioFocus is
     * reset only when abandoning focus is granted.
     */
    public void stop(String error) {
        AppLogger.logDebug("handleStopRequest: mState=", String.valueOf(((LocalPlayback) host).getPlaybackStateCode()));
        LocalPlayback playback = (LocalPlayback) host;
        if (playback.audioManager.abandonAudioFocus(playback.audioFocusListener)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            playback.audioFocus = 0;
        }
        playback.unregisterNoisyReceiver();
        playback.releaseResources(true);
        MusicService musicService = (MusicService) service;
        musicService.sessionManager.setActive(false);
        musicService.playbackManager.handleStop(true);
        reportState(error);
    }

    public SessionCallback sessionCallback;

    /**
     * Pauses and reports only while playing or pending; otherwise a no-op.
     */
    public final void updatePlaybackState() {
        LocalPlayback playback = (LocalPlayback) host;
        if (playback.isPlayingOrPending()) {
            playback.pause();
            ((MusicService) service).reportPlaybackState(playback.getPlaybackStateCode(),"");
        }
    }

    public void reportState(String message) {
        // Even an empty, non-null message yields STATE_ERROR.
        int state = message == null?((LocalPlayback) host).getPlaybackStateCode():PlaybackStateCompat.STATE_ERROR;
        if(message == null){
            message = "";
        }
        ((MusicService) service).reportPlaybackState(state , message);
    }
}
