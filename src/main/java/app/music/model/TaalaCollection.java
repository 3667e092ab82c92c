/*
 * Holds four text fields, name, nameEn, tagId and channelId, that Gson fills from the annotated
 * JSON keys and that Android carries between components as a Parcelable. writeToParcel writes the
 * four strings in that order, and TaalaCollectionCreator reads them back in the same order,
 * replacing any null read with an empty string. equals, hashCode and toString all use the four
 * fields.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppStrings;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaalaCollection implements Parcelable {
    public static final TaalaCollectionCreator CREATOR = new TaalaCollectionCreator(null);

    @SerializedName("name")
    public String name;
    @SerializedName("name_en")
    public String nameEn;
    @SerializedName("tagid")
    public String tagId;

    @SerializedName("chId")
    public String channelId;

    /**
     * Defaults every field to an empty string, which keeps the non-null rule of the main
     * constructor.
     */
    public TaalaCollection() {
        this("", "", "", "");
    }

    /**
     * Arguments map by position to name, nameEn, tagId and channelId; a null argument makes
     * checkNotNullParameter throw.
     */
    public TaalaCollection(String str, String str2, String str3, String str4) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "nameEn");
        Intrinsics.checkNotNullParameter(str3, "tagId");
        Intrinsics.checkNotNullParameter(str4, "chId");
        this.name = str;
        this.nameEn = str2;
        this.tagId = str3;
        this.channelId = str4;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Equal only when all four strings match; an object of a different class, or null, gives
     * false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaalaCollection)) {
            return false;
        }
        TaalaCollection taalaCollection = (TaalaCollection) obj;
        if (!Intrinsics.areEqual(this.name, taalaCollection.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameEn, taalaCollection.nameEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tagId, taalaCollection.tagId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, taalaCollection.channelId)) {
            return false;
        }
        return true;
    }

    /**
     * Begins with name times 31, folds nameEn and tagId through AppStrings.hashStep, then adds
     * channelId's hash, covering the fields that equals compares.
     */
    public final int hashCode() {
        return this.channelId.hashCode() + AppStrings.hashStep(this.tagId, AppStrings.hashStep(this.nameEn, this.name.hashCode() * 31, 31), 31);
    }

    /**
     * Prints the channelId field under the label chId, the JSON key it is read from.
     */
    public final String toString() {
        StringBuilder p = AppStrings.newBuilder("TaalaCollection(name=");
        p.append(this.name);
        p.append(", nameEn=");
        p.append(this.nameEn);
        p.append(", tagId=");
        p.append(this.tagId);
        p.append(", chId=");
        p.append(this.channelId);
        p.append(')');
        return p.toString();
    }

    /**
     * This write order is the parcel layout, so createFromParcel must read in step; the flags
     * argument is not used.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.nameEn);
        parcel.writeString(this.tagId);
        parcel.writeString(this.channelId);
    }

    public static final class TaalaCollectionCreator implements Creator {
        public TaalaCollectionCreator(DefaultConstructorMarker eVar) {
        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each read advances the parcel by one string, and a null read becomes an empty string
            // so the constructor's checks pass.
            String readString = parcel.readString();
            if (readString == null) {
                readString = "";
            }
            String readString2 = parcel.readString();
            if (readString2 == null) {
                readString2 = "";
            }
            String readString3 = parcel.readString();
            if (readString3 == null) {
                readString3 = "";
            }
            String readString4 = parcel.readString();
            if (readString4 == null) {
                readString4 = "";
            }
            return new TaalaCollection(readString, readString2, readString3, readString4);
        }

        public Object[] newArray(int i) {
            return new TaalaCollection[i];
        }
    }
}
