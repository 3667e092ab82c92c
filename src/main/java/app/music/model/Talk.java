/*
 * Holds six text fields, filled by Gson from the annotated JSON keys and passed between Android
 * components as a Parcelable. The parcel order is id, title, subtitle, image, category, type,
 * which follows the constructor parameters rather than the field declarations, and both
 * writeToParcel and TalkCreator keep it. Null strings read from a parcel become empty strings
 * before the constructor's null checks run. equals, hashCode and toString use all six fields.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppStrings;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Talk implements Parcelable {

    public static final TalkCreator CREATOR = new TalkCreator(null);

    @SerializedName("category")
    public String category;

    @SerializedName("id")
    public String id;

    @SerializedName("img")
    public String image;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    /**
     * Gives every field an empty string, so a blank Talk still meets the non-null rule.
     */
    public Talk() {
        this("", "", "", "", "", "");
    }

    /**
     * The first argument is id, not category as the field order might suggest; a null for any of
     * the six makes checkNotNullParameter throw.
     */
    public Talk(String str, String str2, String str3, String str4, String str5, String str6) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "title");
        Intrinsics.checkNotNullParameter(str3, "subTitle");
        Intrinsics.checkNotNullParameter(str4, "image");
        Intrinsics.checkNotNullParameter(str5, "category");
        Intrinsics.checkNotNullParameter(str6, "type");
        this.id = str;
        this.title = str2;
        this.subtitle = str3;
        this.image = str4;
        this.category = str5;
        this.type = str6;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Equal only when all six strings match; an object of another class, or null, returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Talk)) {
            return false;
        }
        Talk talk = (Talk) obj;
        if (!Intrinsics.areEqual(this.id, talk.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, talk.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, talk.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, talk.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, talk.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, talk.type)) {
            return false;
        }
        return true;
    }

    /**
     * Begins with id times 31, folds title, subtitle, image and category through
     * AppStrings.hashStep, then adds type's hash, so it rests on the same six fields as equals.
     */
    public final int hashCode() {
        return this.type.hashCode() + AppStrings.hashStep(this.category, AppStrings.hashStep(this.image, AppStrings.hashStep(this.subtitle, AppStrings.hashStep(this.title, this.id.hashCode() * 31, 31), 31), 31), 31);
    }

    /**
     * Labels subtitle as subTitle, following the constructor's parameter name.
     */
    public final String toString() {
        StringBuilder p = AppStrings.newBuilder("Talk(id=");
        p.append(this.id);
        p.append(", title=");
        p.append(this.title);
        p.append(", subTitle=");
        p.append(this.subtitle);
        p.append(", image=");
        p.append(this.image);
        p.append(", category=");
        p.append(this.category);
        p.append(", type=");
        p.append(this.type);
        p.append(')');
        return p.toString();
    }

    /**
     * Defines the parcel layout that createFromParcel reads back; reordering one side alone would
     * shift every later field. The flags argument is not used.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.image);
        parcel.writeString(this.category);
        parcel.writeString(this.type);
    }


    public static final class TalkCreator implements Creator {
        public TalkCreator(DefaultConstructorMarker eVar) {
        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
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
            // The last read is defaulted inline, giving the same empty-string fallback as the
            // earlier reads.
            String readString6 = parcel.readString();
            return new Talk(readString, readString2, readString3, readString4, readString5, readString6 != null ? readString6 : "");
        }

        public Object[] newArray(int i2) {
            return new Talk[i2];
        }
    }
}
