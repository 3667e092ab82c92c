/*
 * Runnable that moves a media seek bar to the current playback position. It uses the seek bar's
 * last saved playback state, first filling it from the seek bar's media controller when none is
 * saved. When the state is playing, it extrapolates the position from the time elapsed since the
 * state's last position update.
 */
package app.playback;

import android.os.SystemClock;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import ralrorix.taala.android.playback.MediaSeekBar;

public final class SeekBarProgressTask implements Runnable {
    public final MediaSeekBar seekBar;

    public SeekBarProgressTask(MediaSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        MediaSeekBar seekBar = this.seekBar;
        // If there is neither a saved state nor a controller, the bar is left unchanged.
        if (seekBar.mLastPlaybackState == null) {
            MediaControllerCompat controller = seekBar.mMediaController;
            if (controller != null) {
                seekBar.mLastPlaybackState = controller.getPlaybackState();
            }
        }

        PlaybackStateCompat state = seekBar.mLastPlaybackState;
        if (state != null) {
            long position = state.getPosition();
            // state 3 is playing: advance the position by the time since the last update
            if (state.getState() == 3) {
                long timeDiff = SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime();
                // Example: position 10000, 1500 ms elapsed and getPlaybackSpeed() of 1.0 give 11500.
                position = (long) ((int) timeDiff * state.getPlaybackSpeed() + position);
            }
            // The position is cast to int for the bar's progress.
            seekBar.setProgress((int) position);
        }
    }
}
