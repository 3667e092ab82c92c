/*
 * Holds one record of four strings read from the JSON keys name, desc, id and chId, and passes it
 * between Android components as a Parcelable. PopularRalrorixCreator rebuilds it by reading the
 * four strings in the order writeToParcel writes them, turning a null into an empty string. equals
 * compares all four fields, and hashCode mixes them in the same order.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PopularRalrorix implements Parcelable {
	/**
	 * Android looks up this static CREATOR to rebuild objects of this class; the null passed in is
	 * the ignored marker argument.
	 */
	public static final PopularRalrorixCreator CREATOR = new PopularRalrorixCreator(null);

    @SerializedName("name")
	public String ralrorixName;

    @SerializedName("desc")
	public String description;

    @SerializedName("id")
	public String ralrorixId;

    @SerializedName("chId")
	public String channelId;

	/**
	 * Every field starts as an empty string; Gson builds objects through this no-arg constructor,
	 * so keys missing from the JSON stay empty.
	 */
	public PopularRalrorix() {
		this("", "", "", "");
	}

	public PopularRalrorix(String ralrorixName, String description, String ralrorixId, String channelId) {
		this.ralrorixName = ralrorixName;
		this.description = description;
		this.ralrorixId = ralrorixId;
		this.channelId = channelId;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The order ralrorixName, description, ralrorixId, channelId must match the reads in
		// createFromParcel.
		parcel.writeString(this.ralrorixName);
		parcel.writeString(this.description);
		parcel.writeString(this.ralrorixId);
		parcel.writeString(this.channelId);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object other) {
		// Compares all four strings with Intrinsics.areEqual, so two nulls count as equal and a
		// null does not throw.
		if (this == other) return true;
		if (!(other instanceof PopularRalrorix)) return false;
		PopularRalrorix popularRalrorix = (PopularRalrorix) other;
		if (!Intrinsics.areEqual(this.ralrorixName, popularRalrorix.ralrorixName)) return false;
		if (!Intrinsics.areEqual(this.description, popularRalrorix.description)) return false;
		if (!Intrinsics.areEqual(this.ralrorixId, popularRalrorix.ralrorixId)) return false;
		if (!Intrinsics.areEqual(this.channelId, popularRalrorix.channelId)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Multiplies by 31 before adding each next field's hash, in declaration order; all four
		// strings must be non-null here, as the no-arg constructor and createFromParcel supply.
		int result = this.ralrorixName.hashCode();
		result = 31 * result + this.description.hashCode();
		result = 31 * result + this.ralrorixId.hashCode();
		result = 31 * result + this.channelId.hashCode();
		return result;
	}

	@Override
	public String toString() {
		// Labels each value with its JSON key; for example name A, desc B, id 7 and chId 3 print
		// as PopularRalrorix(name=A, desc=B, id=7, chId=3).
		StringBuilder sb = new StringBuilder("PopularRalrorix(name=");
		sb.append(this.ralrorixName);
		sb.append(", desc=");
		sb.append(this.description);
		sb.append(", id=");
		sb.append(this.ralrorixId);
		sb.append(", chId=");
		sb.append(this.channelId);
		sb.append(')');
		return sb.toString();
	}

	public static final class PopularRalrorixCreator implements Parcelable.Creator {
		/**
		 * The marker parameter is never read; it only gives the constructor the signature that
		 * CREATOR calls with null.
		 */
		public PopularRalrorixCreator(DefaultConstructorMarker marker) {}

		@Override
		public Object createFromParcel(Parcel parcel) {
			// Reads the four strings in write order, so a rebuilt object never holds a null field.
			String ralrorixName = parcel.readString();
			ralrorixName = ralrorixName == null ? "" : ralrorixName;
			String description = parcel.readString();
			description = description == null ? "" : description;
			String ralrorixId = parcel.readString();
			ralrorixId = ralrorixId == null ? "" : ralrorixId;
			String channelId = parcel.readString();
			channelId = channelId != null ? channelId : "";
			return new PopularRalrorix(ralrorixName, description, ralrorixId, channelId);
		}

		@Override
		public Object[] newArray(int size) {
			// The Parcelable framework uses this to create a correctly typed array of the
			// requested size.
			return new PopularRalrorix[size];
		}
	}
}
