/*
 * Builds share links and messages for each music content type, then hands them either to a
 * bottom-sheet app chooser or straight to WhatsApp. shareItem fills a message, link, image URL and
 * content type per data type and calls showShareDialog. shareItemToWhatsApp does the same but
 * calls shareTextToWhatsApp, except that Talk goes to the dialog and PopularRalrorix is sent
 * without an image. Both sharing paths reassign the shared attachmentUri to a content URI for
 * attachment.jpg in the external cache. They also pass that same file path to the artwork loader's
 * callback.
 */
@file:JvmName("ShareHelper")

package app.playlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.model.Album
import app.music.model.Artist
import app.music.model.CastMember
import app.music.model.PopularRalrorix
import app.music.model.Playlist
import app.music.model.Schedule
import app.music.model.Song
import app.music.model.Talk
import app.music.model.TaalaCollection
import app.ui.adapter.ShareAppsAdapter
import app.util.LocaleHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ralrorix.taala.android.R
import ralrorix.taala.android.singleton.App
import java.io.File
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

@JvmField var attachmentUri: Uri? = null
/**
 * Used only for the links built inline (collection, raagam, hourofday); the build*Url helpers
 * spell the host out themselves, so changing this value does not change them.
 */
private const val BASE_URL = "https://share.example/"

fun buildAlbumUrl(album: Album): String =
    "https://share.example/a/${album.albumId}-play"

/**
 * Channel id and cast type are lowercased with the device's default locale, and the name is
 * form-encoded, so spaces become "+". E.g. chId "TA", castType "Singer", name "A B" gives
 * .../celeb/ta/singer/A+B.
 */
fun buildArtistUrl(artist: Artist): String =
    "https://share.example/celeb/${artist.chId.lowercase(Locale.getDefault())}/${artist.castType.lowercase(Locale.getDefault())}/${URLEncoder.encode(artist.name)}"

/**
 * Only a type equal to "public" in any letter case gets /p/; every other type, including blank,
 * gets /mp/. shareItem applies the same test to choose its content type.
 */
fun buildPlaylistUrl(playlist: Playlist): String =
    if (playlist.type.equals("public", ignoreCase = true)) {
        "https://share.example/p/${playlist.permaId}"
    } else {
        "https://share.example/mp/${playlist.permaId}"
    }

/**
 * Same shape as buildArtistUrl, but under /r/ and keyed by channelId; URLEncoder.encode(String)
 * uses the platform default charset.
 */
fun buildRadioUrl(radio: CastMember): String =
    "https://share.example/r/${radio.channelId.lowercase(Locale.getDefault())}/${radio.castType.lowercase(Locale.getDefault())}/${
        URLEncoder.encode(
            radio.name
        )
    }"

/**
 * Song and story links both use /play/ followed by the id, so the link alone does not show which
 * kind was shared.
 */
fun buildSongUrl(song: Song): String =
    "https://share.example/play/${song.songId.toString()}"

fun buildStoryUrl(story: Talk): String =
    "https://share.example/play/${story.id}"

