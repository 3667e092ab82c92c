/*
 * Describes a mix with a title, a key, a chId and a list of image strings that Gson reads from the
 * imgar key, and passes it between Android components as a Parcel. A single constructor writes the
 * fields, taking a bit mask that swaps chosen arguments for defaults; both the no-argument
 * constructor and ListenMixCreator go through it. Writing and reading use one fixed order, and the
 * reader turns null strings and a null list into empty values.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import app.util.AppStrings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListenMix implements Parcelable {
    public static final ListenMixCreator CREATOR = new ListenMixCreator(null);

    @SerializedName("title")
    public String title;
    @SerializedName("key")
    public String key;
    @SerializedName("chId")
    public String chId;
    @SerializedName("imgar")
    public ArrayList<String> imageList;

    public ListenMix() {
        // Mask 15 sets all four bits, so the mix starts with three empty strings and a new empty
        // list.
        this(null, null, null, null, 15);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ListenMix(String title, String key, String chId, ArrayList<String> widImageList, int mask) {
        // Bits 1, 2 and 4 guard title, key and chId; bit 8 guards the list and supplies a fresh
        // ArrayList each time, so defaulted objects do not share one list.
        title = (mask & 1) != 0 ? "" : title;
        key = (mask & 2) != 0 ? "" : key;
        chId = (mask & 4) != 0 ? "" : chId;
        widImageList = (mask & 8) != 0 ? new ArrayList<>() : widImageList;
        this.title = title;
        this.key = key;
        this.chId = chId;
        this.imageList = widImageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListenMix)) {
            return false;
        }
        ListenMix listenMix = (ListenMix) other;
        if (!Intrinsics.areEqual(this.title, listenMix.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, listenMix.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chId, listenMix.chId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageList, listenMix.imageList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds title, key and chId through AppStrings.hashStep, then adds the list's hashCode,
        // which for a list depends on its elements and their order.
        return this.imageList.hashCode() + AppStrings.hashStep(this.chId, AppStrings.hashStep(this.key, this.title.hashCode() * 31, 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = AppStrings.newBuilder("ListenMix(title=");
        builder.append(this.title);
        builder.append(", key=");
        builder.append(this.key);
        builder.append(", chId=");
        builder.append(this.chId);
        builder.append(", imageList=");
        builder.append(this.imageList);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.key);
        parcel.writeString(this.chId);
        // writeStringList records the size and the elements so createStringArrayList can rebuild
        // the list; a null list is read back as null.
        parcel.writeStringList(this.imageList);
    }

    public static final class ListenMixCreator implements Parcelable.Creator {
        public ListenMixCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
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
            // When the list comes back null, mask 8 makes the constructor use a new empty list;
            // otherwise mask 0 keeps the read list and the three strings, which are already
            // non-null.
            ArrayList<String> list = parcel.createStringArrayList();
            return new ListenMix(string, string2, string3, list, list == null ? 8 : 0);
        }

        @Override
        public Object[] newArray(int size) {
            return new ListenMix[size];
        }
    }
}
