// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2core;

import java.util.Set;

/** HTTP client strategy handed to FetchConfiguration.Builder.setHttpDownloader. */
public interface Downloader<T, R> {

    /** Slices for a PARALLEL download; null lets Fetch choose. */
    Integer getFileSlicingCount(ServerRequest request, long contentLength);

    /** Chooses SEQUENTIAL or PARALLEL among the supported types. */
    FileDownloaderType getRequestFileDownloaderType(ServerRequest request,
            Set<? extends FileDownloaderType> supportedFileDownloaderTypes);

    /** What the downloader is told about a request. */
    class ServerRequest {
        private final int id;
        private final String url;
        private final String file;
        private final String tag;
        private final long identifier;

        public ServerRequest(int id, String url, String file, String tag, long identifier) {
            this.id = id;
            this.url = url;
            this.file = file;
            this.tag = tag;
            this.identifier = identifier;
        }

        public int getId() { return id; }

        public String getUrl() { return url; }

        public String getFile() { return file; }

        public String getTag() { return tag; }

        public long getIdentifier() { return identifier; }
    }

    enum FileDownloaderType { SEQUENTIAL, PARALLEL }
}