// --------------------
// Share Item
// --------------------
fun shareItem(mContext: Context, data: Any) {

    // Logged before the type check, so data of an unsupported type still counts as a click with
    // channel "DEFAULT" before the else branch returns.
    FirebaseHelper.logEvent(
        "SHARE_CLICKED",
        "DEFAULT"
    )

    // Declared without values; every branch of the when must assign all five, and the else branch
    // returns, so the compiler knows they are set before showShareDialog.
    val message: String
    val urlToShare: String
    val imageUrl: String
    val contentId: String
    val contentType: String

    when (data) {
        is TaalaCollection -> {
            val c = data
            contentId = c.tagId.toString()
            contentType = "Collection"

            urlToShare = BASE_URL + (c.channelId
                ?.let { MusicUtils.languageCodesToNames(it).lowercase(Locale.getDefault()) + "/" } ?: "") +
                    "tag/" + c.tagId

            message = mContext.getString(
                R.string.share_collection_message,
                c.name,
                urlToShare
            )

            // An empty image URL makes showShareDialog share as text/plain.
            imageUrl = ""
        }

        is Song -> {
            val s = data
            contentId = s.songId.toString()
            contentType = "Song"

            urlToShare = buildSongUrl(s)

            // The album fields pick the template, not the title fields. An English album name
            // pairs with the English title, a native album name with the native title, and with
            // neither only the native title and the link are used.
            message = if (!s.albumEn.isNullOrBlank()) {
                mContext.getString(
                    R.string.share_song_message,
                    s.songTitleEn,
                    s.albumEn,
                    urlToShare
                )
            } else if (!s.album.isNullOrBlank()) {
                mContext.getString(
                    R.string.share_song_message,
                    s.songTitle,
                    s.album,
                    urlToShare
                )
            } else {
                mContext.getString(
                    R.string.share_song_message_2,
                    s.songTitle,
                    urlToShare
                )
            }

            // A null album art becomes "", which showShareDialog treats as no image.
            imageUrl = s.albumArt ?: ""
        }

        is Album -> {
            val a = data
            contentId = a.albumId
            contentType = "Album"

            urlToShare = buildAlbumUrl(a)

            // musicEn decides whether the credit is included (share_album_message takes three
            // arguments, share_album_message_2 takes two); in both cases the English album name is
            // preferred when it is not blank.
            message = if (!a.musicEn.isBlank()) {
                if (!a.albumNameEn.isNullOrBlank()) {
                    mContext.getString(
                        R.string.share_album_message,
                        a.albumNameEn,
                        a.musicEn,
                        urlToShare
                    )
                } else {
                    mContext.getString(
                        R.string.share_album_message,
                        a.albumName,
                        a.musicEn,
                        urlToShare
                    )
                }
            } else if (!a.albumNameEn.isNullOrBlank()) {
                mContext.getString(
                    R.string.share_album_message_2,
                    a.albumNameEn,
                    urlToShare
                )
            } else {
                mContext.getString(
                    R.string.share_album_message_2,
                    a.albumName,
                    urlToShare
                )
            }

            imageUrl = a.albumArt
        }

        is Playlist -> {
            val p = data
            contentId = p.permaId
            // Mirrors the test in buildPlaylistUrl, so a playlist shared under /p/ is always
            // logged as "Playlist".
            contentType =
                if (p.type.equals("public", ignoreCase = true)) "Playlist" else "MyPlaylist"

            urlToShare = buildPlaylistUrl(p)

            // The template is chosen by whether userImage is set, not userName; when userImage is
            // blank the owner's name is left out of the message.
            message = if (!p.userImage.isNullOrBlank()) {
                mContext.getString(
                    R.string.share_playlist_message,
                    p.playlistName,
                    p.userName,
                    urlToShare
                )
            } else {
                mContext.getString(
                    R.string.share_message,
                    p.playlistName,
                    urlToShare
                )
            }

            imageUrl = p.playlistImage
        }

        is Artist -> {
            val a = data
            contentId = a.artistId
            contentType = "Artist"

            urlToShare = buildArtistUrl(a)

            message = mContext.getString(
                R.string.share_artist_message,
                a.nameEn,
                urlToShare
            )

            imageUrl = a.profileImg
        }

        is CastMember -> {
            val r = data
            contentId = r.profileGuid
            contentType = "Radio"

            urlToShare = buildRadioUrl(r)

            message = mContext.getString(
                R.string.share_radio_message,
                r.nameEn,
                urlToShare
            )

            imageUrl = r.profileImage
        }

        is Talk -> {
            val t = data
            contentId = t.id.toString()
            contentType = "Story"

            urlToShare = buildStoryUrl(t)

            // A blank or null subtitle selects the two-argument template, so no empty subtitle is
            // printed.
            message = if (t.subtitle.isNullOrBlank()) {
                mContext.getString(
                    R.string.share_story_message_2,
                    t.title,
                    urlToShare
                )
            } else {
                mContext.getString(
                    R.string.share_story_message,
                    t.title,
                    t.subtitle,
                    urlToShare
                )
            }

            imageUrl = t.image ?: ""
        }

        else -> return
    }

    // position keeps its default of 0; contentId is passed by name because position sits between
    // it and contentType.
    showShareDialog(
        mContext,
        urlToShare,
        message,
        imageUrl,
        contentType,
        contentId = contentId
    )
}

