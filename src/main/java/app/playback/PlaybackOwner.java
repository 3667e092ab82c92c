package app.playback;

import io.reactivex.Observer;

/**
 * One pending delivery for DelayedUpdateTask: the observer, the value it gets, and whether it was
 * delivered.
 */
public final class PlaybackOwner {
    public Observer<Object> receiver;
    public Object payload;
    public boolean delivered;
}
