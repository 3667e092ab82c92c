/*
 * Holds a name and value pair that Gson reads from JSON and that Android passes between components
 * as a Parcelable. The parcel holds name and then value; writeToParcel writes them and the Parcel
 * constructor, which RadioFilterCreator calls, reads them back in that order. Equality, hashing
 * and toString all use both fields.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppStrings;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RadioFilter implements Parcelable {
    public static final RadioFilterCreator CREATOR = new RadioFilterCreator(null);

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    /**
     * Passes mask 3, binary 11, so both bits are set and both fields start empty; the nulls are
     * never stored.
     */
    public RadioFilter() {
        this(null, null, 3);
    }

    // A flagged field becomes empty; an unflagged one keeps the passed value.
    public RadioFilter(String str, String str2, int i) {
        // For example, RadioFilter("pop", null, 2) keeps name "pop" and sets value to "", since
        // only bit 2 is set; a null left unflagged makes the check below throw.
        if ((i & 1) != 0) {
            str = "";
        }
        if ((i & 2) != 0) {
            str2 = "";
        }
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "value");
        this.name = str;
        this.value = str2;
    }

    /**
     * Reads name and then value, turning a null read into an empty string so the checks below
     * cannot throw.
     */
    public RadioFilter(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String readString = parcel.readString();
        String str = "";
        if (readString == null) {
            readString = str;
        }
        String readString2 = parcel.readString();
        if (readString2 != null) {
            str = readString2;
        }
        Intrinsics.checkNotNullParameter(readString, "name");
        Intrinsics.checkNotNullParameter(str, "value");
        this.name = readString;
        this.value = str;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioFilter)) {
            return false;
        }
        RadioFilter radioFilter = (RadioFilter) obj;
        if (!Intrinsics.areEqual(this.name, radioFilter.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, radioFilter.value)) {
            return false;
        }
        return true;
    }

    /**
     * For name "a" (hash 97) and value "b" (hash 98), this gives 98 + 97 * 31 = 3105.
     */
    public final int hashCode() {
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder p = AppStrings.newBuilder("RadioFilter(name=");
        p.append(this.name);
        p.append(", value=");
        p.append(this.value);
        p.append(')');
        return p.toString();
    }

    /**
     * Must stay in step with the Parcel constructor; the flags argument is not used.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }

    public static final class RadioFilterCreator implements Creator {
        public RadioFilterCreator(DefaultConstructorMarker eVar) {
        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new RadioFilter(parcel);
        }

        public Object[] newArray(int i) {
            return new RadioFilter[i];
        }
    }
}