// --------------------
// Share Dialog
// --------------------
@JvmOverloads
fun showShareDialog(
    context: Context,
    url: String,
    message: String,
    imageUrl: String = "",
    contentType: String,
    position: Int = 0,
    contentId: String = ""
) {
    // The dialog lists every activity that accepts ACTION_SEND for the chosen MIME type.
    // @JvmOverloads also gives Java callers overloads that omit the trailing defaulted parameters.
    val app = App.instance
    // This intent is only used to query matching activities and is never started here.
    val sendIntent = Intent(Intent.ACTION_SEND)
    val layoutInflater = LayoutInflater.from(context)
    val view = layoutInflater.inflate(R.layout.bottom_sheet_share, null)
    val dialog = BottomSheetDialog(context, R.style.BottomSheetTheme_Transparent)
    dialog.setContentView(view)

    val externalPath = app?.externalCacheDir?.path
    val attachmentFilePath = "$externalPath/attachment.jpg"
    val attachmentFile = File(attachmentFilePath)
    // The URI is built before any artwork is fetched, so it can name a file that does not exist
    // yet. FileProvider needs the authority packageName + ".provider" to match a provider declared
    // in the manifest.
    attachmentUri = FileProvider.getUriForFile(app, app.packageName + ".provider", attachmentFile)

    if (!imageUrl.isNullOrBlank()) {
        sendIntent.type = "image/*"
        // findViewById on the dialog works only because setContentView ran first; the null check
        // lets the layout omit the preview.
        val imageView = dialog.findViewById<ImageView?>(R.id.iv_share_image)
        if (imageView != null) {
            val requestBuilder = LocaleHelper.glide(context).load(imageUrl)
            requestBuilder
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round)
                .into(imageView)
        }

        // The callback gets the same cache path that attachmentUri points at.
        AlbumArtCache2.instance.loadAlbumArt(
            imageUrl,
            ShareArtworkCallback(attachmentFilePath)
        )
    } else {
        sendIntent.type = "text/plain"
    }

    // Each returned ResolveInfo is mutated below, so the priorities exist only on this list.
    val mainResolveInfos = app.packageManager
        .queryIntentActivities(sendIntent, PackageManager.GET_META_DATA)

    val mainIntents = ArrayList<LabeledIntent>()
    for (info in mainResolveInfos) {
        val packageName = info.activityInfo.packageName
        // Matching is by substring and the first match wins, e.g. "com.whatsapp.w4b" also gets 8.
        // Packages that match nothing keep the priority the package manager reported.
        if (packageName.contains("com.whatsapp")) info.priority = 8
        else if (packageName.contains("com.facebook.katana")) info.priority = 7
        else if (packageName.contains("com.facebook.orca")) info.priority = 6
        else if (packageName.contains("com.twitter.android")) info.priority = 5
        else if (packageName.contains("com.google.android.gm")) info.priority = 4
        else if (packageName.contains("com.google.android.apps.messaging")) info.priority = 3
        else if (packageName.contains("com.bsb.hike")) info.priority = 2
        else if (packageName.contains("com.google.android.talk")) info.priority = 1
    }

    // Sorting runs only with two or more entries, using ResolveInfoPriorityComparator on the
    // priorities just assigned.
    if (mainResolveInfos.size > 1) {
        Collections.sort(mainResolveInfos, ResolveInfoPriorityComparator<Any>())
    }

    // Each LabeledIntent carries only the target package plus that app's label and icon; no
    // action, type or extras are set here. The message, image URL and content type go separately
    // to SongListRequest.
    for (info in mainResolveInfos) {
        val packageName = info.activityInfo.packageName
        val intent = Intent()
        intent.setPackage(packageName)
        mainIntents.add(
            LabeledIntent(
                intent,
                packageName,
                info.loadLabel(app.packageManager),
                info.iconResource
            )
        )
    }

    val lLClickListener = SongListRequest(
        mainIntents,
        imageUrl,
        contentType,
        message,
        context,
        position,
        dialog
    )
    // The adapter and the listener share the same mainIntents list, so entries keep the same order
    // in both.
    val shareAppsAdapter = ShareAppsAdapter(context, mainIntents, lLClickListener)

    val urlTextView = dialog.findViewById<TextView?>(R.id.tv_share_link)
    urlTextView?.text = url

    val messageView = dialog.findViewById<TextView?>(R.id.tv_share_message)
    messageView?.text = message.replace(url, "")

    val recyclerView = dialog.findViewById<RecyclerView>(R.id.recycle_view_share_intents)
    recyclerView?.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
    recyclerView?.adapter = shareAppsAdapter
    // Called after the adapter is attached so the list renders from the already-filled
    // mainIntents.
    shareAppsAdapter.notifyDataSetChanged()

    // Same id as urlTextView, so tapping the displayed link hands url to CopyLinkClickListener.
    val linkTextView = dialog.findViewById<TextView?>(R.id.tv_share_link)
    linkTextView?.setOnClickListener(CopyLinkClickListener(context, url))

    val displayMetrics = DisplayMetrics()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val height = displayMetrics.heightPixels
    // Two thirds of the screen height with integer division, e.g. 2400 px gives 2400 - 800 = 1600,
    // and 1000 px gives 1000 - 333 = 667.
    val maxHeight = height - height / 3

    val rootView = view.findViewById<View>(R.id.rootView)
    // After setContentView, rootView's parent is the container BottomSheetBehavior is attached to,
    // which is why this step must follow setContentView.
    val rootParent = rootView.getParent() as View
    val bottomSheetBehavior = BottomSheetBehavior.from(rootParent)
    // Peek height and root height are set to the same value so the sheet opens at its full content
    // height.
    bottomSheetBehavior.setPeekHeight(maxHeight)
    rootView.getLayoutParams().height = maxHeight

    // context must be an Activity here, or the cast throws ClassCastException; a finishing
    // Activity gets no dialog.
    if (!(context as Activity).isFinishing) {
        dialog.show()
    }
}

