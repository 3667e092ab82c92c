package ralrorix.taala.android.singleton;

import a.a.a.a.d;
import a.a.a.a.t;
import a.a.a.f;
import a.a.a.g;
import a.a.a.o_2;
import a.a.b.e;
import a.a.b.h_2;
import a.a.b.j_2;
import a.a.b.q_2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;

import com.google.firebase.analytics.FirebaseAnalytics;

import i.b.i.a1;

import java.util.Locale;
import java.util.Set;

import common.locale.util.LocaleHelper;
import app.media.core.util.AppLogger;
import app.playlist.ThemeHelper;
import app.playlist.UserPrefs;

/**
 * Application singleton: publishes itself in instance, keeps one analytics handle and lazily
 * builds the download clients.
 */
public class App extends i.u.b {
    public static App instance;
    public static FirebaseAnalytics analytics;
    public f musicFetch;
    public f imageFetch;
    public a.a.d.b fetchInstance;

    /**
     * Builds a new client on every call, so callers cache the result. An empty namespace falls
     * back to "LibGlobalFetchLib".
     */
    public final f createFetch(String namespace) {
        Context appContext = this.getApplicationContext();
        e<?, ?> defaultDownloader = a.a.a.a0.b.e_3;
        a.a.a.e defaultMode = a.a.a.a0.b.a_5;
        o_2 networkType = o_2.GLOBAL_OFF;
        q_2 logger = a.a.a.a0.b.g;
        j_2 defaultFileServer = a.a.a.a0.b.f;

        String tempDir = LocaleHelper.getTempDir(appContext);

        a.a.b.b storageResolver = new a.a.b.b(appContext, tempDir);
        a.a.a.q_2 defaultSort = a.a.a.a0.b.c;

        ParallelDownloader downloader = new ParallelDownloader();
        String fetchNamespace;
        if (namespace.length() == 0) {
            fetchNamespace = "LibGlobalFetchLib";
        } else {
            fetchNamespace = namespace;
        }
        // Tag the default logger with the namespace.
        boolean isDefaultLogger = logger instanceof h_2;
        // If the same logger object is reused across calls, disabling it here affects every
        // client. Only the first namespace renames its tag, since later calls no longer find
        // "fetch2".
        logger.setEnabled(false);
        if (isDefaultLogger) {
            h_2 defaultLogger = (h_2) logger;
            if ("fetch2".equals(defaultLogger.b)) {
                defaultLogger.b = fetchNamespace;
            }
        }
        g fetchParam = new g(appContext, fetchNamespace, 1, 2000L, false, downloader, networkType, logger, true, true,
                defaultFileServer, false, true, storageResolver, null, null, null, defaultSort, null, 300000L, true, -1,
                true, null);

        t moduleHolder = t.d;
        t.b module = t.a(fetchParam);
        g moduleConfiguration = module.f_3;
        String moduleNamespace = moduleConfiguration.b;
        a.a.b.o_2 handlerWrapper = module.g;
        Handler uiHandler = module.k;
        a.a.a.a.b fetchHandler = module.e;
        q_2 moduleLogger = moduleConfiguration.h;
        a.a.a.a.a_2 listenerCoordinator = module.l;
        a.a.a.u.g databaseManager = module.h;
        return new d(moduleNamespace, moduleConfiguration, handlerWrapper, uiHandler, fetchHandler, moduleLogger,
                listenerCoordinator, databaseManager);
    }

