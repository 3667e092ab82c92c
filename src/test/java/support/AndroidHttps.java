/*
 * Routes every https connection in this JVM through a wrapper around the JDK's own https
 * connection. install() sets a stream handler factory whose handler opens the real connection
 * through a URL made before the factory existed, then wraps it in Connection. Connection keeps
 * streaming-mode requests in its own fields and passes them to the real connection only inside
 * getOutputStream, just before the body stream opens. Every other call forwards unchanged. Because
 * the JVM accepts only one factory, the first successful install() decides the handler for the
 * rest of the run.
 */
package support;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * The host's https as Android's HttpURLConnection behaves: a streaming mode set on a connection
 * that never writes a body (a GET) is ignored there, while the JDK's connection then tries to open
 * the body and refuses the GET. The Facebook SDK sets chunked mode on every Graph connection, so
 * its GETs (/me) need this. Connections here apply a streaming mode only when a body is written;
 * everything else is the JDK's connection.
 */
final class AndroidHttps {
    private AndroidHttps() {
    }

    /** Installs the https handler once per JVM (a second call, or another factory, leaves it as is). */
    static void install() {
        try {
            URL jdk = new URL("https://localhost/"); // made before the factory: keeps the JDK's own handler
            // Returning null for every protocol but https makes the JVM use its default handlers
            // for http, file, jar and the rest.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    // The spec is an absolute https URL with the same protocol as the context, so
                    // the new URL takes the context's handler (the JDK's) instead of asking the
                    // factory again; without this the handler would keep opening itself. The JDK's
                    // https handler returns an HttpsURLConnection, which the cast relies on.
                    return new Connection(u, (HttpsURLConnection) new URL(jdk, u.toString()).openConnection());
                }

                @Override
                protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                    // Same as above, with the caller's proxy passed on to the JDK connection.
                    return new Connection(u, (HttpsURLConnection) new URL(jdk, u.toString()).openConnection(p));
                }
            });
        } catch (Error | MalformedURLException alreadySet) {
            // the JVM keeps the factory set first
        }
    }

    /**
     * A decorator: each getter and setter goes to d, so callers see d's state rather than the
     * fields this object inherits from URLConnection. Only the streaming-mode setters and
     * getOutputStream behave differently.
     */
    private static final class Connection extends HttpsURLConnection {
        private final HttpsURLConnection d;
        /**
         * -1 means no mode was requested. Any value of 0 or more, including 0, counts as a request
         * and is applied when a body is written.
         */
        private int chunk = -1;
        /**
         * Takes both the int and the long overloads; the int is widened.
         */
        private long fixed = -1;

        Connection(URL url, HttpsURLConnection d) {
            super(url);
            this.d = d;
        }

        /**
         * These only record the request, so a GET that never writes a body leaves d without a
         * streaming mode.
         */
        @Override public void setChunkedStreamingMode(int n) { chunk = n; }
        @Override public void setFixedLengthStreamingMode(int n) { fixed = n; }
        @Override public void setFixedLengthStreamingMode(long n) { fixed = n; }

        @Override
        public OutputStream getOutputStream() throws IOException {
            // The fixed length wins when both modes were requested. For example, calling
            // setChunkedStreamingMode(4096) and then setFixedLengthStreamingMode(12) sends 12
            // bytes with a fixed length. The caller still has to call setDoOutput(true), which
            // reaches d through the forwarding setter.
            if (fixed >= 0) d.setFixedLengthStreamingMode(fixed);
            else if (chunk >= 0) d.setChunkedStreamingMode(chunk);
            return d.getOutputStream();
        }

        /**
         * From here on every member forwards to d, so headers, redirects, timeouts, TLS settings
         * and the response all come from the JDK's connection.
         */
        @Override public void connect() throws IOException { d.connect(); }
        @Override public void disconnect() { d.disconnect(); }
        @Override public boolean usingProxy() { return d.usingProxy(); }
        @Override public InputStream getInputStream() throws IOException { return d.getInputStream(); }
        @Override public InputStream getErrorStream() { return d.getErrorStream(); }
        @Override public int getResponseCode() throws IOException { return d.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return d.getResponseMessage(); }
        @Override public void setRequestMethod(String m) throws java.net.ProtocolException { d.setRequestMethod(m); }
        @Override public String getRequestMethod() { return d.getRequestMethod(); }
        @Override public void setInstanceFollowRedirects(boolean b) { d.setInstanceFollowRedirects(b); }
        @Override public boolean getInstanceFollowRedirects() { return d.getInstanceFollowRedirects(); }
        @Override public void setConnectTimeout(int t) { d.setConnectTimeout(t); }
        @Override public int getConnectTimeout() { return d.getConnectTimeout(); }
        @Override public void setReadTimeout(int t) { d.setReadTimeout(t); }
        @Override public int getReadTimeout() { return d.getReadTimeout(); }
        @Override public void setDoInput(boolean b) { d.setDoInput(b); }
        @Override public boolean getDoInput() { return d.getDoInput(); }
        @Override public void setDoOutput(boolean b) { d.setDoOutput(b); }
        @Override public boolean getDoOutput() { return d.getDoOutput(); }
        @Override public void setUseCaches(boolean b) { d.setUseCaches(b); }
        @Override public boolean getUseCaches() { return d.getUseCaches(); }
        @Override public void setIfModifiedSince(long t) { d.setIfModifiedSince(t); }
        @Override public long getIfModifiedSince() { return d.getIfModifiedSince(); }
        @Override public void setAllowUserInteraction(boolean b) { d.setAllowUserInteraction(b); }
        @Override public boolean getAllowUserInteraction() { return d.getAllowUserInteraction(); }
        @Override public void setRequestProperty(String k, String v) { d.setRequestProperty(k, v); }
        @Override public void addRequestProperty(String k, String v) { d.addRequestProperty(k, v); }
        @Override public String getRequestProperty(String k) { return d.getRequestProperty(k); }
        @Override public Map<String, List<String>> getRequestProperties() { return d.getRequestProperties(); }
        @Override public String getHeaderField(String k) { return d.getHeaderField(k); }
        @Override public String getHeaderField(int n) { return d.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return d.getHeaderFieldKey(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return d.getHeaderFields(); }
        @Override public long getHeaderFieldDate(String k, long def) { return d.getHeaderFieldDate(k, def); }
        @Override public Permission getPermission() throws IOException { return d.getPermission(); }
        @Override public String getCipherSuite() { return d.getCipherSuite(); }
        @Override public Certificate[] getLocalCertificates() { return d.getLocalCertificates(); }
        @Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException { return d.getServerCertificates(); }
        @Override public Principal getPeerPrincipal() throws SSLPeerUnverifiedException { return d.getPeerPrincipal(); }
        @Override public Principal getLocalPrincipal() { return d.getLocalPrincipal(); }
        @Override public void setHostnameVerifier(HostnameVerifier v) { d.setHostnameVerifier(v); }
        @Override public HostnameVerifier getHostnameVerifier() { return d.getHostnameVerifier(); }
        @Override public void setSSLSocketFactory(SSLSocketFactory f) { d.setSSLSocketFactory(f); }
        @Override public SSLSocketFactory getSSLSocketFactory() { return d.getSSLSocketFactory(); }
        /**
         * Log output names the underlying JDK connection, not this wrapper.
         */
        @Override public String toString() { return d.toString(); }
    }
}