// --------------------
// Share Text to WhatsApp
// --------------------
fun shareTextToWhatsApp(mContext: Context, message: String, imageUrl: String) {
    // Repeats showShareDialog's attachment setup, so attachmentUri again names attachment.jpg in
    // the external cache.
    val app1 = App.instance
    val externalPath = app1?.externalCacheDir?.path
    val attachmentFilePath = "$externalPath/attachment.jpg"
    val attachmentFile = File(attachmentFilePath)
    attachmentUri = FileProvider.getUriForFile(app1, app1.packageName + ".provider", attachmentFile)

    // The footer is appended on both the image and the text path.
    val msg = message + mContext.getResources().getString(R.string.share_app_message_footer)

    // TextUtils.isEmpty treats a whitespace-only URL as an image, unlike the isNullOrBlank check
    // in showShareDialog.
    if (!TextUtils.isEmpty(imageUrl)) {
        AlbumArtCache2.instance.loadAlbumArt(
            imageUrl,
            ShareArtworkCallback(attachmentFilePath)
        )

        val waIntent = Intent().apply {
            action = Intent.ACTION_SEND
            setPackage("com.whatsapp")
            putExtra(Intent.EXTRA_TEXT, msg)
            // The stream is the content URI built above; FLAG_GRANT_READ_URI_PERMISSION lets
            // WhatsApp read it.
            putExtra(Intent.EXTRA_STREAM, attachmentUri)
            type = "image/jpeg"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // With the package fixed, a missing WhatsApp makes startActivity throw, and the catch
        // turns any exception into a toast.
        try {
            mContext.startActivity(waIntent)
        } catch (ex: Exception) {
            ToastHelper.showLongToast(mContext, "Whatsapp have not been installed.")
        }
    } else {
        val waIntent = Intent().apply {
            action = Intent.ACTION_SEND
            setPackage("com.whatsapp")
            putExtra(Intent.EXTRA_TEXT, msg)
            type = "text/plain"
        }

        try {
            mContext.startActivity(waIntent)
        } catch (ex: Exception) {
            ToastHelper.showLongToast(mContext, "Whatsapp have not been installed.")
        }
    }
}

// --------------------
// Share Item to WhatsApp
// --------------------
fun shareItemToWhatsApp(mContext: Context, data: Any) {

    // Logged before dispatch with channel "WHATSAPP", including for unsupported types that return
    // in the else branch.
    FirebaseHelper.logEvent(
        "SHARE_CLICKED",
        "WHATSAPP"
    )

    // The PopularRalrorix and Talk branches return early, so only the other branches must assign
    // all three values.
    val message: String
    val webImageUrl: String
    val urlToShare: String

    when (data) {
        is PopularRalrorix -> {
            val r = data
            urlToShare = BASE_URL + "raagam/" +
                    r.channelId + "/" + Uri.encode(r.ralrorixName)

            // The template receives ralrorixId, not the name used in the link.
            message = mContext.getString(
                R.string.share_raagam_message,
                r.ralrorixId,
                urlToShare
            )

            // Always sent without an image.
            shareTextToWhatsApp(mContext, message, "")
            return
        }

        is Schedule -> {
            val s = data
            urlToShare = BASE_URL + "hourofday/" + s.id
            webImageUrl = s.image

            // The start and end hours are formatted by DateUtils.formatHourToTime before being
            // placed between the name and the link.
            message = mContext.getString(
                R.string.share_daycard_message,
                s.name,
                DateUtils.formatHourToTime(s.startTime),
                DateUtils.formatHourToTime(s.endTime),
                urlToShare
            )
        }

        is Talk -> {
            val t = data
            urlToShare = buildStoryUrl(t)

            val message1: String
            if (t.subtitle.isNullOrBlank()) {
                message1 = mContext.getString(
                    R.string.share_story_message_2,
                    t.title,
                    urlToShare
                )
            } else {
                message1 = mContext.getString(
                    R.string.share_story_message,
                    t.title,
                    t.subtitle,
                    urlToShare
                )
            }

            // Stories go to the general chooser dialog, not straight to WhatsApp, with the same
            // "Story" type and id that shareItem uses.
            showShareDialog(
                mContext,
                urlToShare,
                message1,
                t.image ?: "",
                "Story",
                contentId = t.id.toString()
            )
            return
        }

        is Song -> {
            val s = data
            urlToShare = buildSongUrl(s)

            // Same template choice as shareItem: the album fields select English or native
            // wording.
            message = if (!s.albumEn.isNullOrBlank()) {
                mContext.getString(
                    R.string.share_song_message,
                    s.songTitleEn,
                    s.albumEn,
                    urlToShare
                )
            } else if (!s.album.isNullOrBlank()) {
                mContext.getString(
                    R.string.share_song_message,
                    s.songTitle,
                    s.album,
                    urlToShare
                )
            } else {
                mContext.getString(
                    R.string.share_song_message_2,
                    s.songTitle,
                    urlToShare
                )
            }

            webImageUrl = s.albumArt.toString()
        }

        is Album -> {
            val a = data
            urlToShare = buildAlbumUrl(a)

            // Same nesting as shareItem: musicEn picks the template, then the English album name
            // is preferred.
            message = if (!a.musicEn.isBlank()) {
                if (!a.albumNameEn.isNullOrBlank()) {
                    mContext.getString(
                        R.string.share_album_message,
                        a.albumNameEn,
                        a.musicEn,
                        urlToShare
                    )
                } else {
                    mContext.getString(
                        R.string.share_album_message,
                        a.albumName,
                        a.musicEn,
                        urlToShare
                    )
                }
            } else if (!a.albumNameEn.isNullOrBlank()) {
                mContext.getString(
                    R.string.share_album_message_2,
                    a.albumNameEn,
                    urlToShare
                )
            } else {
                mContext.getString(
                    R.string.share_album_message_2,
                    a.albumName,
                    urlToShare
                )
            }

            webImageUrl = a.albumArt
        }

        is Playlist -> {
            val p = data
            urlToShare = buildPlaylistUrl(p)

            // As in shareItem, userImage rather than userName decides whether the owner is named.
            message = if (!p.userImage.isNullOrBlank()) {
                mContext.getString(
                    R.string.share_playlist_message,
                    p.playlistName,
                    p.userName,
                    urlToShare
                )
            } else {
                mContext.getString(
                    R.string.share_message,
                    p.playlistName,
                    urlToShare
                )
            }

            // Visibility check whose result is not used for WhatsApp shares
            p.type.equals("public", ignoreCase = true)
            webImageUrl = p.playlistImage
        }

        is Artist -> {
            val a = data
            urlToShare = buildArtistUrl(a)

            message = mContext.getString(
                R.string.share_artist_message,
                a.nameEn,
                urlToShare
            )

            webImageUrl = a.profileImg
        }

        is CastMember -> {
            val r = data
            urlToShare = buildRadioUrl(r)

            message = mContext.getString(
                R.string.share_radio_message,
                r.nameEn,
                urlToShare
            )

            webImageUrl = r.profileImage
        }

        else -> return
    }

    // Reached by every branch that did not return, each having set message and webImageUrl.
    shareTextToWhatsApp(mContext, message, webImageUrl)
}
