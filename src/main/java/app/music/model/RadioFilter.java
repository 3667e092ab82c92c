package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import a.b.b.a.a_2;
import a.f.e.d0.b;
import o.n.c.e;
import o.n.c.f;

public final class RadioFilter implements Parcelable {
    /**
     * Android finds the unparceling factory through a static field named CREATOR, so this name
     * must stay.
     */
    public static final RadioFilterCreator CREATOR = new RadioFilterCreator(null);

    @b("name")
    public String name;

    @b("value")
    public String value;

    public RadioFilter() {
        // Flags 3 has both bits set, so both fields become empty strings.
        this(null, null, 3);
    }

    // The passed values are not used: a flagged field becomes empty, an unflagged one stays null.
    public RadioFilter(String str, String str2, int i) {
        if ((i & 1) != 0) {
            str = "";
        } else {
            str = null;
        }
        if ((i & 2) != 0) {
            str2 = "";
        } else {
            str2 = null;
        }
        f.f(str, "name");
        f.f(str2, "value");
        this.name = str;
        this.value = str2;
    }

    /**
     * Reads name and then value, the order writeToParcel uses. A null read becomes an empty
     * string.
     */
    public RadioFilter(Parcel parcel) {
        f.f(parcel, "parcel");
        String readString = parcel.readString();
        String str = "";
        if (readString == null) {
            readString = str;
        }
        String readString2 = parcel.readString();
        if (readString2 != null) {
            str = readString2;
        }
        f.f(readString, "name");
        f.f(str, "value");
        this.name = readString;
        this.value = str;
    }

    public final int describeContents() {
        return hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioFilter)) {
            return false;
        }
        RadioFilter radioFilter = (RadioFilter) obj;
        if (!f.a(this.name, radioFilter.name)) {
            return false;
        }
        if (!f.a(this.value, radioFilter.value)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: name "a" (hash 97) and value "b" (hash 98) give 97 * 31 + 98 = 3105.
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder p = a_2.p("RadioFilter(name=");
        p.append(this.name);
        p.append(", value=");
        p.append(this.value);
        p.append(')');
        return p.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        f.f(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }

    public static final class RadioFilterCreator implements Creator {
        public RadioFilterCreator(e eVar) {
        }

        public Object createFromParcel(Parcel parcel) {
            f.f(parcel, "parcel");
            return new RadioFilter(parcel);
        }

        public Object[] newArray(int i) {
            return new RadioFilter[i];
        }
    }
}
