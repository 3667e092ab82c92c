// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2rx;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.fetch.FetchHandler;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/** Rx view of a namespace; it shares downloads with Fetch instances of the same namespace. */
public interface RxFetch {
    boolean isClosed();

    void close();

    /** The managed downloads among the ids, read when the result is subscribed to. */
    Convertible<List<Download>> getDownloads(List<Integer> idList);

    final class Impl {
        private Impl() {
        }

        public static RxFetch getInstance(FetchConfiguration fetchConfiguration) {
            return new RxFetchImpl(FetchHandler.get(fetchConfiguration));
        }
    }
}

final class RxFetchImpl implements RxFetch {
    private final FetchHandler handler;
    private volatile boolean closed;

    RxFetchImpl(FetchHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public Convertible<List<Download>> getDownloads(List<Integer> idList) {
        if (closed) {
            throw new IllegalStateException("This RxFetch instance has been closed");
        }
        List<Integer> ids = new ArrayList<>(idList);
        return new Convertible<>(Flowable.fromCallable(() -> handler.getDownloads(ids)));
    }
}
