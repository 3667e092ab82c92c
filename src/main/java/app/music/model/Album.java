/*
 * Holds one album as read by Gson from server JSON and lets it travel between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * AlbumCreator.createFromParcel reads them back in exactly that order. On the way back it turns
 * null strings other than music into empty strings and a null song list into an empty list. The
 * 27-argument constructor replaces arguments chosen by mask bits with defaults and forwards to the
 * 26-argument constructor, which rejects null for every field except music and timeStamp. Equality
 * and hashing use albumId alone.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Album implements Parcelable {
    /**
     * Android finds the Parcelable factory through this public static CREATOR field; the marker
     * argument is just null and is ignored.
     */
    public static final AlbumCreator CREATOR = new AlbumCreator((DefaultConstructorMarker) null);
    /**
     * Gson fills each field from the JSON key named in its SerializedName annotation, and several
     * Java names differ from their keys, such as language from chId, albumArt from image_url and
     * type from albumType.
     */
    @SerializedName("actors")
    public String actors;
    @SerializedName("actors_en")
    public String actorsEn;
    @SerializedName("album_id")
    public String albumId;
    @SerializedName("image_url")
    public String albumArt;
    @SerializedName("image_thumb_50")
    public String albumThumb;
    @SerializedName("album_title")
    public String albumName;
    @SerializedName("album_title_en")
    public String albumNameEn;
    @SerializedName("relYear")
    public String albumYear;
    @SerializedName("cast")
    public String cast;
    @SerializedName("chId")
    public String language;
    @SerializedName("editors_img")
    public String editorsImg;
    @SerializedName("favcount")
    public int favCount;
    @SerializedName("hit")
    public int hitCount;
    @SerializedName("img_type")
    public String imgType;
    @SerializedName("isUsrFav")
    public boolean isUserFav;
    @SerializedName("music")
    public String music;
    @SerializedName("music_dir_image")
    public String musicDirImage;
    @SerializedName("music_en")
    public String musicEn;
    @SerializedName("order")
    public int order;
    @SerializedName("song_count")
    public int songCount;
    /**
     * Filled from the JSON track array; every constructor path rejects or replaces a null list, so
     * an Album built through a constructor starts with a list.
     */
    @SerializedName("track")
    public ArrayList<Song> songs;
    @SerializedName("trackCount")
    public String trackCount;
    /**
     * Boxed so it can hold null: the 26-argument constructor does not check it, and the parcel
     * form keeps null through writeValue.
     */
    @SerializedName("timestamp")
    public Long timeStamp;
    @SerializedName("totalDuration")
    public String totalDuration;
    @SerializedName("albumType")
    public String type;
    @SerializedName("typeid")
    public String typeId;

    /**
     * Rebuilds an Album from a parcel written by writeToParcel. Reads must follow the write order
     * exactly, because parcel fields carry no names and one shifted read misreads every later
     * field.
     */
    public static final class AlbumCreator implements Parcelable.Creator {
        public AlbumCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each null string becomes the shared empty string, so the non-null checks in the
            // 26-argument constructor pass.
            String albumId = parcel.readString();
            String empty = "";
            if (albumId == null) {
                albumId = empty;
            }
            String albumNameRaw = parcel.readString();
            String albumName = albumNameRaw != null ? albumNameRaw : empty;
            String albumNameEn = parcel.readString();
            if (albumNameEn == null) {
                albumNameEn = empty;
            }
            String actors = parcel.readString();
            if (actors == null) {
                actors = empty;
            }
            String actorsEn = parcel.readString();
            if (actorsEn == null) {
                actorsEn = empty;
            }
            String albumThumb = parcel.readString();
            if (albumThumb == null) {
                albumThumb = empty;
            }
            String albumArt = parcel.readString();
            if (albumArt == null) {
                albumArt = empty;
            }
            // writeToParcel stores the flag as byte 1 or 0, and any nonzero byte reads as true.
            boolean isUserFav = parcel.readByte() != 0;
            // long.class has no class loader of its own, so readValue gets null and uses its
            // default, which Long does not need. A null written by writeValue, or any non-Long
            // value, gives a null timeStamp.
            Object timeStampValue = parcel.readValue(long.class.getClassLoader());
            if (!(timeStampValue instanceof Long)) {
                timeStampValue = null;
            }
            Long timeStamp = (Long) timeStampValue;
            String language = parcel.readString();
            if (language == null) {
                language = empty;
            }
            String type = parcel.readString();
            if (type == null) {
                type = empty;
            }
            // music is the only string left as read, so it may be null; the constructor does not
            // check it.
            String music = parcel.readString();
            String musicEn = parcel.readString();
            if (musicEn == null) {
                musicEn = empty;
            }
            String cast = parcel.readString();
            if (cast == null) {
                cast = empty;
            }
            String musicDirImageRaw = parcel.readString();
            String musicDirImage = musicDirImageRaw != null ? musicDirImageRaw : empty;
            int favCount = parcel.readInt();
            int songCount = parcel.readInt();
            String albumYear = parcel.readString();
            if (albumYear == null) {
                albumYear = empty;
            }
            String editorsImg = parcel.readString();
            if (editorsImg == null) {
                editorsImg = empty;
            }
            String imgType = parcel.readString();
            if (imgType == null) {
                imgType = empty;
            }
            String trackCount = parcel.readString();
            if (trackCount == null) {
                trackCount = empty;
            }
            String totalDuration = parcel.readString();
            if (totalDuration == null) {
                totalDuration = empty;
            }
            String typeId = parcel.readString();
            if (typeId == null) {
                typeId = empty;
            }
            int hitCount = parcel.readInt();
            int order = parcel.readInt();
            // createTypedArrayList gives null when a null list was written, and otherwise builds
            // each Song through Song.CREATOR.
            ArrayList<Song> songs = parcel.createTypedArrayList(Song.CREATOR);
            // Mask 33554432 is 1 << 25, the songs bit only. It is set when the songs read are
            // null, which then become a new empty list; all other arguments pass through unchanged.
            return new Album(albumId, albumName, albumNameEn, actors, actorsEn, albumThumb, albumArt, isUserFav, timeStamp, language, type, music, musicEn, cast, musicDirImage, favCount, songCount, albumYear, editorsImg, imgType, trackCount, totalDuration, typeId, hitCount, order, songs, songs == null ? 33554432 : 0);
        }

        @Override
        public Object[] newArray(int size) {
            // Parcel uses this to make typed arrays of Albums, whose elements start as null.
            return new Album[size];
        }
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    public Album() {
        // Mask 67108862 is 2^26 minus 2, bits 1 through 25, so every argument except albumId takes
        // its default: empty strings, false, timeStamp 0L, zero counts and a new empty song list;
        // albumId is passed as an empty string directly. Gson uses this no-argument constructor
        // when it is present, so keys missing from the JSON keep these defaults.
        this("", (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, (Long) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 0, 0, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 0, 0, (ArrayList) null, 67108862);
    }

    public Album(String albumId, String albumName, String albumNameEn, String actors, String actorsEn, String albumThumb, String albumArt, boolean isUserFav, Long timeStamp, String language, String type, String music, String musicEn, String cast, String musicDirImage, int favCount, int songCount, String albumYear, String editorsImg, String imgType, String trackCount, String totalDuration, String typeId, int hitCount, int order, ArrayList<Song> songs) {
        // Every field except music and timeStamp must be non-null; checkNotNullParameter throws,
        // naming the parameter, before any field is assigned.
        Intrinsics.checkNotNullParameter(albumId, "albumId");
        Intrinsics.checkNotNullParameter(albumName, "albumName");
        Intrinsics.checkNotNullParameter(albumNameEn, "albumNameEn");
        Intrinsics.checkNotNullParameter(actors, "actors");
        Intrinsics.checkNotNullParameter(actorsEn, "actorsEn");
        Intrinsics.checkNotNullParameter(albumThumb, "albumThumb");
        Intrinsics.checkNotNullParameter(albumArt, "albumArt");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(musicEn, "musicEn");
        Intrinsics.checkNotNullParameter(cast, "cast");
        Intrinsics.checkNotNullParameter(musicDirImage, "musicDirImage");
        Intrinsics.checkNotNullParameter(albumYear, "albumYear");
        Intrinsics.checkNotNullParameter(editorsImg, "editorsImg");
        Intrinsics.checkNotNullParameter(imgType, "imgType");
        Intrinsics.checkNotNullParameter(trackCount, "trackCount");
        Intrinsics.checkNotNullParameter(totalDuration, "totalDuration");
        Intrinsics.checkNotNullParameter(typeId, "typeId");
        Intrinsics.checkNotNullParameter(songs, "songs");
        // Arguments are stored as given; songs keeps the caller's own list object, so later
        // changes to that list show in the Album.
        this.albumId = albumId;
        this.albumName = albumName;
        this.albumNameEn = albumNameEn;
        this.actors = actors;
        this.actorsEn = actorsEn;
        this.albumThumb = albumThumb;
        this.albumArt = albumArt;
        this.isUserFav = isUserFav;
        this.timeStamp = timeStamp;
        this.language = language;
        this.type = type;
        this.music = music;
        this.musicEn = musicEn;
        this.cast = cast;
        this.musicDirImage = musicDirImage;
        this.favCount = favCount;
        this.songCount = songCount;
        this.albumYear = albumYear;
        this.editorsImg = editorsImg;
        this.imgType = imgType;
        this.trackCount = trackCount;
        this.totalDuration = totalDuration;
        this.typeId = typeId;
        this.hitCount = hitCount;
        this.order = order;
        this.songs = songs;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public Album(String albumId, String albumName, String albumNameEn, String actors, String actorsEn, String albumThumb, String albumArt, boolean isUserFav, Long timeStamp, String language, String type, String music, String musicEn, String cast, String musicDirImage, int favCount, int songCount, String albumYear, String editorsImg, String imgType, String trackCount, String totalDuration, String typeId, int hitCount, int order, ArrayList songs, int defaultsMask) {
        // Bit n stands for parameter n, counted from 0: 1 is albumId, 2 albumName, 256 timeStamp
        // (default 0L, not null), 2048 music and 33554432 songs (a new empty list). For example,
        // mask 384 = 128 + 256 resets isUserFav to false and timeStamp to 0L and passes the rest
        // through.
        this((defaultsMask & 1) != 0 ? "" : albumId, (defaultsMask & 2) != 0 ? "" : albumName, (defaultsMask & 4) != 0 ? "" : albumNameEn, (defaultsMask & 8) != 0 ? "" : actors, (defaultsMask & 16) != 0 ? "" : actorsEn, (defaultsMask & 32) != 0 ? "" : albumThumb, (defaultsMask & 64) != 0 ? "" : albumArt, (defaultsMask & 128) != 0 ? false : isUserFav, (defaultsMask & 256) != 0 ? Long.valueOf(0L) : timeStamp, (defaultsMask & 512) != 0 ? "" : language, (defaultsMask & 1024) != 0 ? "" : type, (defaultsMask & 2048) != 0 ? "" : music, (defaultsMask & 4096) != 0 ? "" : musicEn, (defaultsMask & 8192) != 0 ? "" : cast, (defaultsMask & 16384) != 0 ? "" : musicDirImage, (defaultsMask & 32768) != 0 ? 0 : favCount, (defaultsMask & 65536) != 0 ? 0 : songCount, (defaultsMask & 131072) != 0 ? "" : albumYear, (defaultsMask & 262144) != 0 ? "" : editorsImg, (defaultsMask & 524288) != 0 ? "" : imgType, (defaultsMask & 1048576) != 0 ? "" : trackCount, (defaultsMask & 2097152) != 0 ? "" : totalDuration, (defaultsMask & 4194304) != 0 ? "" : typeId, (defaultsMask & 8388608) != 0 ? 0 : hitCount, (defaultsMask & 16777216) != 0 ? 0 : order, (defaultsMask & 33554432) != 0 ? new ArrayList() : songs);
    }

    @Override
    public boolean equals(Object obj) {
        // Only albumId is compared, so two Albums with the same id but different titles or songs
        // are equal, and lists and sets treat them as duplicates.
        if (obj instanceof Album) {
            return Intrinsics.areEqual(this.albumId, ((Album) obj).albumId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses albumId alone so it stays consistent with equals; changing albumId on an Album
        // already held in a hash set or used as a map key makes it unfindable.
        return this.albumId == null ? 0 : this.albumId.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field in constructor order; songs prints through the list's toString, which
        // formats each Song, so large albums give long strings.
        StringBuilder builder = new StringBuilder("Album(albumId=");
        builder.append(this.albumId);
        builder.append(", albumName=");
        builder.append(this.albumName);
        builder.append(", albumNameEn=");
        builder.append(this.albumNameEn);
        builder.append(", actors=");
        builder.append(this.actors);
        builder.append(", actorsEn=");
        builder.append(this.actorsEn);
        builder.append(", albumThumb=");
        builder.append(this.albumThumb);
        builder.append(", albumArt=");
        builder.append(this.albumArt);
        builder.append(", isUserFav=");
        builder.append(this.isUserFav);
        builder.append(", timeStamp=");
        builder.append(this.timeStamp);
        builder.append(", language=");
        builder.append(this.language);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", music=");
        builder.append(this.music);
        builder.append(", musicEn=");
        builder.append(this.musicEn);
        builder.append(", cast=");
        builder.append(this.cast);
        builder.append(", musicDirImage=");
        builder.append(this.musicDirImage);
        builder.append(", favCount=");
        builder.append(this.favCount);
        builder.append(", songCount=");
        builder.append(this.songCount);
        builder.append(", albumYear=");
        builder.append(this.albumYear);
        builder.append(", editorsImg=");
        builder.append(this.editorsImg);
        builder.append(", imgType=");
        builder.append(this.imgType);
        builder.append(", trackCount=");
        builder.append(this.trackCount);
        builder.append(", totalDuration=");
        builder.append(this.totalDuration);
        builder.append(", typeId=");
        builder.append(this.typeId);
        builder.append(", hitCount=");
        builder.append(this.hitCount);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(", songs=");
        builder.append(this.songs);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws if parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order is the read order in createFromParcel, so adding, removing or
        // reordering a field needs the same change there. Null strings may be written and come
        // back as empty strings.
        parcel.writeString(this.albumId);
        parcel.writeString(this.albumName);
        parcel.writeString(this.albumNameEn);
        parcel.writeString(this.actors);
        parcel.writeString(this.actorsEn);
        parcel.writeString(this.albumThumb);
        parcel.writeString(this.albumArt);
        parcel.writeByte(this.isUserFav ? (byte) 1 : 0);
        // writeValue stores a type tag before the value, which lets a null timeStamp be written
        // and read back as null.
        parcel.writeValue(this.timeStamp);
        parcel.writeString(this.language);
        parcel.writeString(this.type);
        parcel.writeString(this.music);
        parcel.writeString(this.musicEn);
        parcel.writeString(this.cast);
        parcel.writeString(this.musicDirImage);
        parcel.writeInt(this.favCount);
        parcel.writeInt(this.songCount);
        parcel.writeString(this.albumYear);
        parcel.writeString(this.editorsImg);
        parcel.writeString(this.imgType);
        parcel.writeString(this.trackCount);
        parcel.writeString(this.totalDuration);
        parcel.writeString(this.typeId);
        parcel.writeInt(this.hitCount);
        parcel.writeInt(this.order);
        // writeTypedList writes the count, or a marker for a null list, then each Song through its
        // own writeToParcel; the incoming flags are not used.
        parcel.writeTypedList(this.songs);
    }
}
