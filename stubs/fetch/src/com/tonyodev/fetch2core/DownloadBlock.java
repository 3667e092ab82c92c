// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2core;

/** A byte range of a download. This stand-in downloads sequentially and reports no blocks. */
public interface DownloadBlock {
    int getDownloadId();

    long getDownloadedBytes();
}
