/*
 * Carries a listen entry with two names, an id, an image, a type and a chId, filled by Gson from
 * the keys in the annotations and passed between Android components as a Parcel. The no-argument
 * constructor and MustListenCreator give empty strings instead of nulls, while the six-argument
 * constructor and the setters store whatever they are given. writeToParcel and the creator share
 * one field order, so they must change together.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.util.AppStrings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MustListen implements Parcelable {
    public static final MustListenCreator CREATOR = new MustListenCreator(null);
    /**
     * The lower-case JSON key listenname maps to listenName, and listenname_en to listenNameEn.
     */
    @SerializedName("listenname")
    public String listenName;
    @SerializedName("listenname_en")
    public String listenNameEn;
    @SerializedName("listenid")
    public String listenId;
    @SerializedName("profileImg")
    public String profileImg;
    @SerializedName("type")
    public String type;
    @SerializedName("chId")
    public String chId;

    /**
     * Gson uses this constructor when one exists, so keys absent from the JSON leave their fields
     * empty rather than null.
     */
    public MustListen() {
        this("", "", "", "", "", "");
    }

    /**
     * Assigns by position; the fourth argument is stored in profileImg, which Gson maps to the
     * profileImg key.
     */
    public MustListen(String name, String nameEn, String listenId, String image, String type, String chId) {
        this.listenName = name;
        this.listenNameEn = nameEn;
        this.listenId = listenId;
        this.profileImg = image;
        this.type = type;
        this.chId = chId;
    }

    /**
     * These setters accept null, and as the id and both names take part in equals and hashCode,
     * changing them alters the object's hash.
     */
    public final void setListenId(String str) {
        this.listenId = str;
    }

    public final void setListenName(String str) {
        this.listenName = str;
    }

    public final void setListenNameEn(String str) {
        this.listenNameEn = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Checks the six fields in declaration order with Intrinsics.areEqual, so two nulls match, and
     * stops at the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MustListen)) {
            return false;
        }
        MustListen mustListen = (MustListen) other;
        if (!Intrinsics.areEqual(this.listenName, mustListen.listenName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.listenNameEn, mustListen.listenNameEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.listenId, mustListen.listenId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileImg, mustListen.profileImg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, mustListen.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chId, mustListen.chId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts with listenName's hash times 31, folds listenNameEn, listenId, profileImg and
        // type through AppStrings.hashStep, and adds chId's hash last.
        return this.chId.hashCode() + AppStrings.hashStep(this.type, AppStrings.hashStep(this.profileImg, AppStrings.hashStep(this.listenId, AppStrings.hashStep(this.listenNameEn, this.listenName.hashCode() * 31, 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        // Prints listenName under the label name, listenNameEn as nameEn and profileImg as image.
        StringBuilder builder = AppStrings.newBuilder("MustListen(name=");
        builder.append(this.listenName);
        builder.append(", nameEn=");
        builder.append(this.listenNameEn);
        builder.append(", listenId=");
        builder.append(this.listenId);
        builder.append(", image=");
        builder.append(this.profileImg);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", chId=");
        builder.append(this.chId);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes name, English name, id, image, type and chId, the order the six reads in
        // createFromParcel expect.
        parcel.writeString(this.listenName);
        parcel.writeString(this.listenNameEn);
        parcel.writeString(this.listenId);
        parcel.writeString(this.profileImg);
        parcel.writeString(this.type);
        parcel.writeString(this.chId);
    }

    public static final class MustListenCreator implements Parcelable.Creator {
        public MustListenCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Each of the six reads turns null into an empty string before the constructor runs,
            // so a MustListen with a null field comes back from a parcel with an empty string
            // there and is no longer equal to the original.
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
            return new MustListen(string, string2, string3, string4, string5, string6);
        }

        /**
         * Returns an array of the requested length whose slots are all null.
         */
        @Override
        public Object[] newArray(int size) {
            return new MustListen[size];
        }
    }
}
