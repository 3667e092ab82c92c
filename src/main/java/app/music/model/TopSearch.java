/*
 * Holds one search-result entry as eight string fields that Gson fills from the JSON keys named in
 * the SerializedName annotations, and that Android can pass between components as a Parcelable.
 * writeToParcel writes the eight strings in declaration order, and
 * TopSearchCreator.createFromParcel reads them back in that same order into the full constructor,
 * so the two lists must change together. equals, hashCode and toString cover the same eight
 * fields.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.util.AppStrings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopSearch implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild parceled instances; the marker
     * argument is ignored, so null is passed.
     */
    public static final TopSearchCreator CREATOR = new TopSearchCreator(null);
    @SerializedName("img")
    public String image;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subTitle;
    @SerializedName("chId")
    public String chId;
    @SerializedName("id")
    public String id;
    @SerializedName("relYear")
    public String relYear;
    @SerializedName("type")
    public String type;
    @SerializedName("sourcetype")
    public String source;

    /**
     * Every field starts as an empty string rather than null. hashCode still tolerates a null
     * image or source, which Gson may set from an explicit null.
     */
    public TopSearch() {
        this("", "", "", "", "", "", "", "");
    }

    /**
     * Each argument is checked for null and the call throws on a null, so objects built here,
     * including by createFromParcel, start with no null field.
     */
    public TopSearch(String image, String title, String subTitle, String chId, String id, String relYear, String type, String source) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(chId, "chId");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(relYear, "relYear");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(source, "source");
        this.image = image;
        this.title = title;
        this.subTitle = subTitle;
        this.chId = chId;
        this.id = id;
        this.relYear = relYear;
        this.type = type;
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared with Intrinsics.areEqual, which treats two nulls as equal and never
        // calls equals on a null, so instances Gson left with null fields still compare without
        // throwing.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopSearch)) {
            return false;
        }
        TopSearch topSearch = (TopSearch) obj;
        if (!Intrinsics.areEqual(this.image, topSearch.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, topSearch.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subTitle, topSearch.subTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chId, topSearch.chId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, topSearch.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.relYear, topSearch.relYear)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, topSearch.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.source, topSearch.source)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with image's hash times 31 (0 for null), folds title through type via
        // AppStrings.hashStep with multiplier 31, then adds source's hash (0 for null); e.g. image
        // "a" (hash 97) gives the seed 97 * 31 = 3007, passed to hashStep with title.
        return (this.source == null ? 0 : this.source.hashCode()) + AppStrings.hashStep(this.type, AppStrings.hashStep(this.relYear, AppStrings.hashStep(this.id, AppStrings.hashStep(this.chId, AppStrings.hashStep(this.subTitle, AppStrings.hashStep(this.title, (this.image == null ? 0 : this.image.hashCode()) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, as TopSearch(image=..., ..., source=...); a
        // null field prints as the text null.
        StringBuilder builder = AppStrings.newBuilder("TopSearch(image=");
        builder.append(this.image);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", subTitle=");
        builder.append(this.subTitle);
        builder.append(", chId=");
        builder.append(this.chId);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", relYear=");
        builder.append(this.relYear);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the read order in createFromParcel; adding, removing or
        // reordering a field in one place without the other shifts every later value into the
        // wrong field.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.image);
        parcel.writeString(this.title);
        parcel.writeString(this.subTitle);
        parcel.writeString(this.chId);
        parcel.writeString(this.id);
        parcel.writeString(this.relYear);
        parcel.writeString(this.type);
        parcel.writeString(this.source);
    }

    public static final class TopSearchCreator implements Creator<TopSearch> {
        public TopSearchCreator(DefaultConstructorMarker marker) {
        }

        // Missing strings are read back as empty ones.
        @Override
        public TopSearch createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads go in the order writeToParcel wrote them, image through source; the
            // null-to-empty fallback is needed because the constructor throws on any null
            // argument.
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
            String readString5 = parcel.readString();
            if (readString5 == null) {
                readString5 = "";
            }
            String readString6 = parcel.readString();
            if (readString6 == null) {
                readString6 = "";
            }
            String readString7 = parcel.readString();
            if (readString7 == null) {
                readString7 = "";
            }
            String readString8 = parcel.readString();
            if (readString8 == null) {
                readString8 = "";
            }
            return new TopSearch(readString, readString2, readString3, readString4, readString5, readString6, readString7, readString8);
        }

        @Override
        public TopSearch[] newArray(int size) {
            // Android calls this to size arrays of parceled TopSearch objects; the slots start
            // null.
            return new TopSearch[size];
        }
    }
}
