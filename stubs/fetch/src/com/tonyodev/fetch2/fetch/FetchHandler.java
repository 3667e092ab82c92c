// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2.fetch;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

/**
 * The download engine of one namespace: an in-memory store of downloads (in enqueue order), worker
 * threads that stream each download over HttpURLConnection into its file, and listeners that are
 * called on the main thread. All state is guarded by this object's lock. A worker keeps writing
 * only while it still owns its download (same token, still DOWNLOADING, still in the store), and
 * it checks that and writes under the lock, so after pause, cancel, remove or delete returns no
 * more bytes reach the file.
 */
public final class FetchHandler {
    private static final Map<String, FetchHandler> HANDLERS = new HashMap<>();
    private static final long PROGRESS_INTERVAL_NANOS = 2_000_000_000L;
    private static final int TIMEOUT_MILLIS = 20_000;

    private final int concurrentLimit;
    /**
     * Downloads live only in this in-memory map, so none of them survive a restart of the process,
     * unlike the library, which keeps its downloads in a database.
     */
    private final Map<Integer, Info> store = new LinkedHashMap<>();
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler ui = new Handler(Looper.getMainLooper());
    private final ExecutorService workers;

    /** The handler of the configuration's namespace; the first configuration sets the limit. */
    public static FetchHandler get(FetchConfiguration config) {
        synchronized (HANDLERS) {
            return HANDLERS.computeIfAbsent(config.getNamespace(),
                    ns -> new FetchHandler(ns, config.getConcurrentLimit()));
        }
    }

