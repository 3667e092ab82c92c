/*
 * Gathers shared helpers for the playlist screens: launcher shortcuts, network requests for songs,
 * votes, playlists, artist radio and notification reports, a custom tab launcher, a playlist
 * creation sheet, language code mapping, file size and title formatting, device MAC lookup and
 * download URL building. Each network helper builds an ApiParams, attaches a response listener and
 * an error listener, and queues it on RequestManager under a fixed tag string. Most helpers read
 * user state from UserPrefs and the application object from App.instance instead of taking it as a
 * parameter. The vote helpers first check for a stored rguid and connectivity, and stop before
 * building a request if either is missing.
 */
package app.playlist

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import api.ApiParams
import api.RequestManager
import app.music.model.Artist
import app.music.model.Playlist
import app.music.model.Song
import com.android.volley.Request
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.like.LikeButton
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import ralrorix.taala.android.R
import ralrorix.taala.android.singleton.App
import java.io.File
import java.net.NetworkInterface
import java.net.URLEncoder
import java.util.Arrays
import java.util.Collections
import app.ui.adapter.PlaylistSheetAdapter
import kotlin.jvm.internal.Ref

/**
 * This class group all Util methods which are required every time.
 */
object MusicUtils {
    /**
     * This method create shortcut to launch app from the Launcher
     *
     * Parameters : Context mContext - App Context, String
     * shortcutId - ShortCut ID, String shortcutLabel - Shot cut Label,String
     * shortcutUrl- Image Url to display on the shot cut icon
     */
    @JvmStatic
    fun createShortcut(mContext: Context, shortcutId: String,
                       shortcutLabel: String, shortcutUrl: String, intentAction: String) {

        // Both branches of the callback publish one dynamic shortcut with the given id, label and
        // ACTION_VIEW intent on intentAction. On Android O and later they also ask the launcher to
        // pin it. The success branch uses the loaded bitmap as the icon, and the error branch
        // falls back to the launcher mipmap, so a failed image load still produces a shortcut.
        val callback = object : AlbumArtCache.AlbumArtCallback() {
                // Logs the exception message and then builds the same shortcut as onSuccess, using
                // the round launcher icon resource.
                override fun onError(artUrl: String?, e: Exception?) {
                    AppLogger.logDebug("createShortcut", "" + e!!.message)
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= Build.VERSION_CODES.N_MR1) {
                        // ShortcutManager exists only from API 25 (N_MR1), so older devices get no
                        // shortcut at all.
                        val shortcutManager = mContext.getSystemService(
                            ShortcutManager::class.java)
                        val pinShortcutInfo = ShortcutInfo.Builder(
                            mContext,
                            shortcutId
                        ).setShortLabel(
                            shortcutLabel
                        )
                            .setIcon(Icon.createWithResource(
                                mContext,
                                R.mipmap.ic_launcher_round
                            ))
                            .setIntent(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        intentAction
                                    )
                                )
                            )
                            .build()
                        // setDynamicShortcuts replaces the app's whole dynamic shortcut set, so
                        // after this call the list holds only this one shortcut.
                        shortcutManager?.setDynamicShortcuts(Arrays.asList(pinShortcutInfo))
                        if (sdk >= Build.VERSION_CODES.O) {
                            if (shortcutManager.isRequestPinShortcutSupported) {
                                // The pin request reuses shortcutId, which matches the dynamic
                                // shortcut published just above. That is why this builder sets no
                                // label, icon or intent.
                                val info = ShortcutInfo.Builder(
                                    mContext,
                                    shortcutId
                                )
                                    .build()
                                // The launcher broadcasts this result intent through the immutable
                                // PendingIntent once the user accepts the pin request.
                                val pinnedShortcutIntent = shortcutManager
                                    .createShortcutResultIntent(info)
                                shortcutManager.requestPinShortcut(info, PendingIntent.getBroadcast(mContext, 0, pinnedShortcutIntent, PendingIntent.FLAG_IMMUTABLE).intentSender)

                            }
                        }
                    }
                }

                // bigImage becomes the shortcut icon. iconImage is received but not used here.
                override fun onSuccess(artUrl: String, bigImage: Bitmap, iconImage: Bitmap) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= Build.VERSION_CODES.N_MR1) {
                        val shortcutManager = mContext.getSystemService(
                            ShortcutManager::class.java)
                        val pinShortcutInfo = ShortcutInfo.Builder(
                            mContext,
                            shortcutId
                        ).setShortLabel(
                            shortcutLabel)
                            .setIcon(Icon.createWithBitmap(bigImage))
                            .setIntent(Intent(Intent.ACTION_VIEW,
                                Uri.parse(intentAction)))
                            .build()
                        shortcutManager?.setDynamicShortcuts(Arrays.asList(pinShortcutInfo))
                        if (sdk >= Build.VERSION_CODES.O) {
                            if (shortcutManager.isRequestPinShortcutSupported) {
                                val info = ShortcutInfo.Builder(
                                    mContext,
                                    shortcutId
                                )
                                    .build()
                                val pinnedShortcutIntent = shortcutManager
                                    .createShortcutResultIntent(info)
                                shortcutManager.requestPinShortcut(info, PendingIntent.getBroadcast(mContext, 0, pinnedShortcutIntent, PendingIntent.FLAG_IMMUTABLE).intentSender)
                            }
                        }
                    }
                }
            }

        // Load Bitmap from url, using the cached copy when there is one
        val albumArtCache = AlbumArtCache.INSTANCE
        // A cache hit calls onSuccess synchronously on the calling thread. A miss loads the bitmap
        // through BitmapCacheLoader on an io scheduler and delivers the result to
        // AlbumArtSubscriber on the AsyncTask thread pool, which then calls back into the same
        // callback.
        try {
            // The cached value is indexed as a pair: element 0 is passed as the big image and
            // element 1 as the icon image.
            val bitmaps = albumArtCache.cache.get(shortcutUrl)
            if (bitmaps != null) {
                callback.onSuccess(shortcutUrl, bitmaps[0], bitmaps[1])
            } else {
                Observable.just(shortcutUrl)
                    .map(BitmapCacheLoader(albumArtCache))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                    .subscribe(AlbumArtSubscriber(albumArtCache, callback, shortcutUrl))
            }
        } catch (e: Exception) {
            // Any exception thrown while reading the cache or subscribing is only printed, so the
            // caller gets no shortcut and no error.
            e.printStackTrace()
        }
    }

    /**
     * This method is use for fetching details of the whole playlist or
     * multiple song.
     *
     * Parameter: context -Context of the current Application , songId - unique
     * id to fetch song details. source - Source param to send as a part of request.
     */
    @JvmStatic
    fun fetchSongDetails(mContext: Context, songId: String, source: String) {
        // Queues a GET request for song details built from songId and source.
        // TracksResponseListener2 receives the context and the same source, and the error listener
        // receives the request object itself. The method returns right after queuing, so callers
        // must not expect any result to be ready on return.
        val request = ApiParams(
            Request.Method.GET,
            UrlBuilder.devotionalPlayUrl(songId, source),
            JSONObject::class.java, true
        )
        request.responseListener = (TracksResponseListener2(mContext, source))
        request.errorListener = RequestErrorRetryListenerThree(mContext, request)
        RequestManager.getInstance().add2(
            request,
            "API_SONGS_DETAILS"
        )
    }

    /**
     * This call fetches user preference data for the current user.
     */
    @JvmStatic
    fun fetchUserPreference() {
        // The query string is built by plain concatenation with no URL encoding. The device id is
        // the colon-free MAC address from getWifiMacAddress.
        val request = ApiParams(
            Request.Method.GET, StringBuilder("https://api.music.example/taala/user-preference/?ip=").append(UserPrefs.rguid)
                .append("&deviceid=").append(MusicUtils.getWifiMacAddress())
                .append("&plt=android&v=3").toString(),
            JSONObject::class.java, true
        )
        // Both listeners are shared singleton instances rather than per-call objects.
        request.responseListener = (UserDataCallback.INSTANCE)
        request.errorListener = FetchUserPreferenceErrorListener.INSTANCE
        RequestManager.getInstance().add2(
            request,
            "API_USER_PREFERENCE"
        )
    }

    /**
     * This method fetches the radio tracks of the given artist.
     * 
     * @param mArtistData
     *            Artist Object to fetch the radio tracks for. 
     */
    @JvmStatic
    fun fetchArtistRadio(mContext: Context, mArtistData: Artist) {
        // If encoding the English name throws, the raw name is sent unencoded. The language list,
        // cast type and display language are concatenated without any encoding.
        var cName: String
        try {
            cName = URLEncoder.encode(mArtistData.nameEn, "UTF-8")
        } catch (e: Exception) {
            cName = mArtistData.name
        }

        val lang = UserPrefs.selectedLanguageList
        val castType = mArtistData.castType
        val url = ("https://api.music.example/devotional/content/?svc=artist-radio&l=" + lang + "&cname="
                + cName + "&g=" + castType + "&lutf="
                + UserPrefs.displayLanguageCode + "&f=1")
        // DeitiesResponseListener handles the artist radio response. The error handler keeps the
        // request so it has the same object that was queued.
        val request = ApiParams(
            Request.Method.GET, url, JSONObject::class.java, true
        )
        request.responseListener = (DeitiesResponseListener(mContext))
        request.errorListener = ContextRequestRefreshHandler(mContext, request)
        RequestManager.getInstance().add2(
            request,
            "API_DEITIES_TRACKS"
        )
    }

    /**
     * Get file from external storage directory
     */
    @JvmStatic
    fun getExternalDir(type: String): File {

        // get application context
        val context = App.instance

        // get external storage directory
        return context.getExternalFilesDir(type)!!

    }

    /**
     * check whether the device is connected to any network or not.
     */
    @JvmStatic
    val isNetworkAvailable: Boolean
        get() {
            // Counts a network that is still connecting as available, so a request sent right
            // after this check can still fail.
            val cm = App.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnectedOrConnecting
        }

    /**
     * Sends a song vote for an ImageView favourite icon. Without a stored rguid it opens sign-in
     * with action code 2. Without a network it shows a toast. Otherwise it queues the vote under
     * the tag API_LIKE, and FavoriteSongCallback gets the mode, the view, the song and the context
     * to update with.
     */
    @JvmStatic
    fun voteSongImage(mContext: Context,
                      ivFavTracks: ImageView,
                      mSong: Song,
                      mode: Int) {
        if (UserPrefs.hasRguid()) {

            if (isNetworkAvailable) {
                val request = ApiParams("https://api.music.example/vote", JSONObject::class.java,
                    true)
                request.addParam("ip", UserPrefs.rguid)
                request.addParam("id", mSong.getSongIdString())
                request.addParam("l", mSong.channelId)
                request.addParam("type", "S")
                request.addParam("appname",
                    "taala")
                // mode is sent as its decimal string. The same value goes to the response
                // callback, so the UI update matches the vote sent.
                request.addParam("vote", mode.toString())
                request.addParam("source", "tracks")
                request.addParam("dtype", "2")
                request.responseListener = (
                    FavoriteSongCallback(
                        mode,
                        ivFavTracks,
                        mSong,
                        mContext
                    )
                )
                request.errorListener = RequestErrorListener2(mContext, request)
                RequestManager.getInstance().add2(
                    request,
                    "API_LIKE"
                )
            } else {
                ToastHelper.showLongToast(mContext,
                    mContext.resources.getString(R.string.network_error))
            }

        } else {
            ActivityNavigator.startSignInWithAction(mContext, null, 2)
        }
    }

    /**
     * Works the same way as voteSongImage but takes a LikeButton, so it uses FavoriteSongCallback2
     * and RequestErrorListener3. The request parameters and tag are identical in both methods.
     */
    @JvmStatic
    fun voteSongLikeButton(mContext: Context, ivFavTracks: LikeButton,
                           mSong: Song, mode: Int) {
        if (UserPrefs.hasRguid()) {

            if (isNetworkAvailable) {
                val request = ApiParams("https://api.music.example/vote", JSONObject::class.java,
                    true)
                request.addParam("ip", UserPrefs.rguid)
                request.addParam("id", mSong.getSongIdString())
                request.addParam("l", mSong.channelId)
                request.addParam("type", "S")
                request.addParam("appname",
                    "taala")
                request.addParam("vote", mode.toString())
                request.addParam("source", "tracks")
                request.addParam("dtype", "2")
                request.responseListener = (
                    FavoriteSongCallback2(
                        mode,
                        ivFavTracks,
                        mSong,
                        mContext
                    )
                )
                request.errorListener = RequestErrorListener3(mContext, request)
                RequestManager.getInstance().add2(
                    request,
                    "API_LIKE"
                )
            } else {
                ToastHelper.showLongToast(mContext,
                    mContext.resources.getString(R.string.network_error))
            }

        } else {
            ActivityNavigator.startSignInWithAction(mContext, null, 2)
        }
    }

    /**
     * Gson needs a TypeToken subclass to keep the generic type ArrayList<Song> at runtime for
     * deserialization. SongListTypeToken below captures the same type.
     */
    class QueueListTypeToken : TypeToken<ArrayList<Song>>()

    /**
     * Captures ArrayList<Playlist>, not a list of Artist.
     */
    class ArtistListTypeToken : TypeToken<ArrayList<Playlist>>()


    /**
     * This method open custom chrome tab for displaying particular URL.
     * */
    @JvmStatic
    fun openCustomTab(context: Context, url: String) {

        /**
         * The tab opens only after the custom tabs service connects. Building the intent inside
         * the callback lets warmup run first, and the connection unbinds itself once the activity
         * has been started.
         */
        val customTabsConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
                //Pre-warming
                customTabsClient.warmup(0L)
                val customTabsIntent = Intent(Intent.ACTION_VIEW)

                val extras = Bundle()
                // Putting the session extra, even with a null binder, is what marks a plain
                // ACTION_VIEW intent as a custom tab request.
                extras.putBinder("android.support.customtabs.extra.SESSION", null)
                customTabsIntent.putExtras(extras)

                // On API 22 and below the untheme'd getColor is used, because the theme-taking
                // overload only exists from API 23. Both branches set the primary and secondary
                // toolbar to the same colour.
                if (Build.VERSION.SDK_INT <= 22) {
                    customTabsIntent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR,
                        context.resources.getColor(R.color.colorPrimaryDark))
                    customTabsIntent.putExtra(CustomTabsIntent.EXTRA_SECONDARY_TOOLBAR_COLOR,
                        context.resources.getColor(R.color.colorPrimaryDark));
                } else {
                    customTabsIntent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR,
                        context.resources.getColor(R.color.colorPrimaryDark, context.theme))
                    customTabsIntent.putExtra(CustomTabsIntent.EXTRA_SECONDARY_TOOLBAR_COLOR,
                        context.resources.getColor(R.color.colorPrimaryDark, context.theme));
                }

                customTabsIntent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE,
                    CustomTabsIntent.NO_TITLE)

                customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", false)

                // setPackage restricts resolution to the package hard-coded here, the same one
                // bound to at the end of the method.
                customTabsIntent.setPackage("com.android.chrome")
                val defaultId = Uri.parse("android-app://" + context.packageName)
                if (Build.VERSION.SDK_INT >= 22)
                    customTabsIntent.putExtra(Intent.EXTRA_REFERRER,
                            Uri.parse("android-app://".plus(context.packageName)))
                else
                    customTabsIntent.putExtra(Intent.EXTRA_REFERRER,
                            defaultId)

                customTabsIntent.data = Uri.parse(url)
                context.startActivity(customTabsIntent, null)
                // Unbinding right after startActivity means the connection is used once per call.
                // onServiceDisconnected is left empty because nothing is held after this point.
                context.unbindService(this)

            }

            override fun onServiceDisconnected(componentName: ComponentName) {

            }
        }
        /**
         * The boolean result of binding is ignored. If that package is not installed, the service
         * never connects and no tab opens.
         */
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", customTabsConnection)
    }


    /**
     * This method logs Notification Data like Delivery
     */
    @JvmStatic
    fun reportNotification(mContext: Context, id: String, msgid: String,
                           action: String) {
        val request: ApiParams<JSONObject>
        // When offline the report is dropped silently: no request is built or queued.
        if (MusicUtils.isNetworkAvailable) {
            request = ApiParams(
                Request.Method.GET,
                "https://api.music.example/saveReported/",
                JSONObject::class.java, false
            )
            request.addParam("id", id)
            request.addParam("msgid", msgid)
            request.addParam("action", action)
            request.addParam("app", "taala")
            request.addParam("platfrom", "android")
            // The offset is prefixed with "tz", so an offset of 330 is sent as "tz330".
            request.addParam("timezone", "tz" + DateUtils.getTimezoneOffsetMinutes())
            request.addParam("rguid", UserPrefs.rguid)
            request.responseListener = (
                NotificationReportResponseListener(action))
            request.errorListener = RequestErrorListener(mContext, request)
            RequestManager.getInstance().add2(
                request,
                "API_SAVE_NOTIFICATION_REPORT"
            )
        }
    }


    /**
     * Fetch details for the all the playLists of the current user.
     *
     * Parameter: Context context, holder, songIds - to hold ids of songs
     */
    @JvmStatic
    fun addSongsToPlaylist(mContext: Context, songIds: String) {
        // The empty list and the empty Ref holder are handed to PlaylistsLoadCallback. The
        // callback can fill the list and set the adapter holder once the user's playlists arrive,
        // then use songIds against the chosen playlist.
        val playlistList = ArrayList<Playlist>()
        val holder = Ref.ObjectRef<PlaylistSheetAdapter>()

        val request = ApiParams(
            Request.Method.GET,
            "https://api.music.example/taala/mydetail/", JSONObject::class.java, true
        )
        request.addParam("ip", UserPrefs.rguid)
        request.addParam("svc", "playlists")
        // The Unix timestamp gives each call a different parameter value.
        request.addParam("rnd", DateUtils.getUnixTimestamp())

        request.responseListener = (
            PlaylistsLoadCallback(
                playlistList,
                mContext,
                holder, songIds
            )
        )
        request.errorListener = ContextRequestReloadHandler(mContext, request)
        RequestManager.getInstance().add2(
            request,
            "API_MY_PLAYLIST"
        )
    }

    /**
     * This dialog shows all the available plalists for the songs of the given
     * songIDs
     *
     * Parameter: Context context
     * songIds - to hold ids of songs
     * type - type of radio
     */
    @JvmStatic
    @JvmOverloads fun showPlaylistDialog(mContext: Context, songIds: String = "", type: String = "", tvalue: String = "") {
        // IntRef is a mutable box shared by the mode click listener and the create click listener.
        // A privacy choice made in the dropdown is therefore what the create button reads.
        val mPrivacy = Ref.IntRef()

        val pref = App.instance
            .getSharedPreferences(
                App.instance.packageName + ".USER_PREFERENCE",
                Context.MODE_PRIVATE
            )
        // The privacy mode starts from the stored "showPlaylistPrivacy" value, or 1 when it was
        // never saved.
        mPrivacy.element = pref.getInt("showPlaylistPrivacy", 1)

        val bottomSheet = BottomSheetDialog(mContext, R.style.BottomSheetTheme_Transparent)

        val sheetView = View.inflate(mContext, R.layout.bottom_sheet_theme_list, null)
        bottomSheet.setContentView(sheetView)
        bottomSheet.setCancelable(true)

        val edTitle = sheetView
            .findViewById<EditText>(R.id.create_playlist_title_edit_text)
        val btnCreate = sheetView.findViewById<Button>(R.id.theme_selection_ok)
        val ivModeSelection = sheetView
            .findViewById<ImageView>(R.id.mode_drop_down)

        // The title watcher receives the create button, so it can control the button based on the
        // title text. The create listener gets the bottom sheet so it can act on the dialog after
        // creating.
        ivModeSelection.setOnClickListener(PlaylistModeClickListener(mContext, mPrivacy))

        edTitle.addTextChangedListener(
            NonBlankTextWatcher(edTitle, btnCreate, mContext))

        btnCreate.setOnClickListener(CreatePlaylistClickListener(edTitle, mContext, songIds, mPrivacy, type, bottomSheet))
        bottomSheet.show()
    }

    /**
     * Convert language codes to language names. It takes a string of language
     * codes separated by comma as input and returns a comma separated string of
     * language names
     *
     * @param codes
     * String of a comma separated set of language codes
     */
    @JvmStatic
    fun languageCodesToNames(codes: String): String {
        val languageCodes = StringBuilder()
        // dropLastWhile removes only trailing empty pieces. Empty pieces in the middle are skipped
        // by the isNotEmpty check without adding a comma, so "h,T,,cl" gives
        // "Hindi,Tamil,Carnatic".
        val codeList = codes.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        for (code in codeList) {
            if (code.isNotEmpty()) {
                // The comma is added before the code is looked up. An unknown code still leaves
                // its separator, so "H,ZZ" gives "Hindi,".
                if (languageCodes.isNotEmpty())
                    languageCodes.append(",")
                if (code.equals("en", ignoreCase = true))
                    languageCodes.append("English")
                else if (code.equals("H", ignoreCase = true))
                    languageCodes.append("Hindi")
                else if (code.equals("T", ignoreCase = true))
                    languageCodes.append("Tamil")
                else if (code.equals("A", ignoreCase = true))
                    languageCodes.append("Telugu")
                else if (code.equals("M", ignoreCase = true))
                    languageCodes.append("Malayalam")
                else if (code.equals("K", ignoreCase = true))
                    languageCodes.append("Kannada")
                else if (code.equals("B", ignoreCase = true))
                    languageCodes.append("Bengali")
                else if (code.equals("P", ignoreCase = true))
                    languageCodes.append("Punjabi")
                else if (code.equals("CL", ignoreCase = true))
                    languageCodes.append("Carnatic")
                else if (code.equals("HI", ignoreCase = true))
                    languageCodes.append("Hindustani")
                else if (code.equals("S", ignoreCase = true))
                    languageCodes.append("Sanskrit")
                else if (code.equals("NI", ignoreCase = true))
                    languageCodes.append("Nirvana")
                else if (code.equals("WM", ignoreCase = true))
                    languageCodes.append("World Music")
                else if (code.equals("F", ignoreCase = true))
                    languageCodes.append("Fusion")
                else if (code.equals("MA", ignoreCase = true))
                    languageCodes.append("Marathi")
                else if (code.equals("BJ", ignoreCase = true))
                    languageCodes.append("Bhojpuri")
                else if (code.equals("GJ", ignoreCase = true))
                    languageCodes.append("Gujarati")
                else if (code.equals("GZ", ignoreCase = true))
                    languageCodes.append("Ghazal")
                else
                    languageCodes.append("")
            }

        }
        // "en" maps to English here, but languageNamesToCodes has no entry for English, so that
        // name does not map back to a code.
        return languageCodes.toString()

    }

    /**
     * Convert language names to language codes. It takes a string of language
     * names separated by comma as input and returns a comma separated string of
     * language codes
     *
     * @param languages
     * String of a comma separated set of language names
     */
    @JvmStatic
    fun languageNamesToCodes(languages: String): String {
        // The splitting and comma handling match languageCodesToNames. Comparison ignores case,
        // and both "World Music" and "WorldMusic" map to WM. An unknown name adds only its comma,
        // so "Tamil,Klingon" gives "T,".
        val languageCodes = StringBuilder()
        val names = languages.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        for (name in names) {
            if (name.isNotEmpty()) {
                if (languageCodes.isNotEmpty())
                    languageCodes.append(",")
                if (name.equals("Hindi", ignoreCase = true))
                    languageCodes.append("H")
                else if (name.equals("Tamil", ignoreCase = true))
                    languageCodes.append("T")
                else if (name.equals("Telugu", ignoreCase = true))
                    languageCodes.append("A")
                else if (name.equals("Malayalam", ignoreCase = true))
                    languageCodes.append("M")
                else if (name.equals("Kannada", ignoreCase = true))
                    languageCodes.append("K")
                else if (name.equals("Bengali", ignoreCase = true))
                    languageCodes.append("B")
                else if (name.equals("Punjabi", ignoreCase = true))
                    languageCodes.append("P")
                else if (name.equals("Carnatic", ignoreCase = true))
                    languageCodes.append("CL")
                else if (name.equals("Hindustani", ignoreCase = true))
                    languageCodes.append("HI")
                else if (name.equals("Sanskrit", ignoreCase = true))
                    languageCodes.append("S")
                else if (name.equals("Nirvana", ignoreCase = true))
                    languageCodes.append("NI")
                else if (name.equals("World Music", ignoreCase = true) || name.equals("WorldMusic", ignoreCase = true))
                    languageCodes.append("WM")
                else if (name.equals("Fusion", ignoreCase = true))
                    languageCodes.append("F")
                else if (name.equals("Marathi", ignoreCase = true))
                    languageCodes.append("MA")
                else if (name.equals("Bhojpuri", ignoreCase = true))
                    languageCodes.append("BJ")
                else if (name.equals("Gujarati", ignoreCase = true))
                    languageCodes.append("GJ")
                else if (name.equals("Ghazal", ignoreCase = true))
                    languageCodes.append("GZ")
                else
                    languageCodes.append("")
            }
        }
        return languageCodes.toString()
    }

    /**
     * Only MEDIA_MOUNTED counts. A read-only mount or any other state returns false.
     */
    @JvmStatic
    val isExternalStorageMounted: Boolean
        get() {
            val state = Environment.getExternalStorageState()

            return state == Environment.MEDIA_MOUNTED
        }

    /**
     * Returns file size in human readable format
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        var sizeLong = size
        var suffix: String? = null

        // Each step divides by 1024 with integer division, so fractions are dropped. For example,
        // 1536 gives "1KB" and 5000000 gives "4MB". Values below 1024 get no suffix.
        if (sizeLong >= 1024) {
            suffix = "KB"
            sizeLong /= 1024
            if (sizeLong >= 1024) {
                suffix = "MB"
                sizeLong /= 1024
                if (sizeLong >= 1024) {
                    suffix = "GB"
                    sizeLong /= 1024
                }
            }
        }


        val resultBuffer = StringBuilder(sizeLong.toString())

        // Commas are inserted from the right every three digits. After the GB step the number can
        // exceed three digits: 5000000000000 bytes leaves 4656, which is printed as "4,656GB".
        var commaOffset = resultBuffer.length - 3
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',')
            commaOffset -= 3
        }

        if (suffix != null)
            resultBuffer.append(suffix)
        return resultBuffer.toString()
    }

    /**
     * Only the interface named wlan0 is examined, ignoring case. It returns "" when that interface
     * has no hardware address. It returns the fallback constant with its colons stripped when no
     * wlan0 exists or enumeration throws.
     */
    @JvmStatic
    fun getWifiMacAddress(): String {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (!nif.name.equals("wlan0", ignoreCase = true)) continue

                val macBytes = nif.hardwareAddress ?: return ""

                val res1 = StringBuilder()
                for (b in macBytes) {
                    res1.append(String.format("%02X:", b))
                }

                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }

                val stringWifi = res1.toString()

                return stringWifi.replace(":", "")
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }

        return "02:00:00:00:00:00".replace(":", "")
    }

    /**
     * Strips every listed host prefix and every .m4a and .m3u8 occurrence, then rebuilds the path
     * on the final host with .m4a. For example, a path a/b.m3u8 under one of the stripped hosts
     * becomes the final host followed by a/b.m4a.
     */
    @JvmStatic
    fun toDownloadUrl(media: String) :String{
        var path = media

        var path4 = path.replace("http://cdn1.media.example/", "")
        path4 = path4.replace("http://cdn2.media.example/", "")
        path4 = path4.replace("https://cdn3.media.example/mp4/", "")
        path4 = path4.replace(".m4a", "")
        path4 = path4.replace("https://cdn4.media.example/", "")
        path4 = path4.replace(".m3u8", "")
        path = path4

        if(!path.contains("https://cdn5.media.example/")) {
            path = "https://cdn5.media.example/".plus(path).plus(".m4a")
        } else if (!path.contains(".m4a")) {
            path += ".m4a"
        }

        return path
    }

    @JvmStatic
    fun buildDownloadUrl(media: String, quality : Boolean) :String{
        AppLogger.logDebug("DownloadService DOWNLOAD_URL media", media)
        var path = media

        var path4 = path.replace("http://cdn1.media.example/", "")
        path4 = path4.replace("http://cdn2.media.example/", "")
        path4 = path4.replace("https://cdn3.media.example/mp4/", "")
        path4 = path4.replace(".m4a", "")
        path4 = path4.replace("https://cdn4.media.example/", "")
        path4 = path4.replace(".m3u8", "")
        path = path4
        AppLogger.logDebug("DownloadService DOWNLOAD_URL final path", path)

        if(!path.contains("https://cdn5.media.example/")) {
            if (quality && UserPrefs.downloadQuality == 3) {
                path = "https://cdn5.media.example/".plus(path).plus("_256")
            } else if (quality && UserPrefs.downloadQuality == 2) {
                path = "https://cdn5.media.example/".plus(path).plus("_128")
            } else {
                path = "https://cdn5.media.example/".plus(path)
            }
                path = path.plus(".m4a")

        } else {
            // A path already on the final host gets no quality suffix, whatever the quality flag
            // or preference says.
            if (!path.contains(".m4a")) {
                path = path.plus(".m4a")
            }
        }
        return path
    }

    @JvmStatic
    fun isValidEmail(email: CharSequence): Boolean {
        // An empty sequence returns false before the pattern runs. Otherwise the whole sequence
        // must match the platform email pattern, not just a part of it.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Opens the playlist sheet with empty songIds and type.
     */
    @JvmStatic
    fun showDefaultPlaylistDialog(mContext: Context) {
        showPlaylistDialog(mContext)
    }

    @JvmStatic
    fun toTitleCase(str: String?): String {

        if (str == null) {
            return ""
        }

        val builder = StringBuilder(str.length)
        // Splitting on single spaces turns a double space into an empty piece. That piece adds no
        // letters but still gets a space, so the original spacing is kept.
        val str1 = str.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
        for (s in str1) {
            if(s.isNotEmpty()) {
                builder.append(s.get(0).uppercaseChar())
                builder.append(s.substring(1).lowercase())
            }
            // A space is added only while the output is shorter than the input. For "hello world"
            // (length 11), "Hello" is followed by a space, but nothing is added after "World"
            // because the length is already 11.
            if(builder.length != str.length) {
                builder.append(" ")
            }
        }
        return builder.toString()
    }

    /**
     * Captures the same ArrayList<Song> type as QueueListTypeToken for Gson deserialization.
     */
    class SongListTypeToken : TypeToken<ArrayList<Song>>()

}
