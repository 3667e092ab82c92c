/*
 * Pairs a title with a tag, filled by Gson from the title and tag keys and passed between Android
 * components as a Parcel. The no-argument constructor and LibraryCreator both leave the strings
 * empty rather than null, and writeToParcel and the creator share one order, title then tag.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import app.util.AppStrings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Library implements Parcelable {
    public static final LibraryCreator CREATOR = new LibraryCreator(null);
    @SerializedName("title")
    public String title;
    @SerializedName("tag")
    public String tag;

    public Library() {
        this("", "");
    }

    /**
     * Stores the second argument in tag, the same field setType changes, and keeps null arguments
     * as given.
     */
    public Library(String title, String type) {
        this.title = title;
        this.tag = type;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setType(String str) {
        this.tag = str;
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
        if (!(other instanceof Library)) {
            return false;
        }
        Library library = (Library) other;
        if (!Intrinsics.areEqual(this.title, library.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, library.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds the tag's hash to 31 times the title's; for title "a" (hash 97) and tag "b" (hash
        // 98) this gives 98 + 97 * 31 = 3105.
        return this.tag.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public String toString() {
        // Appends the title, then the tag under the label type, and a closing parenthesis to the
        // builder AppStrings.newBuilder returns.
        StringBuilder builder = AppStrings.newBuilder("Library(title=");
        builder.append(this.title);
        builder.append(", type=");
        builder.append(this.tag);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.tag);
    }

    public static final class LibraryCreator implements Parcelable.Creator {
        public LibraryCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            // A null read back becomes an empty string, matching the no-argument constructor's
            // values.
            String string = parcel.readString();
            if (string == null) {
                string = "";
            }
            String string2 = parcel.readString();
            if (string2 == null) {
                string2 = "";
            }
            return new Library(string, string2);
        }

        @Override
        public Object[] newArray(int size) {
            return new Library[size];
        }
    }
}