    private FetchHandler(String namespace, int concurrentLimit) {
        this.concurrentLimit = concurrentLimit;
        workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fetch-" + namespace);
            t.setDaemon(true);
            return t;
        });
    }

    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FetchListener listener) {
        listeners.remove(listener);
    }

    /** Posts func.call(result) to the main thread; a null func is skipped. */
    public <R> void reply(Func<R> func, R result) {
        if (func != null) {
            ui.post(() -> func.call(result));
        }
    }

    private interface Event {
        void send(FetchListener listener, Download download);
    }

    /** Posts the event with a snapshot of d to every listener, on the main thread. */
    private void fire(Info d, Event event) {
        Download snapshot = d.copy();
        ui.post(() -> {
            for (FetchListener listener : listeners) {
                event.send(listener, snapshot);
            }
        });
    }

    /** Sets the status, detaches any worker, tells the listeners and starts queued downloads. */
    private void move(Info d, Status status, Event event) {
        d.status = status;
        d.worker = null;
        fire(d, event);
        schedule();
    }

    /** Snapshots of the downloads with the given status, or of all when status is null. */
    public synchronized List<Download> getDownloadsWithStatus(Status status) {
        List<Download> result = new ArrayList<>();
        for (Info d : store.values()) {
            if (status == null || d.status == status) {
                result.add(d.copy());
            }
        }
        return result;
    }

    /** Snapshots of the managed downloads among the ids, each once, in id-list order. */
    public synchronized List<Download> getDownloads(List<Integer> ids) {
        List<Download> result = new ArrayList<>();
        for (Integer id : new LinkedHashSet<>(ids)) {
            Info d = store.get(id);
            if (d != null) {
                result.add(d.copy());
            }
        }
        return result;
    }

    public synchronized void enqueue(Request request, Func<Request> func, Func<Error> func2) {
        Info same = null;
        for (Info d : store.values()) {
            if (d.id == request.getId() || d.file.equals(request.getFile())) {
                same = d;
                break;
            }
        }
        boolean taken = same != null || new File(request.getFile()).length() > 0;
        switch (request.getEnqueueAction()) {
            case DO_NOT_ENQUEUE_IF_EXISTING:
                if (taken) {
                    reply(func2, Error.REQUEST_WITH_FILE_PATH_ALREADY_EXIST);
                    return;
                }
                break;
            case INCREMENT_FILE_NAME:
                if (taken) {
                    request = renamed(request);
                    same = null;
                }
                break;
            case UPDATE_ACCORDINGLY:
                if (same != null) {
                    same.apply(request);
                    reply(func, request);
                    if (same.status == Status.COMPLETED) {
                        fire(same, FetchListener::onCompleted);
                    } else if (same.status == Status.PAUSED || same.status == Status.FAILED
                            || same.status == Status.CANCELLED) {
                        same.error = Error.NONE;
                        move(same, Status.QUEUED, (l, s) -> l.onQueued(s, false));
                    }
                    return;
                }
                break;
            default: // REPLACE_EXISTING: the old download stops and is forgotten, the file is rewritten
                if (same != null) {
                    same.worker = null;
                    store.remove(same.id);
                }
        }
        Info d = new Info(request);
        store.put(d.id, d);
        reply(func, request);
        // onQueued always reports waitingOnNetwork as false, because this stub never checks
        // connectivity or a required network type, whereas the library holds a download until the
        // network it needs is available.
        fire(d, (l, s) -> {
            l.onAdded(s);
            l.onQueued(s, false);
        });
        schedule();
    }

    /** Same request with the file renamed to "name (n).ext" for the first free n. */
    private Request renamed(Request request) {
        File file = new File(request.getFile());
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; ; n++) {
            String path = new File(file.getParentFile(), base + " (" + n + ")" + ext).getPath();
            boolean used = new File(path).exists();
            for (Info d : store.values()) {
                used |= d.file.equals(path);
            }
            if (!used) {
                Request copy = new Request(request.getUrl(), path);
                copy.setTag(request.getTag());
                copy.setIdentifier(request.getIdentifier());
                copy.setGroupId(request.getGroupId());
                copy.setEnqueueAction(request.getEnqueueAction());
                return copy;
            }
        }
    }

    public synchronized void pause(int id) {
        Info d = store.get(id);
        if (d != null && (d.status == Status.QUEUED || d.status == Status.DOWNLOADING)) {
            move(d, Status.PAUSED, FetchListener::onPaused);
        }
    }

    public synchronized void resume(int id) {
        Info d = store.get(id);
        if (d != null && d.status == Status.PAUSED) {
            move(d, Status.QUEUED, FetchListener::onResumed);
        }
    }

    public synchronized void cancel(int id) {
        Info d = store.get(id);
        if (d != null && d.status != Status.COMPLETED && d.status != Status.CANCELLED) {
            move(d, Status.CANCELLED, FetchListener::onCancelled);
        }
    }

    /** Forgets the download (status REMOVED), or with deleteFile also deletes its file (DELETED). */
    public synchronized void remove(int id, boolean deleteFile) {
        Info d = store.remove(id);
        if (d != null && deleteFile) {
            new File(d.file).delete();
            move(d, Status.DELETED, FetchListener::onDeleted);
        } else if (d != null) {
            move(d, Status.REMOVED, FetchListener::onRemoved);
        }
    }

    public synchronized void removeAllWithStatus(Status status, boolean deleteFiles) {
        for (Download d : getDownloadsWithStatus(status)) {
            remove(d.getId(), deleteFiles);
        }
    }

    /** Starts queued downloads, oldest first, while fewer than the limit are downloading. */
    private void schedule() {
        int running = 0;
        for (Info d : store.values()) {
            if (d.status == Status.DOWNLOADING) {
                running++;
            }
        }
        for (Info d : store.values()) {
            if (running >= concurrentLimit) {
                return;
            }
            if (d.status == Status.QUEUED) {
                d.status = Status.DOWNLOADING;
                Object token = new Object();
                d.worker = token;
                running++;
                workers.execute(() -> download(d, token));
            }
        }
    }

    private boolean owns(Info d, Object token) {
        return d.worker == token && d.status == Status.DOWNLOADING && store.get(d.id) == d;
    }

    private void download(Info d, Object token) {
        HttpURLConnection connection = null;
        OutputStream out = null;
        try {
            File file = new File(d.file);
            long start;
            synchronized (this) {
                if (!owns(d, token)) {
                    return;
                }
                // Continue a paused download if the file still holds exactly what was counted.
                start = d.downloaded > 0 && file.length() == d.downloaded ? d.downloaded : 0;
            }
            // The transfer always goes through HttpURLConnection via connect below, and the
            // Downloader set on FetchConfiguration is never read, whereas the library downloads
            // through the configured Downloader.
            connection = connect(d.url, start);
            int code = connection.getResponseCode();
            if (code == 416 && start > 0) {
                connection.disconnect();
                start = 0;
                connection = connect(d.url, 0);
                code = connection.getResponseCode();
            }
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Failure(Error.HTTP_NOT_FOUND, "HTTP 404 for " + d.url);
            }
            if (code < 200 || code > 299) {
                throw new Failure(Error.REQUEST_NOT_SUCCESSFUL, "HTTP " + code + " for " + d.url);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                start = 0;
            }
            long length = connection.getContentLengthLong();
            InputStream in = connection.getInputStream();
            synchronized (this) {
                if (!owns(d, token)) {
                    return;
                }
                File parent = file.getAbsoluteFile().getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                out = new FileOutputStream(file, start > 0);
                d.downloaded = start;
                d.total = length < 0 ? -1 : start + length;
                fire(d, (l, s) -> l.onStarted(s, Collections.<DownloadBlock>emptyList(), 1));
            }
            byte[] buffer = new byte[8192];
            long began = System.nanoTime();
            long lastReport = began;
            for (int n; (n = in.read(buffer)) != -1; ) {
                synchronized (this) {
                    if (!owns(d, token)) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    d.downloaded += n;
                    long now = System.nanoTime();
                    if (now - lastReport >= PROGRESS_INTERVAL_NANOS) {
                        lastReport = now;
                        long bytesPerSecond = (long) ((d.downloaded - start) / ((now - began) / 1e9));
                        long eta = d.total < 1 || bytesPerSecond < 1
                                ? -1 : (d.total - d.downloaded) * 1000 / bytesPerSecond;
                        fire(d, (l, s) -> l.onProgress(s, eta, bytesPerSecond));
                    }
                }
            }
            out.close();
            synchronized (this) {
                if (!owns(d, token)) {
                    return;
                }
                if (d.total > 0 && d.downloaded < d.total) {
                    throw new IOException("Connection closed after " + d.downloaded + " of " + d.total + " bytes");
                }
                d.total = d.downloaded;
                move(d, Status.COMPLETED, FetchListener::onCompleted);
            }
        } catch (Throwable t) {
            Error error = classify(t);
            synchronized (this) {
                if (owns(d, token)) {
                    d.error = error;
                    move(d, Status.FAILED, (l, s) -> l.onError(s, error, t));
                }
            }
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
                // nothing more to write
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Opens a GET from start (Range), following up to 5 redirects, also between http and https. */
    private static HttpURLConnection connect(String url, long start) throws IOException {
        for (int hops = 0; ; hops++) {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(TIMEOUT_MILLIS);
            c.setReadTimeout(TIMEOUT_MILLIS);
            c.setInstanceFollowRedirects(true);
            if (start > 0) {
                c.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = c.getResponseCode();
            String location = c.getHeaderField("Location");
            if (hops < 5 && location != null && code / 100 == 3 && code != 304) {
                url = new URL(new URL(url), location).toString();
                c.disconnect();
                continue;
            }
            return c;
        }
    }

    private static Error classify(Throwable t) {
        String message = String.valueOf(t.getMessage());
        return t instanceof Failure ? ((Failure) t).error
                : t instanceof UnknownHostException ? Error.UNKNOWN_HOST
                : t instanceof SocketTimeoutException ? Error.CONNECTION_TIMED_OUT
                : t instanceof ConnectException || t instanceof NoRouteToHostException ? Error.NO_NETWORK_CONNECTION
                : t instanceof FileNotFoundException ? Error.FILE_NOT_CREATED
                : message.contains("ENOSPC") || message.contains("No space left") ? Error.NO_STORAGE_SPACE
                : t instanceof IOException ? Error.UNKNOWN_IO_ERROR : Error.UNKNOWN;
    }

    private static final class Failure extends IOException {
        private static final long serialVersionUID = 1L;
        final transient Error error;

        Failure(Error error, String message) {
            super(message);
            this.error = error;
        }
    }

    /** A managed download. Store entries are mutable under the lock; listeners get copies. */
    private static final class Info implements Download {
        final int id;
        final String url;
        final String file;
        String tag;
        long identifier;
        int group;
        Status status = Status.QUEUED;
        Error error = Error.NONE;
        long downloaded;
        long total = -1;
        Object worker;

        Info(Request request) {
            id = request.getId();
            url = request.getUrl();
            file = request.getFile();
            apply(request);
        }

        private Info(Info o) {
            id = o.id;
            url = o.url;
            file = o.file;
            tag = o.tag;
            identifier = o.identifier;
            group = o.group;
            status = o.status;
            error = o.error;
            downloaded = o.downloaded;
            total = o.total;
        }

        void apply(Request request) {
            tag = request.getTag();
            identifier = request.getIdentifier();
            group = request.getGroupId();
        }

        Info copy() { return new Info(this); }
        @Override public int getId() { return id; }
        @Override public String getUrl() { return url; }
        @Override public String getFile() { return file; }
        @Override public int getGroup() { return group; }
        @Override public long getIdentifier() { return identifier; }
        @Override public String getTag() { return tag; }
        @Override public Status getStatus() { return status; }
        @Override public Error getError() { return error; }
        @Override public long getDownloaded() { return downloaded; }
        @Override public long getTotal() { return total; }

        @Override
        public int getProgress() {
            return status == Status.COMPLETED ? 100 : total < 1 ? 0 : (int) Math.min(100, downloaded * 100 / total);
        }
    }
}
