// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/** FetchListener whose methods do nothing; override the ones needed. */
public abstract class AbstractFetchListener implements FetchListener {
    @Override public void onAdded(Download download) { }
    @Override public void onQueued(Download download, boolean waitingOnNetwork) { }
    @Override public void onStarted(Download download, List<? extends DownloadBlock> blocks, int totalBlocks) { }
    @Override public void onProgress(Download download, long etaMillis, long bytesPerSecond) { }
    @Override public void onCompleted(Download download) { }
    @Override public void onError(Download download, Error error, Throwable throwable) { }
    @Override public void onPaused(Download download) { }
    @Override public void onResumed(Download download) { }
    @Override public void onCancelled(Download download) { }
    @Override public void onRemoved(Download download) { }
    @Override public void onDeleted(Download download) { }
}
