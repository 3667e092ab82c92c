// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2;

/** What enqueue does when a download with the same file (or id) is already managed. */
public enum EnqueueAction {
    /** Drop the managed download and start again from zero. */
    REPLACE_EXISTING(0),
    /** Download to "name (n).ext" instead. */
    INCREMENT_FILE_NAME(1),
    /** Fail with REQUEST_WITH_FILE_PATH_ALREADY_EXIST (also when the file is already on disk). */
    DO_NOT_ENQUEUE_IF_EXISTING(2),
    /** Keep the managed download: report it if completed, queue it again if stopped. */
    UPDATE_ACCORDINGLY(3);

    private final int value;

    EnqueueAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
