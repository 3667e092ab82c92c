/*
 * Holds twelve values, ten strings plus an int position and a boolean hasSeeAll, filled by Gson
 * from the annotated JSON keys and passed between Android components as a Parcelable.
 * writeToParcel writes the ten strings in constructor order, then position as an int and hasSeeAll
 * as one byte, and SkeletonCreator reads them back in exactly that sequence. equals and hashCode
 * cover all twelve fields, and setTitle is the only setter.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppStrings;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Skeleton implements Parcelable {
    public static final SkeletonCreator CREATOR = new SkeletonCreator(null);

    @SerializedName("categoryid")
    public String categoryId;

    @SerializedName("categorytype")
    public String categoryType;

    @SerializedName("chId")
    public String channelId;

    @SerializedName("action")
    public String action;

    @SerializedName("api")
    public String api;
    /**
     * Parcelled as a single byte: 1 for true, 0 for false.
     */
    @SerializedName("hasseeall")
    public boolean hasSeeAll;

    @SerializedName("image")
    public String image;
    /**
     * Not checked for range; any int, including a negative one, is stored and parcelled unchanged.
     */
    @SerializedName("position")
    public int position;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("title")
    public String title;

    @SerializedName("title_en")
    public String titleEn;
    @SerializedName("type")
    public String type;

    /**
     * Builds an instance with every string empty, position 0 and hasSeeAll false.
     */
    public Skeleton() {
        this("", "", "", "", "", "", "", "", "", "", 0, false);
    }

    /**
     * The parameter order differs from the field declaration order: title, titleEn, subtitle,
     * image, categoryType, categoryId, type, channelId, action, api, then position and hasSeeAll.
     * A null string argument makes checkNotNullParameter throw before any field is set.
     */
    public Skeleton(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, int i, boolean z) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "titleEn");
        Intrinsics.checkNotNullParameter(str3, "subTitle");
        Intrinsics.checkNotNullParameter(str4, "image");
        Intrinsics.checkNotNullParameter(str5, "categorytype");
        Intrinsics.checkNotNullParameter(str6, "categoryId");
        Intrinsics.checkNotNullParameter(str7, "type");
        Intrinsics.checkNotNullParameter(str8, "chId");
        Intrinsics.checkNotNullParameter(str9, "action");
        Intrinsics.checkNotNullParameter(str10, "api");
        this.title = str;
        this.titleEn = str2;
        this.subtitle = str3;
        this.image = str4;
        this.categoryType = str5;
        this.categoryId = str6;
        this.type = str7;
        this.channelId = str8;
        this.action = str9;
        this.api = str10;
        this.position = i;
        this.hasSeeAll = z;
    }

    /**
     * Rejects null through checkNotNullParameter, which keeps title non-null for hashCode and
     * toString.
     */
    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The ten strings are compared with Intrinsics.areEqual and the int and boolean directly; the
     * first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Skeleton)) {
            return false;
        }
        Skeleton skeleton = (Skeleton) obj;
        if (!Intrinsics.areEqual(this.title, skeleton.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleEn, skeleton.titleEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, skeleton.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, skeleton.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryType, skeleton.categoryType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryId, skeleton.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, skeleton.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, skeleton.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, skeleton.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.api, skeleton.api)) {
            return false;
        }
        if (this.position != skeleton.position) {
            return false;
        }
        if (this.hasSeeAll != skeleton.hasSeeAll) {
            return false;
        }
        return true;
    }

    /**
     * Starts from title times 31, folds the other nine strings in constructor order through
     * AppStrings.hashStep, adds position and multiplies by 31, then adds 1 when hasSeeAll is true.
     * For example, if the folded value plus position came to 10, the result would be 310 with
     * hasSeeAll false and 311 with it true.
     */
    public final int hashCode() {
        int x = (AppStrings.hashStep(this.api, AppStrings.hashStep(this.action, AppStrings.hashStep(this.channelId, AppStrings.hashStep(this.type, AppStrings.hashStep(this.categoryId, AppStrings.hashStep(this.categoryType, AppStrings.hashStep(this.image, AppStrings.hashStep(this.subtitle, AppStrings.hashStep(this.titleEn, this.title.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31) + this.position) * 31;
        boolean z = this.hasSeeAll;
        return x + (z ? 1 : 0);
    }

    /**
     * Labels follow the constructor's parameter names, so subtitle prints as subTitle,
     * categoryType as categorytype and channelId as chId.
     */
    public final String toString() {
        StringBuilder p = AppStrings.newBuilder("Skeleton(title=");
        p.append(this.title);
        p.append(", titleEn=");
        p.append(this.titleEn);
        p.append(", subTitle=");
        p.append(this.subtitle);
        p.append(", image=");
        p.append(this.image);
        p.append(", categorytype=");
        p.append(this.categoryType);
        p.append(", categoryId=");
        p.append(this.categoryId);
        p.append(", type=");
        p.append(this.type);
        p.append(", chId=");
        p.append(this.channelId);
        p.append(", action=");
        p.append(this.action);
        p.append(", api=");
        p.append(this.api);
        p.append(", position=");
        p.append(this.position);
        p.append(", hasseeall=");
        p.append(this.hasSeeAll);
        p.append(')');
        return p.toString();
    }

    /**
     * This order defines the parcel layout, and createFromParcel must read the same types in the
     * same order. The flags argument is not used.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.titleEn);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.image);
        parcel.writeString(this.categoryType);
        parcel.writeString(this.categoryId);
        parcel.writeString(this.type);
        parcel.writeString(this.channelId);
        parcel.writeString(this.action);
        parcel.writeString(this.api);
        parcel.writeInt(this.position);
        parcel.writeByte(this.hasSeeAll ? (byte) 1 : 0);
    }

    /**
     * Android locates this class through the static CREATOR field; its constructor ignores its
     * argument, which is passed as null here.
     */
    public static final class SkeletonCreator implements Creator {
        public SkeletonCreator(DefaultConstructorMarker eVar) {
        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null from any readString becomes the shared empty string str, so the constructor
            // never receives a null.
            String readString = parcel.readString();
            String str = "";
            if (readString == null) {
                readString = str;
            }
            String readString2 = parcel.readString();
            if (readString2 == null) {
                readString2 = str;
            }
            String readString3 = parcel.readString();
            if (readString3 == null) {
                readString3 = str;
            }
            String readString4 = parcel.readString();
            if (readString4 == null) {
                readString4 = str;
            }
            String readString5 = parcel.readString();
            if (readString5 == null) {
                readString5 = str;
            }
            String readString6 = parcel.readString();
            if (readString6 == null) {
                readString6 = str;
            }
            String readString7 = parcel.readString();
            if (readString7 == null) {
                readString7 = str;
            }
            String readString8 = parcel.readString();
            if (readString8 == null) {
                readString8 = str;
            }
            String readString9 = parcel.readString();
            if (readString9 == null) {
                readString9 = str;
            }
            String readString10 = parcel.readString();
            if (readString10 != null) {
                str = readString10;
            }
            // Java evaluates arguments left to right, so readInt for position runs before readByte
            // for hasSeeAll, matching the write order; any nonzero byte counts as true.
            return new Skeleton(readString, readString2, readString3, readString4, readString5, readString6, readString7, readString8, readString9, str, parcel.readInt(), parcel.readByte() != 0);
        }

        /**
         * Returns a Skeleton array of the given length, with all slots null.
         */
        public Object[] newArray(int i) {
            return new Skeleton[i];
        }
    }
}
