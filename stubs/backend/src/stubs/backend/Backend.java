/*
 * Backend stand-in (see ../../../README.md). Stands in for every network peer of the app: the
 * music backend at about twenty hosts, the media/image CDNs and checkip.amazonaws.com. This file
 * is the entry point and the HTTP server; it also acts as an HTTP proxy (absolute-URI requests and
 * CONNECT, ending TLS with a self-signed certificate for all those hosts). JDK 17 only.
 */
package stubs.backend;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Start with {@code stubs/backend/run.sh --port 8089} or in-process with {@link #start(int)}.
 * Options (command line, or the system property in brackets): --port (backend.port, 8089),
 * --bind (backend.bind, 127.0.0.1), --aes-file (backend.aesFile,
 * src/main/assets/backend.properties), --catalogue (backend.catalogue,
 * stubs/backend/catalogue.json), --work-dir (backend.workDir, ${java.io.tmpdir}/backend-stand-in).
 * Relative paths are resolved against the repository root (the first parent of user.dir holding
 * stubs/backend/catalogue.json).
 */
public final class Backend {
    static final String STORE_PASSWORD = "changeit";

    private Backend() {}

    public static void main(String[] args) throws Exception {
        Handle h = start(args);
        System.out.println("backend stand-in listening on " + h.bind + ":" + h.port());
        System.out.println("catalogue: " + h.api.cataloguePath);
        System.out.println("AES setting file: " + h.api.aesFile + (Files.exists(h.api.aesFile) ? "" : " (missing: sign-in/sign-up will be refused)"));
        System.out.println("client JVM flags: " + String.join(" ", h.clientJvmFlags()));
        System.out.println("admin: POST http://127.0.0.1:" + h.port() + "/__stub/premium?rguid=<rguid>  (see README.md)");
        Thread.currentThread().join();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with options from system properties. */
    public static Handle start(int port) throws IOException {
        return start("--port", String.valueOf(port));
    }

    /** Starts with command-line style options, e.g. start("--port", "0", "--aes-file", "x"). */
    public static Handle start(String... args) throws IOException {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("port", System.getProperty("backend.port", "8089"));
        o.put("bind", System.getProperty("backend.bind", "127.0.0.1"));
        o.put("aes-file", System.getProperty("backend.aesFile", "src/main/assets/backend.properties"));
        o.put("catalogue", System.getProperty("backend.catalogue", "stubs/backend/catalogue.json"));
        o.put("work-dir", System.getProperty("backend.workDir",
                Paths.get(System.getProperty("java.io.tmpdir"), "backend-stand-in").toString()));
        for (int k = 0; k + 1 < args.length; k += 2) {
            if (!args[k].startsWith("--") || !o.containsKey(args[k].substring(2)))
                throw new IllegalArgumentException("unknown option " + args[k]);
            o.put(args[k].substring(2), args[k + 1]);
        }
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        Path root = repoRoot();
        Api api = new Api(root.resolve(o.get("catalogue")), root.resolve(o.get("aes-file")));
        Path work = root.resolve(o.get("work-dir"));
        SSLContext server = Tls.serverContext(work, Api.allHosts());
        return new Handle(api, server, work.resolve("truststore.jks"), o.get("bind"), Integer.parseInt(o.get("port")));
    }

    static Path repoRoot() {
        Path p = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        for (Path q = p; q != null; q = q.getParent())
            if (Files.exists(q.resolve("stubs/backend/catalogue.json"))) return q;
        return p;
    }

    /** A BufferedInputStream that tells how many bytes it holds. */
    static final class Buffered extends BufferedInputStream {
        Buffered(InputStream in) { super(in); }

        int buffered() { return count - pos; }
    }

    /** A running stand-in. */
    public static final class Handle implements AutoCloseable {
        final Api api;
        final String bind;
        private final SSLContext serverTls;
        private final Path trustStore;
        private final ServerSocket socket;
        private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        private final java.util.Set<Socket> open = java.util.concurrent.ConcurrentHashMap.newKeySet();
        private volatile boolean stopped;

        Handle(Api api, SSLContext serverTls, Path trustStore, String bind, int port) throws IOException {
            this.api = api;
            this.bind = bind;
            this.serverTls = serverTls;
            this.trustStore = trustStore;
            socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(InetAddress.getByName(bind), port), 100);
            pool.execute(this::acceptLoop);
        }

        public int port() { return socket.getLocalPort(); }

        public void stop() {
            stopped = true;
            try { socket.close(); } catch (IOException ignored) { }
            for (Socket s : open) try { s.close(); } catch (IOException ignored) { }
            pool.shutdownNow();
        }

        @Override public void close() { stop(); }

        /** JKS trust store holding the stand-in's certificate (password {@code changeit}). */
        public Path trustStore() { return trustStore; }

        public String trustStorePassword() { return STORE_PASSWORD; }

        /** Base URL for direct requests: base() + "/" + host + path. */
        public String base() { return "http://127.0.0.1:" + port(); }

        /** Sets or clears premium for a user by rguid or e-mail; false if no such user. */
        public boolean setPremium(String rguidOrEmail, boolean premium) { return api.setPremium(rguidOrEmail, premium); }

        /** Holds (true) or releases the media CDNs' answers: while held, a media request waits. */
        public void holdMedia(boolean held) { api.holdMedia(held); }

        /** Sets a user's display language (userdata.display_lang) by rguid or e-mail; false if no such user. */
        public boolean setDisplayLanguage(String rguidOrEmail, String lang) { return api.setDisplayLanguage(rguidOrEmail, lang); }

        /** The -D flags a client JVM needs to reach the stand-in as its proxy. */
        public List<String> clientJvmFlags() {
            List<String> l = new ArrayList<>();
            clientProperties().forEach((k, v) -> l.add("-D" + k + "=" + v));
            return l;
        }

        public Map<String, String> clientProperties() {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("http.proxyHost", "127.0.0.1");
            m.put("http.proxyPort", String.valueOf(port()));
            m.put("https.proxyHost", "127.0.0.1");
            m.put("https.proxyPort", String.valueOf(port()));
            m.put("javax.net.ssl.trustStore", trustStore.toString());
            m.put("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
            m.put("javax.net.ssl.trustStoreType", "JKS");
            return m;
        }

        /** An SSLContext that trusts the stand-in's certificate (and nothing else). */
        public SSLContext clientSslContext() {
            try {
                KeyStore ks = KeyStore.getInstance("JKS");
                try (InputStream in = Files.newInputStream(trustStore)) { ks.load(in, STORE_PASSWORD.toCharArray()); }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(ks);
                SSLContext c = SSLContext.getInstance("TLS");
                c.init(null, tmf.getTrustManagers(), null);
                return c;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * For in-process tests: routes this JVM's HttpURLConnection/HttpsURLConnection traffic
         * through the stand-in (proxy properties, trust store properties, default SSL context).
         */
        public void applyToThisJvm() {
            clientProperties().forEach(System::setProperty);
            SSLContext c = clientSslContext();
            SSLContext.setDefault(c);
            HttpsURLConnection.setDefaultSSLSocketFactory(c.getSocketFactory());
        }

        private void acceptLoop() {
            while (!stopped) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    if (!stopped) e.printStackTrace();
                } catch (RuntimeException e) {
                    if (!stopped) throw e;
                }
            }
        }

        private void serve(Socket s) {
            open.add(s);
            try (s) {
                s.setSoTimeout(120_000);
                conversation(s, new Buffered(s.getInputStream()), new BufferedOutputStream(s.getOutputStream()), null);
            } catch (IOException ignored) {
                // client went away
            } finally {
                open.remove(s);
            }
        }

        /** Serves requests on one connection; tunnelHost is set inside a CONNECT tunnel. */
        private void conversation(Socket s, InputStream in, OutputStream out, String tunnelHost) throws IOException {
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] parts = line.split(" ");
                if (parts.length < 3) { respond(out, "GET", Res.text(400, "bad request line\n"), false); return; }
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) headers.merge(h.substring(0, c).trim(), h.substring(c + 1).trim(), (a, b) -> a + "," + b);
                }
                String method = parts[0].toUpperCase();
                if (method.equals("CONNECT") && tunnelHost == null) {
                    String host = parts[1].replaceFirst(":\\d+$", "").toLowerCase();
                    if (!Api.allHosts().contains(host)) {
                        respond(out, method, Res.text(502, "backend stand-in does not serve " + host + "\n"), false);
                        return;
                    }
                    // bytes sent ahead of the answer (already in the buffer), taken before answering so
                    // that the client's TLS hello, sent after it, stays on the socket
                    byte[] early = new byte[in.available()];
                    int n = early.length == 0 ? 0 : in.read(early);
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    // with nothing read ahead, the plain layering form: the only one Conscrypt (the
                    // default provider under Robolectric) offers
                    SSLSocket tls = (SSLSocket) (n > 0 ? serverTls.getSocketFactory().createSocket(s,
                            new ByteArrayInputStream(early, 0, n), true)
                            : serverTls.getSocketFactory().createSocket(s, host, s.getPort(), true));
                    tls.setUseClientMode(false);
                    tls.startHandshake();
                    conversation(tls, new BufferedInputStream(tls.getInputStream()), new BufferedOutputStream(tls.getOutputStream()), host);
                    return;
                }
                if ("100-continue".equalsIgnoreCase(headers.get("Expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = readBody(in, headers);
                Req r = new Req(method, headers, body, tunnelHost != null,
                        s.getInetAddress() == null ? "127.0.0.1" : s.getInetAddress().getHostAddress());
                // the app glues names into URLs unencoded (name=Meera Kulkarni): the target is all between method and version
                resolveTarget(r, line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' ')), tunnelHost);
                Res res;
                try {
                    res = api.handle(r);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    res = Res.json(500, Json.obj("status", "0", "msg", "stand-in error: " + e));
                }
                // An HTTP/1.0 request always closes the connection, even when it sends Connection:
                // keep-alive. An HTTP/1.1 request stays open unless it sends Connection: close.
                boolean keep = !"close".equalsIgnoreCase(headers.get("Connection")) && !parts[parts.length - 1].equals("HTTP/1.0");
                respond(out, method, res, keep);
                if (!keep) return;
            }
        }
    }

    /** Works out host, path and query from an absolute URI, a tunnel, /host/path or Host. */
    static void resolveTarget(Req r, String target, String tunnelHost) {
        String host, pathQuery;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            // Spaces in an absolute URI are turned into %20 before parsing, so a target such as
            // /search?name=Meera Kulkarni is served where a strict HTTP server would refuse the
            // request line.
            URI u = URI.create(target.replace(" ", "%20"));
            host = u.getHost();
            pathQuery = u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
        } else {
            host = tunnelHost != null ? tunnelHost : r.headers.getOrDefault("Host", "127.0.0.1");
            pathQuery = target;
        }
        host = host == null ? "127.0.0.1" : host.replaceFirst(":\\d+$", "").toLowerCase();
        int q = pathQuery.indexOf('?');
        String path = q < 0 ? pathQuery : pathQuery.substring(0, q);
        r.rawQuery = q < 0 ? "" : pathQuery.substring(q + 1);
        if (Api.isDirectHost(host)) {
            // fallback form: http://127.0.0.1:P/<host>/<path>
            String[] seg = path.split("/", 3);
            if (seg.length >= 2 && Api.allHosts().contains(seg[1].toLowerCase())) {
                host = seg[1].toLowerCase();
                path = "/" + (seg.length > 2 ? seg[2] : "");
            } else {
                host = "127.0.0.1";
            }
        }
        r.host = host;
        r.path = path.isEmpty() ? "/" : path;
        r.collectParams();
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (b.size() > 65536) throw new IOException("line too long");
            b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        byte[] raw = b.toByteArray();
        int len = raw.length > 0 && raw[raw.length - 1] == '\r' ? raw.length - 1 : raw.length;
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(raw, 0, len)).toString();
        } catch (CharacterCodingException e) {
            return new String(raw, 0, len, StandardCharsets.ISO_8859_1);
        }
    }

    static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        // Only a Transfer-Encoding header that equals "chunked" is decoded. A coding list such as
        // "gzip, chunked" falls through to Content-Length, or to an empty body, although HTTP/1.1
        // treats a final chunked coding as deciding the message length.
        if ("chunked".equalsIgnoreCase(headers.getOrDefault("Transfer-Encoding", ""))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while (true) {
                String sz = readLine(in);
                if (sz == null) break;
                int n = Integer.parseInt(sz.replaceFirst(";.*", "").trim(), 16);
                if (n == 0) {
                    while ((sz = readLine(in)) != null && !sz.isEmpty()) { /* trailers */ }
                    break;
                }
                b.write(in.readNBytes(n));
                readLine(in);
            }
            return b.toByteArray();
        }
        String cl = headers.get("Content-Length");
        // With neither chunked coding nor Content-Length, the body is taken as empty, as HTTP/1.1
        // does for requests. The body is never read until the connection closes.
        return cl == null ? new byte[0] : in.readNBytes(Integer.parseInt(cl.trim()));
    }

    static void respond(OutputStream out, String method, Res res, boolean keep) throws IOException {
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(res.status).append(' ').append(reason(res.status)).append("\r\n");
        h.append("Content-Type: ").append(res.type).append("\r\n");
        h.append("Content-Length: ").append(res.body.length).append("\r\n");
        h.append("Connection: ").append(keep ? "keep-alive" : "close").append("\r\n");
        // Every answer carries Cache-Control: no-store and an exact Content-Length, whatever the
        // handler returned, so no client caches a response or waits for the connection to close.
        h.append("Cache-Control: no-store\r\n");
        res.headers.forEach((k, v) -> h.append(k).append(": ").append(v).append("\r\n"));
        h.append("\r\n");
        out.write(h.toString().getBytes(StandardCharsets.UTF_8));
        if (!method.equals("HEAD")) out.write(res.body);
        out.flush();
    }

    static String reason(int s) {
        switch (s) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 400: return "Bad Request";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 416: return "Range Not Satisfiable";
            case 502: return "Bad Gateway";
            // Codes not listed get the generic phrase "OK" below 400 and "Error" from 400 up, not
            // the standard reason phrases. For example, 500 is sent as "500 Error" rather than
            // "500 Internal Server Error".
            default: return s < 400 ? "OK" : "Error";
        }
    }

    /** One request, with its parameters merged from headers, form/JSON body and query string. */
    static final class Req {
        final String method, remote;
        final Map<String, String> headers;
        final byte[] body;
        final boolean tls;
        String host, path, rawQuery;
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Req(String method, Map<String, String> headers, byte[] body, boolean tls, String remote) {
            this.method = method;
            this.headers = headers;
            this.body = body;
            this.tls = tls;
            this.remote = remote;
        }

        /** Headers first, then body, then query string, so later sources win on a clash. */
        void collectParams() {
            params.putAll(headers);
            String type = headers.getOrDefault("Content-Type", "").toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{")) {
                try {
                    Object o = Json.parse(text);
                    if (o instanceof Map) ((Map<?, ?>) o).forEach((k, v) ->
                            params.put(String.valueOf(k), v instanceof Map || v instanceof List ? Json.write(v) : String.valueOf(v)));
                } catch (RuntimeException ignored) { /* not JSON after all */ }
            } else if (!text.isEmpty() && (type.contains("form") || text.contains("="))) {
                form(text, params);
            }
            form(rawQuery, params);
        }

        static void form(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int e = pair.indexOf('=');
                String k = e < 0 ? pair : pair.substring(0, e), v = e < 0 ? "" : pair.substring(e + 1);
                into.put(decode(k), decode(v));
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        String p(String k) { return params.getOrDefault(k, "").trim(); }
    }

    /** One response. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Res json(int status, Object o) {
            return new Res(status, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
        }

        static Res json(Object o) { return json(200, o); }

        static Res text(int status, String s) {
            return new Res(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Res html(int status, String title, String body) {
            String h = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1>" + body + "</body></html>";
            return new Res(status, "text/html; charset=utf-8", h.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Self-signed certificate for all hosts, made once with the JDK's keytool and cached. */
    static final class Tls {
        private Tls() {}

        static synchronized SSLContext serverContext(Path dir, List<String> hosts) throws IOException {
            Files.createDirectories(dir);
            TreeSet<String> sorted = new TreeSet<>(hosts);
            String tag = Integer.toHexString(String.join(",", sorted).hashCode());
            Path ks = dir.resolve("stand-in-" + tag + ".p12"), ts = dir.resolve("truststore.jks");
            char[] pw = STORE_PASSWORD.toCharArray();
            try (FileChannel ch = FileChannel.open(dir.resolve(".lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE)) {
                FileLock lock = ch.lock(); // released when the channel closes
                if (!Files.exists(ks)) {
                    StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1,dns:localhost");
                    for (String h : sorted) san.append(",dns:").append(h);
                    Path tmp = dir.resolve("tmp-" + ProcessHandle.current().pid() + ".p12");
                    Files.deleteIfExists(tmp);
                    Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                            "-genkeypair", "-alias", "backend-stand-in", "-keyalg", "RSA", "-keysize", "2048",
                            "-validity", "3650", "-dname", "CN=backend stand-in", "-ext", san.toString(),
                            "-keystore", tmp.toString(), "-storetype", "PKCS12",
                            "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                            .redirectErrorStream(true).start();
                    String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    if (p.waitFor() != 0) throw new IOException("keytool failed: " + outText);
                    Files.move(tmp, ks, StandardCopyOption.REPLACE_EXISTING);
                }
                KeyStore key = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(ks)) { key.load(in, pw); }
                Certificate cert = key.getCertificate("backend-stand-in");
                KeyStore trust = KeyStore.getInstance("JKS");
                trust.load(null, pw);
                trust.setCertificateEntry("backend-stand-in", cert);
                Path tmpTs = dir.resolve("truststore-" + ProcessHandle.current().pid() + ".tmp");
                try (OutputStream o = Files.newOutputStream(tmpTs)) { trust.store(o, pw); }
                Files.move(tmpTs, ts, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(key, pw);
                SSLContext c = SSLContext.getInstance("TLS");
                c.init(kmf.getKeyManagers(), null, null);
                return c;
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException("TLS setup failed", e);
            }
        }
    }
}
