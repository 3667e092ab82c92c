/*
 * Holds the fields of one plan record read from JSON, with each field bound to its JSON key by a
 * SerializedName annotation, and passes that record between Android components as a Parcelable.
 * writeToParcel writes the fifteen fields in a fixed order, and PlanCreator.createFromParcel reads
 * them back in that same order, turning any null string into an empty one, so the two methods must
 * always change together. equals compares every field, hashCode mixes them in declaration order,
 * and toString shows only the plan name.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Plan implements Parcelable {
	/**
	 * Android looks up this static CREATOR to rebuild Plan objects from a parcel; the null passed
	 * in is the marker argument, which the creator ignores.
	 */
	public static final PlanCreator CREATOR = new PlanCreator(null);

    @SerializedName("plan_name")
	public String planName;
    
    @SerializedName("price")
	public String price;
    
    @SerializedName("months")
	public String months;
    
    @SerializedName("special_price")
	public String specialPrice;
    
    @SerializedName("monthly_price")
	public String monthlyPrice;
    
    @SerializedName("button_text")
	public String buttonText;
    
    @SerializedName("google_sku")
	public String googleSku;
    
    @SerializedName("amazon_sku")
	public String amazonSku;
    
    @SerializedName("amazon_sku_tv")
	public String amazonSkuTv;
    
    @SerializedName("currency")
	public String currency;
    
    @SerializedName("discount_percent")
	public String discountPercent;
    
    /**
     * hasDiscount is the only non-String field, so it is also the only field that goes into the
     * parcel as a byte.
     */
    @SerializedName("has_discount")
	public boolean hasDiscount;
    
    @SerializedName("discount_logo")
	public String discountLogo;
    
    /**
     * This key and discount-subtitle use hyphens while every other key uses underscores, so a
     * rename must keep the exact spelling to stay bound.
     */
    @SerializedName("discount-title")
	public String discountTitle;
    
    @SerializedName("discount-subtitle")
	public String discountSubtitle;

	/**
	 * Gives every String field an empty string and sets hasDiscount to false; Gson builds objects
	 * through a no-arg constructor when one exists, so keys missing from the JSON keep these
	 * values.
	 */
	public Plan() {
		this("", "", "", "", "", "", "", "", "", "", "", false, "", "", "");
	}

	/**
	 * Assigns each argument as given, with no null checks or defaults; the argument order matches
	 * the order used in the parcel.
	 */
	public Plan(String planName, String price, String months, String specialPrice, String monthlyPrice, String buttonText, String googleSku, String amazonSku, String amazonSkuTv, String currency, String discountPercent, boolean hasDiscount, String discountLogo, String discountTitle, String discountSubtitle) {
		this.planName = planName;
		this.price = price;
		this.months = months;
		this.specialPrice = specialPrice;
		this.monthlyPrice = monthlyPrice;
		this.buttonText = buttonText;
		this.googleSku = googleSku;
		this.amazonSku = amazonSku;
		this.amazonSkuTv = amazonSkuTv;
		this.currency = currency;
		this.discountPercent = discountPercent;
		this.hasDiscount = hasDiscount;
		this.discountLogo = discountLogo;
		this.discountTitle = discountTitle;
		this.discountSubtitle = discountSubtitle;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.planName);
		parcel.writeString(this.price);
		parcel.writeString(this.months);
		parcel.writeString(this.specialPrice);
		parcel.writeString(this.monthlyPrice);
		parcel.writeString(this.buttonText);
		parcel.writeString(this.googleSku);
		parcel.writeString(this.amazonSku);
		parcel.writeString(this.amazonSkuTv);
		parcel.writeString(this.currency);
		parcel.writeString(this.discountPercent);
		// The boolean is written as a single byte, 1 for true and 0 for false, and
		// createFromParcel treats any nonzero byte as true.
		parcel.writeByte(this.hasDiscount ? (byte) 1 : (byte) 0);
		parcel.writeString(this.discountLogo);
		parcel.writeString(this.discountTitle);
		parcel.writeString(this.discountSubtitle);
	}

	@Override
	public final int describeContents() {
		// Zero means the parcel carries no file descriptors, which fits because only strings and
		// one byte are written.
		return 0;
	}

	@Override
	public final boolean equals(Object other) {
		// Compares every field, using Intrinsics.areEqual for the strings so that two nulls count
		// as equal and a null on either side does not throw.
		if (this == other) return true;
		if (!(other instanceof Plan)) return false;
		Plan plan = (Plan) other;
		if (!Intrinsics.areEqual(this.planName, plan.planName)) return false;
		if (!Intrinsics.areEqual(this.price, plan.price)) return false;
		if (!Intrinsics.areEqual(this.months, plan.months)) return false;
		if (!Intrinsics.areEqual(this.specialPrice, plan.specialPrice)) return false;
		if (!Intrinsics.areEqual(this.monthlyPrice, plan.monthlyPrice)) return false;
		if (!Intrinsics.areEqual(this.buttonText, plan.buttonText)) return false;
		if (!Intrinsics.areEqual(this.googleSku, plan.googleSku)) return false;
		if (!Intrinsics.areEqual(this.amazonSku, plan.amazonSku)) return false;
		if (!Intrinsics.areEqual(this.amazonSkuTv, plan.amazonSkuTv)) return false;
		if (!Intrinsics.areEqual(this.currency, plan.currency)) return false;
		if (!Intrinsics.areEqual(this.discountPercent, plan.discountPercent)) return false;
		if (this.hasDiscount != plan.hasDiscount) return false;
		if (!Intrinsics.areEqual(this.discountLogo, plan.discountLogo)) return false;
		if (!Intrinsics.areEqual(this.discountTitle, plan.discountTitle)) return false;
		if (!Intrinsics.areEqual(this.discountSubtitle, plan.discountSubtitle)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Starts from planName and for each later field multiplies by 31 and adds that field's
		// hash, in declaration order; only amazonSkuTv is null-checked, so the other strings must
		// be non-null, as the no-arg constructor and createFromParcel supply.
		int result = this.planName.hashCode();
		result = 31 * result + this.price.hashCode();
		result = 31 * result + this.months.hashCode();
		result = 31 * result + this.specialPrice.hashCode();
		result = 31 * result + this.monthlyPrice.hashCode();
		result = 31 * result + this.buttonText.hashCode();
		result = 31 * result + this.googleSku.hashCode();
		result = 31 * result + this.amazonSku.hashCode();
		result = 31 * result + (this.amazonSkuTv == null ? 0 : this.amazonSkuTv.hashCode());
		result = 31 * result + this.currency.hashCode();
		result = 31 * result + this.discountPercent.hashCode();
		// true adds 1 and false adds 0, so two plans that differ only in hasDiscount get hashes
		// that differ by exactly 1.
		result = 31 * result + (this.hasDiscount ? 1 : 0);
		result = 31 * result + this.discountLogo.hashCode();
		result = 31 * result + this.discountTitle.hashCode();
		result = 31 * result + this.discountSubtitle.hashCode();
		return result;
	}

	@Override
	public String toString() {
		// Returns only planName, so two plans that differ in other fields but share a name print
		// the same.
		return this.planName;
	}

	public static final class PlanCreator implements Parcelable.Creator {
		/**
		 * The marker parameter is never read; it only gives the constructor the signature that
		 * CREATOR calls with null.
		 */
		public PlanCreator(DefaultConstructorMarker marker) {}

		@Override
		public Object createFromParcel(Parcel parcel) {
			// Each string is read in the order writeToParcel wrote it, and a null read becomes an
			// empty string, so a rebuilt Plan never holds a null String field.
			String planName = parcel.readString();
			planName = planName == null ? "" : planName;
			String price = parcel.readString();
			price = price == null ? "" : price;
			String months = parcel.readString();
			months = months == null ? "" : months;
			String specialPrice = parcel.readString();
			specialPrice = specialPrice == null ? "" : specialPrice;
			String monthlyPrice = parcel.readString();
			monthlyPrice = monthlyPrice == null ? "" : monthlyPrice;
			String buttonText = parcel.readString();
			buttonText = buttonText == null ? "" : buttonText;
			String googleSku = parcel.readString();
			googleSku = googleSku == null ? "" : googleSku;
			String amazonSku = parcel.readString();
			amazonSku = amazonSku == null ? "" : amazonSku;
			String amazonSkuTv = parcel.readString();
			amazonSkuTv = amazonSkuTv == null ? "" : amazonSkuTv;
			String currency = parcel.readString();
			currency = currency == null ? "" : currency;
			String discountPercent = parcel.readString();
			discountPercent = discountPercent == null ? "" : discountPercent;
			// The byte is read at the same place it was written, after discountPercent and before
			// discountLogo; reading it anywhere else would shift every later string by one slot.
			boolean hasDiscount = parcel.readByte() != 0;
			String discountLogo = parcel.readString();
			discountLogo = discountLogo == null ? "" : discountLogo;
			String discountTitle = parcel.readString();
			discountTitle = discountTitle == null ? "" : discountTitle;
			String discountSubtitle = parcel.readString();
			discountSubtitle = discountSubtitle == null ? "" : discountSubtitle;
			return new Plan(planName, price, months, specialPrice, monthlyPrice, buttonText, googleSku, amazonSku, amazonSkuTv, currency, discountPercent, hasDiscount, discountLogo, discountTitle, discountSubtitle);
		}

		@Override
		public Object[] newArray(int size) {
			// The Parcelable framework uses this to create a correctly typed Plan array of the
			// requested size.
			return new Plan[size];
		}
	}
}
