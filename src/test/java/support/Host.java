package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.playback.MediaControllerHolder;
import app.playback.ModeStore;
import app.playback.queue.MetadataCache;
import app.playback.queue.QueueManager;
import app.playlist.AesEncryptor;
import app.playlist.UserPrefs;
import app.util.AppStrings;
import org.json.JSONArray;
import org.json.JSONObject;
import ralrorix.taala.android.offline.DownloadService;
import ralrorix.taala.android.singleton.App;
import ralrorix.taala.android.playback.MusicService;

import stubs.backend.Backend;

/**
 * The host's part for tests and the start command: the backend stand-in, started once per test JVM
 * on a free port with this JVM's HTTP(S) traffic routed through it; the content providers that the
 * manifest declares, started as Android starts them (Robolectric does not); and a helper that runs
 * the main looper until a condition holds.
 */
public final class Host {
    private static Backend.Handle handle;
    /** The services running in this test, by class name, and the last start id handed out. */
    private static final java.util.Map<String, Service> running = new java.util.HashMap<>();
    private static int startId;

    private Host() {
    }

    /**
     * Starts the backend stand-in (once) and this app's declared providers (the libraries'
     * initialisers such as Firebase's and Facebook's); returns the stand-in.
     */
    @SuppressWarnings("unchecked")
    public static Backend.Handle start() {
        AndroidHttps.install();
        Application app = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                if (provider.name.startsWith("androidx.core.content.FileProvider")) {
                    continue; // started on first use by the share sheet
                }
                Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // a bound media browser service: Android creates it on bindService; Robolectric needs it at hand
        running.clear();
        forgetMemory();
        Intent browse = new Intent("android.media.browse.MediaBrowserService").setPackage(app.getPackageName());
        for (ResolveInfo service : app.getPackageManager().queryIntentServices(browse, 0)) {
            ComponentName name = new ComponentName(app, service.serviceInfo.name);
            Intent bind = new Intent(browse.getAction()).setComponent(name);
            try {
                Service created = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()), bind).create().get();
                running.put(name.getClassName(), created);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, created.onBind(bind));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // an installed package is always signed; this one by a local test certificate
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010a0282010100c3a5f0e1d2b3c4a5b6c7d8e9f0a1b2c3d4e5f6a7b8c9d0e1f2")};
        return backend();
    }

    public static synchronized Backend.Handle backend() {
        if (handle == null) {
            try {
                handle = Backend.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            handle.applyToThisJvm();
        }
        return handle;
    }

    /**
     * The app's process ends: its media service goes, and with it what the app kept in memory.
     */
    public static void stop() {
        if (MusicService.instance != null) {
            MusicService.instance.onDestroy();
        }
        forgetMemory();
    }

    /** A fresh process: nothing kept in memory by the playback or downloads of an earlier test in this JVM. */
    private static void forgetMemory() {
        ModeStore.repeatMode = ModeStore.mode = ModeStore.shuffleMode = 0;
        MediaControllerHolder.mediaBrowser = null;
        MediaControllerHolder.mediaController = null;
        MediaControllerHolder.callbacks.clear();
        QueueManager.instance = null;
        MetadataCache.instance = null;
        AppStrings.downloadDatabase = null;
        // the download service's listener on the (JVM-wide) Fetch stand-in
        if (DownloadService.instance != null) {
            App.instance.getMusicFetch().removeListener(DownloadService.instance.downloadListener);
        }
        DownloadService.listenerRegistered = false;
    }

    /**
     * Starts each service of this app that the app asked Android to start (Robolectric only records
     * the requests), as the system does: created once, then handed each start command.
     */
    @SuppressWarnings("unchecked")
    public static void startRequestedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo target = app.getPackageManager().resolveService(intent, 0);
            if (target == null || !app.getPackageName().equals(target.serviceInfo.packageName)) {
                continue;
            }
            try {
                Service service = running.get(target.serviceInfo.name);
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(target.serviceInfo.name), intent).create().get();
                    running.put(target.serviceInfo.name, service);
                }
                service.onStartCommand(intent, 0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Registers a new user at the stand-in (as the sign-up screen would) and signs the app in as it; returns the rguid. */
    public static String signUp() throws Exception {
        AesEncryptor.loadSettings(App.instance);
        String email = "user" + System.nanoTime() + "@mail.example";
        String data = AesEncryptor.encrypt(new JSONObject().put("email", email).put("password", "secret1").toString());
        HttpURLConnection c = (HttpURLConnection) new URL(backend().base() + "/api.music.example/svc/register_app.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            String rguid = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("user").getString("rguid");
            UserPrefs.setRguid(rguid);
            return rguid;
        }
    }

    /** The stand-in's recorded calls of one kind ("#54", ...). */
    public static JSONArray events(String kind) {
        try (InputStream in = new URL(backend().base() + "/__stub/events?kind=" + URLEncoder.encode(kind, "UTF-8")).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("events");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper with the clock moving, a millisecond at a time, so the player's thread
     * gets its time too (the stand-in's songs last 1.5 s of that clock, one lasts minutes), until
     * done() holds or a minute has passed (15 s of that clock take about 20 s); returns done().
     */
    public static boolean runPlaying(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                break;
            }
        }
        return done.getAsBoolean();
    }

    /**
     * Runs posted main-thread work (and the network replies it waits for) until done() holds or the
     * time is up; returns done().
     */
    public static boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
