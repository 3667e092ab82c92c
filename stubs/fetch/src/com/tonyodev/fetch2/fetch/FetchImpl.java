// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2.fetch;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Func;

import java.util.List;

/** Fetch over the shared FetchHandler of a namespace. */
public class FetchImpl implements Fetch {
    private final FetchHandler handler;
    private volatile boolean closed;

    public FetchImpl(FetchHandler handler) {
        this.handler = handler;
    }

    private FetchHandler open() {
        if (closed) {
            // On a closed instance this stub throws IllegalStateException, where the library
            // throws its FetchException.
            throw new IllegalStateException("This Fetch instance has been closed");
        }
        return handler;
    }

    @Override public boolean isClosed() { return closed; }
    @Override public void close() { closed = true; }
    @Override public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        open().enqueue(request, func, func2);
        return this;
    }
    @Override public Fetch pause(int id) { open().pause(id); return this; }
    @Override public Fetch resume(int id) { open().resume(id); return this; }
    @Override public Fetch cancel(int id) { open().cancel(id); return this; }
    @Override public Fetch remove(int id) { open().remove(id, false); return this; }
    @Override public Fetch delete(int id) { open().remove(id, true); return this; }
    @Override public Fetch removeAllWithStatus(Status s) { open().removeAllWithStatus(s, false); return this; }
    @Override public Fetch deleteAllWithStatus(Status s) { open().removeAllWithStatus(s, true); return this; }
    @Override public Fetch getDownloads(Func<List<Download>> func) {
        open().reply(func, handler.getDownloadsWithStatus(null));
        return this;
    }
    @Override public Fetch getDownloadsWithStatus(Status status, Func<List<Download>> func) {
        open().reply(func, handler.getDownloadsWithStatus(status));
        return this;
    }
    @Override public Fetch addListener(FetchListener listener) { open().addListener(listener); return this; }
    @Override public Fetch removeListener(FetchListener listener) { open().removeListener(listener); return this; }
}
