// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2;

/** Immutable snapshot of a managed download. */
public interface Download {
    int getId();

    String getUrl();

    String getFile();

    /** The request's groupId. */
    int getGroup();

    long getIdentifier();

    String getTag();

    Status getStatus();

    Error getError();

    long getDownloaded();

    /** Content length in bytes, or -1 while unknown. */
    long getTotal();

    /** 0..100; 0 while the total is unknown, 100 once completed. */
    int getProgress();
}
