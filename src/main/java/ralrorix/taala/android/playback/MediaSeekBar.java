package ralrorix.taala.android.playback;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.playback.SeekBarProgressTask;

/**
 * A {@link android.widget.SeekBar} that controls the media transport controls of the media
 * session.
 */
@SuppressWarnings("FieldCanBeLocal")
public class MediaSeekBar extends AppCompatSeekBar {
    public TextView durationView, currentPositionView;
    public MediaControllerCompat mMediaController;
    public MediaControllerCallback mCallback;

    // Last playback state received from the controller
    public PlaybackStateCompat mLastPlaybackState;
    /**
     * One worker thread runs every position update, so ticks never overlap each other.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> positionUpdateTask;

    public OnSeekBarChangeListener mSeekListener;

    /**
     * Only one update task may be live at a time. Any pending one is cancelled before a new one
     * starts. The first tick comes 1000 ms after scheduling, then one every 100 ms.
     */
    public static void schedulePositionUpdates(MediaSeekBar seekBar) {
        // Cancel the current task if it exists
        if (seekBar.positionUpdateTask != null) {
            // Passing true also interrupts a tick that is already running.
            seekBar.positionUpdateTask.cancel(true);
        }

        // If we're not shutdown then schedule position updates
        if (!seekBar.executor.isShutdown()) {
            // Scheduling on a shut-down executor would throw RejectedExecutionException, so that
            // case is skipped.
            seekBar.positionUpdateTask = seekBar.executor.scheduleAtFixedRate(new SeekBarProgressTask(seekBar), 1000, 100, TimeUnit.MILLISECONDS);
        }


    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // When the user scrubs the seek bar, process the "seek" action.
        super.setOnSeekBarChangeListener(mSeekListener = new OnSeekBarChangeListener() {
            // Progress is in milliseconds, because max is the duration in ms. formatElapsedTime
            // takes seconds, so 125000 shows "2:05". This runs for both user and programmatic
            // changes.
            public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
                if (currentPositionView != null) {
                    currentPositionView.setText(DateUtils.formatElapsedTime(progress / 1000));
                }
            }

            // Periodic updates stop while the thumb is dragged, so they cannot pull it away from
            // the finger.
            public void onStartTrackingTouch(SeekBar bar) {
                if (MediaSeekBar.this.positionUpdateTask != null) {
                    MediaSeekBar.this.positionUpdateTask.cancel(true);
                }
            }

            public void onStopTrackingTouch(SeekBar bar) {
                if (mMediaController != null) {
                    // The released progress, in milliseconds, is handed to the controller.
                    mMediaController.getTransportControls().seekTo(getProgress());
                }

                // Updates resume even when no controller is attached.
                schedulePositionUpdates(MediaSeekBar.this);
            }
        });
    }


    /**
     * Registers an internal callback on the controller that keeps the seek bar UI in sync
     * with the session's metadata and playback state.
     */
    public void setMediaController(MediaControllerCompat mediaController) {
        if (mMediaController != null && mCallback != null) {
            mMediaController.unregisterCallback(mCallback);
            mCallback = null;
        }
        mMediaController = mediaController;
        if (mMediaController != null) {
            mCallback = new MediaControllerCallback();
            mMediaController.registerCallback(mCallback);

            // When it's first added make sure to update the states
            mCallback.onMetadataChanged(mMediaController.getMetadata());
            mCallback.onPlaybackStateChanged(mMediaController.getPlaybackState());
        }
    }

    /**
     * Keeps the seek bar in sync with the controller's metadata and playback state.
     */
    public class MediaControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // The state is kept so a later metadata change can replay it. It may be null. Every
            // state change restarts the schedule with a fresh 1000 ms delay.
            mLastPlaybackState = state;
            schedulePositionUpdates(MediaSeekBar.this);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Missing metadata or a missing key gives 0. The int cast wraps durations above
            // 2147483647 ms.
            final int DURATION = (int) (metadata != null ? metadata.getLong("android.media.metadata.DURATION") : 0);

            // Resetting progress fires onProgressChanged, so the position label shows 0:00 for the
            // new item.
            setProgress(0);
            setMax(DURATION);

            if (durationView != null) {
                durationView.setText(DateUtils.formatElapsedTime(DURATION / 1000));
            }

            // Set this in case the playback state was received about before metadata
            onPlaybackStateChanged(mLastPlaybackState);
        }

        @Override
        public void onSessionDestroyed() {
        }
    }

    /**
     * The internal listener must stay the only one. The constructor calls super to get past this
     * override.
     */
    @Override
    public final void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        throw new UnsupportedOperationException("Cannot add listeners to a MediaSeekBar");
    }

    public void setTvCurrentPos(TextView text) {
        currentPositionView = text;
    }

    public void setTvDuration(TextView text) {
        durationView = text;
    }


}
