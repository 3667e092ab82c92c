// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2;

/** Download status; ordinal() equals getValue(), as in the library. */
public enum Status {
    NONE(0), QUEUED(1), DOWNLOADING(2), PAUSED(3), COMPLETED(4), CANCELLED(5), FAILED(6), REMOVED(7),
    DELETED(8), ADDED(9);

    private final int value;

    Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
