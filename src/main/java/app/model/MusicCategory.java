/*
 * Holds one music category as six strings, filled from JSON keys by Gson and passed between
 * Android components as a Parcelable. Both constructors keep every field non-null, and the parcel
 * reader turns null strings back into empty ones, so a round trip through writeToParcel and
 * CREATOR gives an object equal to the original as long as no field was null. Equality, hashing
 * and toString all cover the same six fields.
 */
package app.model;

import app.util.AppStrings;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MusicCategory implements Parcelable {
    @SerializedName("genre")
    public String genre;
    @SerializedName("icon")
    public String icon;
    @SerializedName("index")
    public String index;
    @SerializedName("api")
    public String api;
    @SerializedName("tag")
    public String tag;

    @SerializedName("title")
    public String title;

    /**
     * Gives every field an empty string, so an object Gson builds through this constructor keeps
     * an empty value for any key the JSON lacks.
     */
    public MusicCategory() {
        this("", "", "", "", "", "");
    }

    /**
     * Rebuilds instances from a parcel; the marker argument is ignored, and CREATOR passes null
     * for it.
     */
    public static final class MusicCategoryCreator implements Creator<MusicCategory> {

        public MusicCategoryCreator(DefaultConstructorMarker marker) {

        }

        @Override
        public MusicCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads run in the order writeToParcel writes: title, genre, icon, tag, api, index;
            // reordering either side silently swaps field values.
            String str = parcel.readString();
            String str2 = parcel.readString();
            String str3 = parcel.readString();
            String str4 = parcel.readString();
            String str5 = parcel.readString();
            String str6 = parcel.readString();
            // Any null read becomes an empty string, so the non-null checks in the constructor
            // pass.
            String str7 = "";
            if (str == null) {
                str = str7;
            }
            if (str2 == null) {
                str2 = str7;
            }
            if (str3 == null) {
                str3 = str7;
            }
            if (str4 == null) {
                str4 = str7;
            }
            if (str5 == null) {
                str5 = str7;
            }
            if (str6 != null) {
                str7 = str6;
            }
            return new MusicCategory(str, str2, str3, str4, str5, str7);
        }

        @Override
        public MusicCategory[] newArray(int i) {
            return new MusicCategory[i];
        }
    }

    public static final MusicCategoryCreator CREATOR = new MusicCategoryCreator(null);

    /**
     * Rejects any null argument with an exception before assigning; the parameter order starts
     * with title, which differs from the field declaration order.
     */
    public MusicCategory(String title, String genre, String icon, String tag, String api, String index) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(genre, "genre");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(index, "index");
        this.title = title;
        this.genre = genre;
        this.icon = icon;
        this.tag = tag;
        this.api = api;
        this.index = index;
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MusicCategory)) {
            return false;
        }
        MusicCategory musicCategory = (MusicCategory) obj;
        if (!Intrinsics.areEqual(this.title, musicCategory.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genre, musicCategory.genre)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, musicCategory.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, musicCategory.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.api, musicCategory.api)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.index, musicCategory.index)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order title, genre, icon, tag, api, index, starting from
        // title.hashCode() times 31 and adding index.hashCode() last; title and index are hashed
        // directly, so they must not be null.
        return this.index.hashCode() + AppStrings.hashStep(this.api, AppStrings.hashStep(this.tag, AppStrings.hashStep(this.icon, AppStrings.hashStep(this.genre, this.title.hashCode() * 31, 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder j = AppStrings.newBuilder("MusicCategory(title=");
        j.append(this.title);
        j.append(", genre=");
        j.append(this.genre);
        j.append(", icon=");
        j.append(this.icon);
        j.append(", tag=");
        j.append(this.tag);
        j.append(", api=");
        j.append(this.api);
        j.append(", index=");
        j.append(this.index);
        j.append(')');
        return j.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A null field is written as a null string and comes back as an empty one, so the copy
        // then differs from the original under equals.
        parcel.writeString(this.title);
        parcel.writeString(this.genre);
        parcel.writeString(this.icon);
        parcel.writeString(this.tag);
        parcel.writeString(this.api);
        parcel.writeString(this.index);
    }
}
