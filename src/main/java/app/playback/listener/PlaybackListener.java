/*
 * Marker interface for the queue's listener, which callers cast to MusicServiceCallback.
 */
package app.playback.listener;

public interface PlaybackListener {
}
