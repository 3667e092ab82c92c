/*
 * Defines a song record that is filled from JSON through Gson's SerializedName keys, rebuilt from
 * MediaMetadataCompat, and passed between Android components as a Parcelable. The parcel code
 * relies on a fixed field order: writeToParcel writes fields in a sequence, and createFromParcel
 * reads them back and passes them positionally to the primary constructor, so the two sequences
 * and the constructor's parameter order must stay in step. Identity is the song id alone, for
 * equals and hashCode alike.
 */
package app.music.model

import common.media.LocaleHelper
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaMetadataCompat
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Every parameter has a default, so JSON or callers can leave any field out; sourceId's default is
 * computed from the songId argument given in the same call, so Song(42) gets sourceId "42".
 * createFromParcel fills these parameters by position, so reordering them breaks unparcelling.
 */
class Song @JvmOverloads constructor(
    @SerializedName("song_id") @JvmField var songId: Int = 0,
    // Actual title of the song
    @SerializedName("song_title") @JvmField var songTitle: String? = "",
    // Song title of the song in English
    @SerializedName("song_title_en") @JvmField var songTitleEn: String? = "",
    @SerializedName("albumId") @JvmField var albumId: String? = "",
    // Name of the album which the song belongs to
    @SerializedName("album") @JvmField var album: String? = "",
    // Album name English
    @SerializedName("album_en") @JvmField var albumEn: String? = "",
    @SerializedName("singers") @JvmField var singers: String? = "",
    // Singers of the song in English
    @SerializedName("singers_en") @JvmField var singersEn: String? = "",
    @SerializedName("music") @JvmField var music: String? = "",
    // Music of the song in English
    @SerializedName("music_en") @JvmField var musicEn: String? = "",
    @SerializedName("lyricist") @JvmField var lyricist: String? = "",
    // Lyricist of the song in English
    @SerializedName("lyricist_en") @JvmField var lyricistEn: String? = "",
    // Artist of the song
    @SerializedName("actors") @JvmField var actors: String? = "",
    // Artist of the song in English
    @SerializedName("actors_en") @JvmField var actorsEn: String? = "",
    // Path of the file
    @SerializedName("media") @JvmField var mediaUrl: String = "",
    // Album art thumbnail(50x50)
    @SerializedName("cdImg50") @JvmField var albumThumb: String? = "",
    // Url of the album art
    @SerializedName("cdImg") @JvmField var albumArt: String? = "",
    // duration of the song
    @SerializedName("duration") @JvmField var duration: String? = "0",
    // FileState of the song, 5 by default
    @SerializedName("fileState") var fileState: Int? = 5,
    // True if the song has a Hls stream
    @SerializedName("hasHls") @JvmField var hasHls: Boolean = false,
    // True if it is an encrypted file
    @JvmField var encrypted: Boolean = false,
    //source of the song
    @SerializedName("source") @JvmField var source: String? = "track",
    //source id
    @SerializedName("source_id") @JvmField var sourceId: String? = songId.toString(),
    //source name
    @SerializedName("source_name") var sourceName: String? = "",
    //type
    @SerializedName("type") var songType: String? = "track",
    //upvote count
    @SerializedName("upvotes") var upvotes: Int? = 0,
    //downvote count
    @SerializedName("downvotes") var downvotes: Int? = 0,
    // Release year
    @SerializedName("relYear") @JvmField var relYear: Int? = 0,
    @SerializedName("timestamp") var timestamp: Long? = 0,
    // Label name of the song
    @SerializedName("labelName") @JvmField var labelName: String? = "",
    @SerializedName("labelId") @JvmField var labelId: String? = "",
    // Channel identifier to which the song belongs to
    @SerializedName("chId") @JvmField var channelId: String? = "",
    // Position of the song in the playlist
    @SerializedName("position") @JvmField var position: Int? = 0,
    @SerializedName("isNowPlaying") @JvmField var isNowPlaying: Int? = 0,
    // This will be true when its a local file
    @SerializedName("isLocal") var isLocal: Boolean = false,
    // In radio, name of the program which is currently playing
    @SerializedName("progname") var programName: String? = "",
    // Start time of the program which is currently playing
    @SerializedName("starttime") var programStartTime: String? = "00:00",
    // End time of the program which is currently playing
    @SerializedName("endtime") var programEndTime: String? = "00:00",
    // Duration of the program
    @SerializedName("showduration") var programDuration: String? = "0",
    // Monthly count
    @SerializedName("monthly_count") var monthlyCount: Int = 0,
    @SerializedName("image") var image: String? = "",
    @SerializedName("bgVideo") @JvmField var bgVideo: String? = "",
    @SerializedName("totalCount") var totalCount: Int? = 0
) : Parcelable {

    // The media id must parse as an Int, or this constructor throws before any field is set.
    // Fields not read here, such as fileState (5), encrypted and sourceName, keep their
    // primary-constructor defaults.
    constructor(meta: MediaMetadataCompat) : this(meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).toInt()) {
        mediaUrl = meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
        // Only the exact string "1" counts as true; a missing key or any other value gives false.
        hasHls = meta.getString("hasHls") == "1"
        // getString returns null for absent keys, so each missing key replaces the empty-string
        // default with null.
        album = meta.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
        albumEn = meta.getString("albumEn")
        actors = meta.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        actorsEn = meta.getString("artistEn")
        singers = meta.getString("singers")
        singersEn = meta.getString("singersEn")
        music = meta.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER)
        musicEn = meta.getString("composerEn")
        lyricist = meta.getString(MediaMetadataCompat.METADATA_KEY_WRITER)
        lyricistEn = meta.getString("writerEn")
        bgVideo = meta.getString("bgVideo")
        albumArt = meta.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
        albumThumb = meta.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)
        songTitle = meta.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        songTitleEn = meta.getString("titleEn")
        // The type comes from the "liveFeedType" key, so without it songType becomes null rather
        // than the "track" default.
        songType = meta.getString("liveFeedType")
        albumId = meta.getString("albumId")
        source = meta.getString("source")
        // This overwrites the sourceId derived from songId, even when the metadata holds no
        // sourceId.
        sourceId = meta.getString("sourceId")
        channelId = meta.getString("chId")
        // These counts are stored as longs in the bundle and narrowed to Int; an absent key yields
        // 0.
        upvotes = meta.bundle.getLong("upvote", 0).toInt()
        downvotes = meta.bundle.getLong("downvote", 0).toInt()
        relYear = meta.bundle.getLong("relYear", 0).toInt()

        // The duration in milliseconds becomes a short clock string: 245000 ms gives "4:05",
        // 3725000 ms gives "1:02:05", and 45000 ms gives "0:45". Any exception during formatting
        // or parsing yields "00:00".
        duration = try {
            val millis = meta.bundle.getLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0).toString().toFloat()

            val sb = StringBuilder()
            // The millisecond count is formatted as a Date since the epoch, and UTC keeps the
            // local offset from being added to the hours. With pattern H, which is hour of day,
            // durations of 24 hours or more wrap around.
            val tz = TimeZone.getTimeZone("UTC")
            val dateFormatLocal = SimpleDateFormat("H:mm:ss", Locale.getDefault())
            dateFormatLocal.timeZone = tz

            val durationFormatted = dateFormatLocal.format(Date(millis.toLong()))
            // The pattern "H:mm:ss" always yields three parts, hours, minutes and seconds, so
            // indexes 0 to 2 exist.
            val subDurationFormatted = durationFormatted.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()

            val hours = Integer.parseInt(subDurationFormatted[0])
            val minutes = Integer.parseInt(subDurationFormatted[1])

            // The hour part appears only when it is non-zero, so songs under an hour show minutes
            // first.
            if (hours != 0) {
                sb.append("$hours:")
            }

            if (minutes != 0) {
                val sb1 = StringBuilder()
                // Minutes are zero-padded only when an hour part is shown
                if (hours != 0 && minutes <= 9) sb1.append("0")

                // For 3725000 ms the hours are 1 and the minutes 2, so "1:" is followed by "02:".
                sb1.append(minutes).append(":")
                sb.append(sb1.toString())
            } else {
                // With zero minutes and no hour part the output still starts with "0:", so 45
                // seconds reads "0:45" rather than "45".
                sb.append(if (hours != 0) "00:" else "0:")
            }

            // Seconds come from the "ss" pattern and therefore always have two digits.
            sb.append(subDurationFormatted[2])

            sb.toString()
        } catch (e: Exception) {
            "00:00"
        }

        labelId = meta.getString("labelId")
        // The !! throws when the metadata has no "isLocal" string. toBoolean returns true only for
        // "true" in any letter case, and false for anything else.
        isLocal = meta.getString("isLocal")?.toBoolean()!!
    }

    // No file descriptors are written, so the contents flag is 0.
    override fun describeContents() = 0

    // The write order here must match the read order in createFromParcel field for field. Nullable
    // Int and Long values go through writeValue, which records a type tag, so a null comes back as
    // null. Booleans are written as a byte of 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(songId)
        parcel.writeString(songTitle)
        parcel.writeString(songTitleEn)
        parcel.writeString(albumId)
        parcel.writeString(album)
        parcel.writeString(albumEn)
        parcel.writeString(singers)
        parcel.writeString(singersEn)
        parcel.writeString(music)
        parcel.writeString(musicEn)
        parcel.writeString(lyricist)
        parcel.writeString(lyricistEn)
        parcel.writeString(actors)
        parcel.writeString(actorsEn)
        parcel.writeString(mediaUrl)
        parcel.writeString(albumThumb)
        parcel.writeString(albumArt)
        parcel.writeString(duration)
        parcel.writeValue(fileState)
        parcel.writeByte((if (hasHls) 1 else 0).toByte())
        parcel.writeByte((if (encrypted) 1 else 0).toByte())
        parcel.writeString(source)
        parcel.writeString(sourceId)
        parcel.writeString(sourceName)
        parcel.writeString(songType)
        parcel.writeValue(upvotes)
        parcel.writeValue(downvotes)
        parcel.writeValue(relYear)
        parcel.writeValue(timestamp)
        parcel.writeString(labelName)
        parcel.writeString(labelId)
        parcel.writeString(channelId)
        parcel.writeValue(position)
        parcel.writeValue(isNowPlaying)
        parcel.writeByte((if (isLocal) 1 else 0).toByte())
        parcel.writeString(programName)
        parcel.writeString(programStartTime)
        parcel.writeString(programEndTime)
        parcel.writeString(programDuration)
        // monthlyCount goes through writeValue although it is a non-null Int, and createFromParcel
        // casts it back with a plain as Int.
        parcel.writeValue(monthlyCount)
        parcel.writeString(image)
        parcel.writeString(bgVideo)
    }

    fun toMetadata(): MediaMetadataCompat = LocaleHelper.songToMetadata(this)

    fun getSongIdString() = songId.toString()

    // Two songs with the same id are equal even if every other field differs. This matches
    // hashCode, so a set or map keyed by Song holds only one entry per id.
    override fun equals(other: Any?) = other is Song && this.songId == (other).songId

    override fun hashCode() = songId

    // Some labels differ from the property names: channelId is printed as language, image as
    // recentPlayImage, hasHls as hlsState, encrypted as encState and totalCount as
    // totalFriendsCount.
    override fun toString() = buildString {
        append("Song(")
        append("id=$songId, ")
        append("songTitle=$songTitle, ")
        append("songTitleEn=$songTitleEn, ")
        append("albumId=$albumId, ")
        append("albumName=$album, ")
        append("albumNameEn=$albumEn, ")
        append("singers=$singers, ")
        append("singersEn=$singersEn, ")
        append("music=$music, ")
        append("musicEn=$musicEn, ")
        append("lyricist=$lyricist, ")
        append("lyricistEn=$lyricistEn, ")
        append("artist=$actors, ")
        append("artistEn=$actorsEn, ")
        append("mediaUrl=$mediaUrl, ")
        append("albumThumb=$albumThumb, ")
        append("albumArt=$albumArt, ")
        append("duration=$duration, ")
        append("fileState=$fileState, ")
        append("hlsState=$hasHls, ")
        append("encState=$encrypted, ")
        append("source=$source, ")
        append("sourceId=$sourceId, ")
        append("sourceName=$sourceName, ")
        append("songType=$songType, ")
        append("upvoteCount=$upvotes, ")
        append("downvoteCount=$downvotes, ")
        append("relYear=$relYear, ")
        append("timeStamp=$timestamp, ")
        append("label=$labelName, ")
        append("labelId=$labelId, ")
        append("language=$channelId, ")
        append("position=$position, ")
        append("isNowPlaying=$isNowPlaying, ")
        append("isLocal=$isLocal, ")
        append("programName=$programName, ")
        append("programStartTime=$programStartTime, ")
        append("programEndTime=$programEndTime, ")
        append("programDuration=$programDuration, ")
        append("monthlyCount=$monthlyCount, ")
        append("recentPlayImage=$image, ")
        append("bgVideo=$bgVideo, ")
        append("totalFriendsCount=$totalCount")
        append(")")
    }

    // Android looks up a static field named CREATOR to rebuild Parcelables. Naming the companion
    // CREATOR gives Song that static field, holding the companion instance.
    companion object CREATOR : Parcelable.Creator<Song> {
        /**
         * Both class loaders are null, because primitive int and long classes have no class
         * loader; readValue needs none for boxed numbers. songId and monthlyCount use a hard as
         * Int cast and throw if a null was written. The other numbers use as? and come back null.
         * A null mediaUrl or duration becomes "" to fit their types.
         */
        override fun createFromParcel(parcel: Parcel): Song {
            val intLoader = Int::class.java.classLoader
            val longLoader = Long::class.java.classLoader

            return Song(
                parcel.readValue(intLoader) as Int, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString() ?: "",
                parcel.readString(), parcel.readString(), parcel.readString() ?: "", parcel.readValue(intLoader) as? Int,
                parcel.readByte().toInt() != 0, parcel.readByte().toInt() != 0, parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readValue(intLoader) as? Int,
                parcel.readValue(intLoader) as? Int, parcel.readValue(intLoader) as? Int,
                parcel.readValue(longLoader) as? Long, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readValue(intLoader) as? Int,
                parcel.readValue(intLoader) as? Int, parcel.readByte().toInt() != 0,
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readValue(intLoader) as Int, parcel.readString(), parcel.readString()
            )
        }

        /**
         * The platform calls this when it needs an array of Songs; slots start as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Song?>(size)
    }
}
