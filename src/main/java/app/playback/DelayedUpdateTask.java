/*
 * Runnable that hands the owner's payload to its receiver through onNext, and only then marks the
 * owner as delivered.
 */
package app.playback;

public final class DelayedUpdateTask implements Runnable {
    public final PlaybackOwner owner;

    public DelayedUpdateTask(PlaybackOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PlaybackOwner owner = this.owner;
        owner.receiver.onNext(owner.payload);
        owner.delivered = true;
    }
}