    /**
     * Rebuilt when missing or when a() reports true. It uses "AalayaMusicFetch", the same
     * namespace getMusicFetch passes to createFetch, but the two clients are cached in separate
     * fields.
     */
    public a.a.d.b getFetchInstance() {
        if (this.fetchInstance == null || this.fetchInstance != null && this.fetchInstance.a()) {
            String fetchNamespace = "AalayaMusicFetch";
            Context appContext = this.getApplicationContext();
            e<?, ?> defaultDownloader = a.a.a.a0.b.e_3;
            a.a.a.e defaultMode = a.a.a.a0.b.a_5;
            o_2 networkType = o_2.GLOBAL_OFF;
            q_2 logger = a.a.a.a0.b.g;
            j_2 defaultFileServer = a.a.a.a0.b.f;

            String tempDir = LocaleHelper.getTempDir(appContext);

            a.a.b.b storageResolver = new a.a.b.b(appContext, tempDir);
            a.a.a.q_2 defaultSort = a.a.a.a0.b.c;

            ParallelDownloader downloader = new ParallelDownloader();
            if ("AalayaMusicFetch".length() == 0) {
                fetchNamespace = "LibGlobalFetchLib";
            }
            // Tag the default logger with the namespace.
            boolean isDefaultLogger = logger instanceof h_2;
            logger.setEnabled(false);
            if (isDefaultLogger) {
                h_2 defaultLogger = (h_2) logger;
                if ("fetch2".equals(defaultLogger.b)) {
                    defaultLogger.b = fetchNamespace;
                }
            }
            g fetchParam = new g(appContext, fetchNamespace, 1, 2000L, false, downloader, networkType, logger, true,
                    true, defaultFileServer, false, true, storageResolver, null, null, null, defaultSort, null, 300000L,
                    true, -1, true, null);

            t moduleHolder = t.d;
            t.b module = t.a(fetchParam);
            g moduleConfiguration = module.f_3;
            String moduleNamespace = moduleConfiguration.b;
            a.a.b.o_2 handlerWrapper = module.g;
            Handler uiHandler = module.k;
            a.a.a.a.b fetchHandler = module.e;
            q_2 moduleLogger = moduleConfiguration.h;
            a.a.a.a.a_2 listenerCoordinator = module.l;
            a.a.a.u.g databaseManager = module.h;
            // Unlike createFetch, this builds an a.a.d.c rather than a d.
            this.fetchInstance = new a.a.d.c(moduleNamespace, moduleConfiguration, handlerWrapper, uiHandler,
                    fetchHandler, moduleLogger, listenerCoordinator, databaseManager);
        }
        return this.fetchInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int compatMode = i.b.c.j_2.b_3;
        a1.a = true;

        // Set before any other setup, so code that reaches App.instance during startup sees this
        // object.
        App.instance = this;
        // Created once per process; the static outlives this call.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
        ThemeHelper.applyTheme(UserPrefs.getThemePref());

        // Notification channels exist only from API 26. Re-creating an existing channel does not
        // change its importance, so importance edits here do not reach existing installs. The IDs
        // must match those used when posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannelDefault =
                    new NotificationChannel("channel.local.general.updates",
                            "General Updates",
                            NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel notificationChannelPlayback =
                    new NotificationChannel("channel.local.playback",
                            "Playback Controls",
                            NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel notificationChannelDownloadProgress =
                    new NotificationChannel("channel.local.download.progress",
                            "Download Progress",
                            NotificationManager.IMPORTANCE_HIGH);

            // Playback notifications show no launcher badge.
            notificationChannelPlayback.setShowBadge(false);
            notificationChannelPlayback.setDescription("Displays playback details and controls");

            NotificationChannel notificationChannelRemoteMusicRecommendation =
                    new NotificationChannel("channel.remote.music.recommendation",
                            "Music Recommendation Alert",
                            NotificationManager.IMPORTANCE_DEFAULT);

            NotificationChannel notificationChannelRemoteLatestMusicAlert =
                    new NotificationChannel("channel.remote.latest.music",
                            "Latest Music Alert",
                            NotificationManager.IMPORTANCE_DEFAULT);

            NotificationChannel notificationChannelRemoteArtistAlert =
                    new NotificationChannel("channel.remote.artist",
                            "Artist Updates",
                            NotificationManager.IMPORTANCE_DEFAULT);

            NotificationChannel notificationChannelRemoteProductUpdate =
                    new NotificationChannel("channel.remote.product",
                            "Product Updates",
                            NotificationManager.IMPORTANCE_DEFAULT);

            // Channels are created only when the service is available.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannelDefault);
                notificationManager.createNotificationChannel(notificationChannelPlayback);
                notificationManager.createNotificationChannel(notificationChannelDownloadProgress);
                notificationManager.createNotificationChannel(notificationChannelRemoteMusicRecommendation);
                notificationManager.createNotificationChannel(notificationChannelRemoteLatestMusicAlert);
                notificationManager.createNotificationChannel(notificationChannelRemoteArtistAlert);
                notificationManager.createNotificationChannel(notificationChannelRemoteProductUpdate);
            }
        }


        // The chosen display language becomes the process default and is stored in
        // LocaleHelper.locale before updateLocale applies it to this context's resources.
        Locale.setDefault(LocaleHelper.locale = new Locale(UserPrefs.getDisplayLanguageCode()));
        AppLogger.logDebug("LocaleUtils", Locale.getDefault().getLanguage());
        LocaleHelper.updateLocale(this, getBaseContext().getResources().getConfiguration());
    }

    @SuppressWarnings("unused")
    public f getImageFetch() {
        // Recreated when missing or when a() reports true.
        if (imageFetch == null || imageFetch.a()) {
            imageFetch = createFetch("AalayaImageFetch");
        }
        return imageFetch;
    }

    public f getMusicFetch() {
        if (musicFetch == null || musicFetch.a()) {
            musicFetch = createFetch("AalayaMusicFetch");
        }
        return musicFetch;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each new configuration goes through LocaleHelper.updateLocale so the chosen locale is
        // applied again after a system change.
        super.onConfigurationChanged(newConfig);
        LocaleHelper.updateLocale(this, newConfig);
    }

    /**
     * Download strategy for every client built here. It always picks PARALLEL, whatever types are
     * offered.
     */
    public static class ParallelDownloader extends a.a.c.a_2 {


        @Override
        public Integer J(e.c request, long contentLength) {
            // One per started mebibyte, rounded up: 2621440 bytes (2.5 MiB) gives 3, 1 byte gives
            // 1, and 0 gives 0.
            return (int) Math.ceil(contentLength / 1048576.0);
        }

        @Override
        public e.a_2 W0(e.c request, Set<? extends e.a_2> supportedTypes) {
            return e.a_2.PARALLEL;
        }
    }
}
