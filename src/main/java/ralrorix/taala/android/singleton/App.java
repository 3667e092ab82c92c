/*
 * Sets up the process-wide application state and hands out shared download managers. onCreate
 * publishes the static instance and analytics, applies the saved theme, loads settings, registers
 * notification channels on Android O and later, and sets the display locale.
 * onConfigurationChanged re-applies that locale. The getters lazily build Fetch or RxFetch
 * instances, and rebuild them once closed. All of them use ParallelDownloader, which splits files
 * into 1 MiB slices, and a limit of one concurrent download. Other classes read App.instance, so
 * it is null until onCreate runs.
 */
package ralrorix.taala.android.singleton;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;
import com.tonyodev.fetch2rx.RxFetch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Set;

import common.locale.util.LocaleHelper;
import app.playlist.AesEncryptor;
import app.playlist.AppLogger;
import app.playlist.ThemeHelper;
import app.playlist.UserPrefs;

public class App extends MultiDexApplication {
    /**
     * Assigned in onCreate. It stays null before the Application is created.
     */
    public static App instance;
    public static FirebaseAnalytics analytics;
    /**
     * Cached by getMusicFetch, and replaced whenever it is null or closed.
     */
    public Fetch musicFetch;
    public Fetch imageFetch;
    public RxFetch fetchInstance;

    /**
     * Builds a new Fetch for the given namespace, with one download at a time and a fresh
     * ParallelDownloader. An empty namespace maps to "LibGlobalFetchLib". A null namespace throws
     * NullPointerException on length().
     */
    public final Fetch createFetch(String namespace) {
        Context appContext = this.getApplicationContext();
        ParallelDownloader downloader = new ParallelDownloader();
        String fetchNamespace;
        if (namespace.length() == 0) {
            fetchNamespace = "LibGlobalFetchLib";
        } else {
            fetchNamespace = namespace;
        }
        // Every other setting is the library default; the builder also tags the default logger
        // with the namespace and disables it.
        FetchConfiguration fetchParam = new FetchConfiguration.Builder(appContext)
                .setNamespace(fetchNamespace)
                .setDownloadConcurrentLimit(1)
                .setHttpDownloader(downloader)
                .build();
        return Fetch.Impl.getInstance(fetchParam);
    }

    public RxFetch getFetchInstance() {
        // This rebuilds when the field is unset or the cached instance reports closed. Otherwise
        // the same RxFetch is returned. It shares the namespace used by getMusicFetch.
        if (this.fetchInstance == null || this.fetchInstance != null && this.fetchInstance.isClosed()) {
            String fetchNamespace = "AalayaMusicFetch";
            Context appContext = this.getApplicationContext();
            ParallelDownloader downloader = new ParallelDownloader();
            if ("AalayaMusicFetch".length() == 0) {
                fetchNamespace = "LibGlobalFetchLib";
            }
            FetchConfiguration fetchParam = new FetchConfiguration.Builder(appContext)
                    .setNamespace(fetchNamespace)
                    .setDownloadConcurrentLimit(1)
                    .setHttpDownloader(downloader)
                    .build();
            // Unlike createFetch, this builds an RxFetch rather than a Fetch.
            this.fetchInstance = RxFetch.Impl.getInstance(fetchParam);
        }
        return this.fetchInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int compatMode = AppCompatDelegate.getDefaultNightMode();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // This is set before anything below runs, so code reached from the calls that follow can
        // already use App.instance.
        App.instance = this;
        // The static field survives across calls, so the analytics instance is fetched only once
        // per process.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
        ThemeHelper.applyTheme(UserPrefs.getThemePref());
        // The sign-in payload key is a setting shipped with the app.
        AesEncryptor.loadSettings(this);

        // Notification channels exist only from API 26. Creating a channel whose id is already
        // registered is allowed, so this can run on every launch.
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

            // The playback channel shows no launcher badge.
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

            // If the service is unavailable, channel creation is skipped rather than failing
            // startup.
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


        // The chosen locale is stored both as the JVM default and in LocaleHelper.locale, so later
        // lookups through either see the same language.
        Locale.setDefault(LocaleHelper.locale = new Locale(UserPrefs.getDisplayLanguageCode()));
        AppLogger.logDebug("LocaleUtils", Locale.getDefault().getLanguage());
        // Applies the locale to the current configuration right away, instead of waiting for the
        // next configuration change.
        LocaleHelper.updateLocale(this, getBaseContext().getResources().getConfiguration());
    }

    @SuppressWarnings("unused")
    public Fetch getImageFetch() {
        // Recreated when missing or when isClosed() reports true.
        if (imageFetch == null || imageFetch.isClosed()) {
            imageFetch = createFetch("AalayaImageFetch");
        }
        return imageFetch;
    }

    public Fetch getMusicFetch() {
        // Recreated when missing or closed. Repeated calls otherwise return the same instance.
        if (musicFetch == null || musicFetch.isClosed()) {
            musicFetch = createFetch("AalayaMusicFetch");
        }
        return musicFetch;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can reset the resource locale, so the saved locale is applied
        // again here.
        LocaleHelper.updateLocale(this, newConfig);
    }

    /**
     * OkHttp downloader that always asks Fetch to download files in parallel slices.
     */
    public static class ParallelDownloader extends OkHttpDownloader {


        @Override
        public Integer getFileSlicingCount(Downloader.ServerRequest request, long contentLength) {
            // One slice per started MiB. For example, 2.5 MiB gives ceil(2.5) = 3 slices, and a
            // length of 0 gives 0.
            return (int) Math.ceil(contentLength / 1048576.0);
        }

        @Override
        public Downloader.FileDownloaderType getRequestFileDownloaderType(Downloader.ServerRequest request, Set<? extends Downloader.FileDownloaderType> supportedTypes) {
            // The supported types are ignored, and PARALLEL is returned every time.
            return Downloader.FileDownloaderType.PARALLEL;
        }
    }
}
