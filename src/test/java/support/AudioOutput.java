package support;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The device's audio output. Robolectric's AudioTrack counts every written frame as played at
 * once, so a player reaches the end of a song as soon as it is decoded; a device plays the frames
 * at the track's sample rate. Here the playback head moves with the (test) clock while the track
 * plays, up to the frames written (where it waits for more); pause stops it, flush empties the
 * track. Registered for every
 * test in robolectric.properties.
 */
@Implements(AudioTrack.class)
public class AudioOutput extends ShadowAudioTrack {
    @RealObject AudioTrack track;
    /** Frames played before the current stretch of playing, and when that stretch began (-1: not playing). */
    private long playedFrames;
    private long playingSince = -1;

    private synchronized long played() {
        long now = SystemClock.uptimeMillis();
        return playedFrames + (playingSince < 0 ? 0 : (now - playingSince) * track.getSampleRate() / 1000);
    }

    @Override
    @Implementation
    protected void play() {
        super.play();
        synchronized (this) {
            if (playingSince < 0) {
                playingSince = SystemClock.uptimeMillis();
            }
        }
    }

    @Implementation
    protected synchronized void native_pause() {
        playedFrames = Math.min(played(), super.getPlaybackHeadPosition());
        playingSince = -1;
    }

    @Override
    @Implementation
    protected synchronized void flush() {
        super.flush();
        playedFrames = 0;
        if (playingSince >= 0) {
            playingSince = SystemClock.uptimeMillis();
        }
    }

    @Override
    @Implementation
    protected synchronized int getPlaybackHeadPosition() {
        long played = played();
        long written = super.getPlaybackHeadPosition();
        if (played > written && playingSince >= 0) {
            // an underrun: the head waits at the last written frame
            playedFrames = written;
            playingSince = SystemClock.uptimeMillis();
            played = written;
        }
        return (int) played;
    }
}
