/*
 * Holds one schedule entry of five text fields, filled by Gson from the annotated JSON keys and
 * passed between Android components as a Parcelable. writeToParcel writes name, id, image,
 * startTime and endTime in that order, and ScheduleCreator reads them back in the same order,
 * turning null reads into empty strings. Equality and hashing use all five fields, but toString
 * returns only the id.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppStrings;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Schedule implements Parcelable {
    public static final ScheduleCreator CREATOR = new ScheduleCreator(null);

    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public String id;

    @SerializedName("img")
    public String image;

    @SerializedName("starttime")
    public String startTime;

    @SerializedName("endtime")
    public String endTime;

    /**
     * Gives every field an empty string, so the non-null checks in the main constructor pass.
     */
    public Schedule() {
        this("", "", "", "", "");
    }

    /**
     * Arguments map by position to name, id, image, startTime and endTime; a null argument makes
     * checkNotNullParameter throw.
     */
    public Schedule(String str, String str2, String str3, String str4, String str5) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "id");
        Intrinsics.checkNotNullParameter(str3, "image");
        Intrinsics.checkNotNullParameter(str4, "starttime");
        Intrinsics.checkNotNullParameter(str5, "endtime");
        this.name = str;
        this.id = str2;
        this.image = str3;
        this.startTime = str4;
        this.endTime = str5;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Equal only when all five strings match; an object of another class, or null, gives false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Schedule)) {
            return false;
        }
        Schedule schedule = (Schedule) obj;
        if (!Intrinsics.areEqual(this.name, schedule.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, schedule.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, schedule.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startTime, schedule.startTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endTime, schedule.endTime)) {
            return false;
        }
        return true;
    }

    /**
     * Begins with name times 31, folds id, image and startTime through AppStrings.hashStep, then
     * adds endTime's hash, using the same fields as equals.
     */
    public final int hashCode() {
        return this.endTime.hashCode() + AppStrings.hashStep(this.startTime, AppStrings.hashStep(this.image, AppStrings.hashStep(this.id, this.name.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        // Returns just the id, so two schedules with the same id but other differences print
        // alike.
        return this.id;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.id);
        parcel.writeString(this.image);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
    }

    public static final class ScheduleCreator implements Creator {
        public ScheduleCreator(DefaultConstructorMarker eVar) {
        }

        /**
         * Each readString call advances the parcel, so the reads must follow the writeToParcel
         * order exactly, or fields land in the wrong slots.
         */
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
            return new Schedule(readString, readString2, readString3, readString4, readString5 != null ? readString5 : "");
        }

        public Object[] newArray(int i) {
            return new Schedule[i];
        }
    }
}
