// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

/** Settings of a Fetch namespace; build with Builder. */
public final class FetchConfiguration {
    private final String namespace;
    private final int concurrentLimit;
    private final Downloader<?, ?> httpDownloader;

    private FetchConfiguration(Builder b) {
        namespace = b.namespace;
        concurrentLimit = b.concurrentLimit;
        httpDownloader = b.httpDownloader;
    }

    public String getNamespace() { return namespace; }

    public int getConcurrentLimit() { return concurrentLimit; }

    /** The downloader set on the builder, or null. */
    public Downloader<?, ?> getHttpDownloader() { return httpDownloader; }

    public static final class Builder {
        private String namespace = "LibGlobalFetchLib";
        private int concurrentLimit = 1;
        private Downloader<?, ?> httpDownloader;

        /** The context is not needed by this stand-in (no database). */
        public Builder(Context context) {
        }

        /** Null or empty selects the global namespace "LibGlobalFetchLib". */
        public Builder setNamespace(String namespace) {
            this.namespace = namespace == null || namespace.isEmpty() ? "LibGlobalFetchLib" : namespace;
            return this;
        }

        public Builder setHttpDownloader(Downloader<?, ?> downloader) {
            this.httpDownloader = downloader;
            return this;
        }

        /** Number of downloads running at once (default 1); 0 keeps everything queued. */
        public Builder setDownloadConcurrentLimit(int downloadConcurrentLimit) {
            if (downloadConcurrentLimit < 0) {
                throw new IllegalArgumentException("Concurrent limit cannot be less than 0");
            }
            this.concurrentLimit = downloadConcurrentLimit;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
