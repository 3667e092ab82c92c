// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import java.util.Set;

/**
 * Downloader the app subclasses. The stand-in engine itself always streams over
 * HttpURLConnection, one sequential stream per download, so these answers are not consulted.
 */
public class OkHttpDownloader implements Downloader<Object, Object> {
    private final FileDownloaderType fileDownloaderType;

    public OkHttpDownloader() {
        this(FileDownloaderType.SEQUENTIAL);
    }

    public OkHttpDownloader(FileDownloaderType fileDownloaderType) {
        this.fileDownloaderType = fileDownloaderType;
    }

    @Override
    public Integer getFileSlicingCount(ServerRequest request, long contentLength) {
        return null;
    }

    @Override
    public FileDownloaderType getRequestFileDownloaderType(ServerRequest request,
            Set<? extends FileDownloaderType> supportedFileDownloaderTypes) {
        return fileDownloaderType;
    }
}
