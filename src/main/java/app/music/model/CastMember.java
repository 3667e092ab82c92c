/*
 * Holds one cast entry with seven text fields that Gson fills from the JSON keys in its
 * annotations and that Android carries between components as a Parcelable. writeToParcel writes
 * the seven strings in one fixed order, and CastMemberCreator reads them back in that same order,
 * so the two methods must change together. Equality and hashing cover all seven fields, while
 * toString shows only the name.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppStrings;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CastMember implements Parcelable {
    /**
     * Android finds this creator through the field name CREATOR when it rebuilds a CastMember from
     * a Parcel.
     */
    public static final CastMemberCreator CREATOR = new CastMemberCreator(null);

    @SerializedName("name")
    public String name;

    @SerializedName("name_en")
    public String nameEn;
    @SerializedName("castType")
    public String castType;

    @SerializedName("castTypeName")
    public String castTypeName;

    @SerializedName("profileImg")
    public String profileImage;

    @SerializedName("profileGUID")
    public String profileGuid;

    @SerializedName("chId")
    public String channelId;

    /**
     * Starts every field as an empty string, so a freshly built instance meets the same non-null
     * rule as one built from data.
     */
    public CastMember() {
        this("", "", "", "", "", "", "");
    }

    /**
     * Arguments map by position to name, nameEn, castType, castTypeName, profileImage,
     * profileGuid, and last channelId. A null for any of them makes checkNotNullParameter throw
     * before any field is set.
     */
    public CastMember(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "nameEn");
        Intrinsics.checkNotNullParameter(str3, "castType");
        Intrinsics.checkNotNullParameter(str4, "castTypeName");
        Intrinsics.checkNotNullParameter(str5, "profileImage");
        Intrinsics.checkNotNullParameter(str6, "profileGUID");
        Intrinsics.checkNotNullParameter(str7, "languageCode");
        this.name = str;
        this.nameEn = str2;
        this.castType = str3;
        this.castTypeName = str4;
        this.profileImage = str5;
        this.profileGuid = str6;
        this.channelId = str7;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Two members are equal only when all seven strings match; an object of another class, or
     * null, returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CastMember)) {
            return false;
        }
        CastMember castMember = (CastMember) obj;
        if (!Intrinsics.areEqual(this.name, castMember.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameEn, castMember.nameEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.castType, castMember.castType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.castTypeName, castMember.castTypeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileImage, castMember.profileImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileGuid, castMember.profileGuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, castMember.channelId)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from name times 31, folds nameEn through profileGuid in declaration order with
     * AppStrings.hashStep, and adds channelId's hash at the end, so it uses the same fields that
     * equals compares.
     */
    public final int hashCode() {
        return this.channelId.hashCode() + AppStrings.hashStep(this.profileGuid, AppStrings.hashStep(this.profileImage, AppStrings.hashStep(this.castTypeName, AppStrings.hashStep(this.castType, AppStrings.hashStep(this.nameEn, this.name.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    /**
     * Returns only the name, so members that differ in other fields print the same.
     */
    public final String toString() {
        return this.name;
    }

    /**
     * The write order here is the read order in createFromParcel; the flags argument is not used.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.nameEn);
        parcel.writeString(this.castType);
        parcel.writeString(this.castTypeName);
        parcel.writeString(this.profileImage);
        parcel.writeString(this.profileGuid);
        parcel.writeString(this.channelId);
    }

    public static final class CastMemberCreator implements Creator {
        public CastMemberCreator(DefaultConstructorMarker eVar) {
        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null read becomes an empty string, so the constructor's null checks cannot throw
            // on a parcel that held nulls.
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
            return new CastMember(readString, readString2, readString3, readString4, readString5, readString6, readString7 != null ? readString7 : "");
        }

        /**
         * Lets Android allocate a typed array of the requested length, with every slot null.
         */
        public Object[] newArray(int i) {
            return new CastMember[i];
        }
    }
}
