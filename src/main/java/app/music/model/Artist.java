/*
 * Holds one artist record that Gson fills from the JSON keys in the annotations and that Android
 * passes between components as a Parcel. The no-argument constructor goes through the mask
 * constructor, which swaps chosen arguments for defaults and calls the full constructor, the one
 * that writes the fields. writeToParcel and ArtistCreator.createFromParcel share one fixed field
 * order, so they must change together, and a null string written out is read back as an empty
 * string.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.util.AppStrings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Artist implements Parcelable {
    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects; the null
     * argument only fills the unused marker parameter.
     */
    public static final ArtistCreator CREATOR = new ArtistCreator(null);

    /**
     * Each annotation names the JSON key Gson maps to the field below it, so the key may differ
     * from the field name, as artistGUID does from artistGuid.
     */
    @SerializedName("artistId")
    public String artistId;
    @SerializedName("artistGUID")
    public String artistGuid;
    @SerializedName("profileGUID")
    public String profileGuid;
    @SerializedName("name")
    public String name;
    @SerializedName("name_en")
    public String nameEn;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("profileImg")
    public String profileImg;
    @SerializedName("headerImg")
    public String headerImg;
    @SerializedName("castType")
    public String castType;
    @SerializedName("castTypeName")
    public String castTypeName;
    @SerializedName("hasChannel")
    public boolean hasChannel;
    @SerializedName("chId")
    public String chId;
    /**
     * The count fields fancount, albumCount and recs are strings, and the mask constructor
     * defaults them to "0" rather than to an empty string.
     */
    @SerializedName("fancount")
    public String fancount;
    @SerializedName("albumCount")
    public String albumCount;
    @SerializedName("recs")
    public String recs;

    /**
     * Mask 32767 is fifteen one bits, so every argument is replaced: the ten leading strings and
     * chId become empty, hasChannel false and the three counts "0". Gson uses a no-argument
     * constructor when one exists, so keys missing from the JSON keep these values.
     */
    public Artist() {
        this(null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, 32767);
    }

    /**
     * Assigns strictly by position, so the twelfth argument lands in chId, the thirteenth in
     * fancount and the fifteenth in recs. Null arguments stay null here; only the mask constructor
     * and the parcel reader substitute values.
     */
    public Artist(String artistId, String artistGUID, String profileGUID, String name, String nameEn, String subtitle, String profileImage, String headerImg, String castType, String castTypeName, boolean hasChannel, String languageCode, String followCount, String albumCount, String songCount) {
        this.artistId = artistId;
        this.artistGuid = artistGUID;
        this.profileGuid = profileGUID;
        this.name = name;
        this.nameEn = nameEn;
        this.subtitle = subtitle;
        this.profileImg = profileImage;
        this.headerImg = headerImg;
        this.castType = castType;
        this.castTypeName = castTypeName;
        this.hasChannel = hasChannel;
        this.chId = languageCode;
        this.fancount = followCount;
        this.albumCount = albumCount;
        this.recs = songCount;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public Artist(String artistId, String artistGUID, String profileGUID, String name, String name_en, String subtitle, String profileImg, String headerImg, String castType, String castTypeName, boolean hasChannel, String chId, String fancount, String albumCount, String recs, int mask) {
        // Bit values 1 to 512 guard the first ten strings in order, 1024 guards hasChannel and
        // 2048 to 16384 guard chId and the three counts. For example mask 4104 (4096 + 8) empties
        // name and sets fancount to "0", while every other argument, nulls included, passes
        // through unchanged.
        this(
                (mask & 1) != 0 ? "" : artistId,
                (mask & 2) != 0 ? "" : artistGUID,
                (mask & 4) != 0 ? "" : profileGUID,
                (mask & 8) != 0 ? "" : name,
                (mask & 16) != 0 ? "" : name_en,
                (mask & 32) != 0 ? "" : subtitle,
                (mask & 64) != 0 ? "" : profileImg,
                (mask & 128) != 0 ? "" : headerImg,
                (mask & 256) != 0 ? "" : castType,
                (mask & 512) != 0 ? "" : castTypeName,
                (mask & 1024) != 0 ? false : hasChannel,
                (mask & 2048) != 0 ? "" : chId,
                (mask & 4096) != 0 ? "0" : fancount,
                (mask & 8192) != 0 ? "0" : albumCount,
                (mask & 16384) != 0 ? "0" : recs
        );
    }

    /**
     * These setters accept null, and because equals and hashCode read these fields, changing one
     * alters the object's hash.
     */
    public final void setCastType(String str) {
        this.castType = str;
    }

    public final void setCastTypeName(String str) {
        this.castTypeName = str;
    }

    public final void setChId(String str) {
        this.chId = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setNameEn(String str) {
        this.nameEn = str;
    }

    /**
     * Compares all fifteen fields in declaration order, strings with Intrinsics.areEqual, which
     * treats two nulls as equal, and the boolean directly, returning false at the first mismatch.
     * Since a parcel round trip turns null into an empty string, an Artist with null fields does
     * not equal its own copy read back from a parcel.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Artist)) {
            return false;
        }
        Artist artist = (Artist) other;
        if (!Intrinsics.areEqual(this.artistId, artist.artistId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.artistGuid, artist.artistGuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileGuid, artist.profileGuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, artist.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameEn, artist.nameEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, artist.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileImg, artist.profileImg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headerImg, artist.headerImg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.castType, artist.castType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.castTypeName, artist.castTypeName)) {
            return false;
        }
        if (this.hasChannel != artist.hasChannel) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chId, artist.chId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fancount, artist.fancount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumCount, artist.albumCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recs, artist.recs)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from artistId's hash, 0 for null, times 31 and folds each later field in through
        // AppStrings.hashStep with multiplier 31, in the same field order equals uses.
        int result = (this.artistId == null ? 0 : this.artistId.hashCode()) * 31;
        int result2 = AppStrings.hashStep(this.artistGuid, result, 31);
        int result3 = AppStrings.hashStep(this.profileGuid, result2, 31);
        int result4 = AppStrings.hashStep(this.name, result3, 31);
        int result5 = AppStrings.hashStep(this.nameEn, result4, 31);
        int result6 = AppStrings.hashStep(this.subtitle, result5, 31);
        int result7 = AppStrings.hashStep(this.profileImg, result6, 31);
        String str = this.headerImg;
        // headerImg is folded in inline: its hash, or 0 when null, is added and the sum multiplied
        // by 31.
        int hashCode = ((result7 + (str == null ? 0 : str.hashCode())) * 31);
        boolean hasChannel2 = this.hasChannel;
        int hashCode2 = hasChannel2 ? 1 : 0;
        // The nested calls run inside out: castType, castTypeName, then hasChannel as 1 or 0, then
        // chId, fancount and albumCount; recs' hash, 0 for null, is added last with no further
        // multiply.
        return (this.recs == null ? 0 : this.recs.hashCode()) + AppStrings.hashStep(this.albumCount, AppStrings.hashStep(this.fancount, AppStrings.hashStep(this.chId, ((AppStrings.hashStep(this.castTypeName, AppStrings.hashStep(this.castType, hashCode, 31), 31) + hashCode2) * 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        // Returns only the name, so the result is null when name is null.
        return this.name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the read order in createFromParcel; adding, removing or moving a
        // field on one side alone misaligns every later value.
        parcel.writeString(this.artistId);
        parcel.writeString(this.artistGuid);
        parcel.writeString(this.profileGuid);
        parcel.writeString(this.name);
        parcel.writeString(this.nameEn);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.profileImg);
        parcel.writeString(this.headerImg);
        parcel.writeString(this.castType);
        parcel.writeString(this.castTypeName);
        parcel.writeByte(this.hasChannel ? (byte) 1 : 0);
        parcel.writeString(this.chId);
        parcel.writeString(this.fancount);
        parcel.writeString(this.albumCount);
        parcel.writeString(this.recs);
    }

    /**
     * Rebuilds an Artist from a parcel written by writeToParcel.
     */
    public static final class ArtistCreator implements Parcelable.Creator {
        public ArtistCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            // A null read here, as when null was written, becomes an empty string, so a rebuilt
            // Artist holds no null strings.
            String string = parcel.readString();
            if (string == null) {
                string = "";
            }
            String string2 = parcel.readString();
            if (string2 == null) {
                string2 = "";
            }
            String string3 = parcel.readString();
            if (string3 == null) {
                string3 = "";
            }
            String string4 = parcel.readString();
            if (string4 == null) {
                string4 = "";
            }
            String string5 = parcel.readString();
            if (string5 == null) {
                string5 = "";
            }
            String string6 = parcel.readString();
            if (string6 == null) {
                string6 = "";
            }
            String string7 = parcel.readString();
            if (string7 == null) {
                string7 = "";
            }
            String string8 = parcel.readString();
            if (string8 == null) {
                string8 = "";
            }
            String string9 = parcel.readString();
            if (string9 == null) {
                string9 = "";
            }
            String string10 = parcel.readString();
            if (string10 == null) {
                string10 = "";
            }
            // Any nonzero byte reads as true; this read must come between the tenth and eleventh
            // strings to match the write order.
            boolean z = parcel.readByte() != 0;
            String string11 = parcel.readString();
            if (string11 == null) {
                string11 = "";
            }
            String string12 = parcel.readString();
            if (string12 == null) {
                string12 = "";
            }
            String string13 = parcel.readString();
            if (string13 == null) {
                string13 = "";
            }
            String string14 = parcel.readString();
            if (string14 == null) {
                string14 = "";
            }
            // Calls the full constructor, so no mask defaults apply: a count written as null comes
            // back as an empty string, not "0".
            return new Artist(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, z, string11, string12, string13, string14);
        }

        @Override
        public Object[] newArray(int size) {
            return new Artist[size];
        }
    }
}
