// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2.fetch.FetchHandler;
import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;

import java.util.List;

/**
 * Download manager for one namespace. All instances of a namespace share one in-memory store and
 * one set of listeners. Calls return at once; Func and listener callbacks arrive on the main
 * thread. Actions on an id that is not managed are ignored. Calls on a closed instance throw
 * IllegalStateException.
 */
public interface Fetch {
    boolean isClosed();

    /** Marks this instance closed; downloads of the namespace keep running. */
    void close();

    /** Queues the request; func gets the request (possibly renamed), func2 the reason it was refused. */
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch pause(int id);

    Fetch resume(int id);

    /** Stops a download that is not completed; the file is kept. */
    Fetch cancel(int id);

    /** Forgets the download; the file is kept. */
    Fetch remove(int id);

    /** Forgets the download and deletes its file. */
    Fetch delete(int id);

    Fetch removeAllWithStatus(Status status);

    Fetch deleteAllWithStatus(Status status);

    Fetch getDownloads(Func<List<Download>> func);

    Fetch getDownloadsWithStatus(Status status, Func<List<Download>> func);

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    final class Impl {
        private Impl() {
        }

        /** A new instance over the namespace of the configuration. */
        public static Fetch getInstance(FetchConfiguration fetchConfiguration) {
            return new FetchImpl(FetchHandler.get(fetchConfiguration));
        }
    }
}
