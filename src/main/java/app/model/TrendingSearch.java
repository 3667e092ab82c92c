/*
 * Carries one trending-search entry decoded from JSON by Gson: eleven nullable strings and a Long
 * timestamp, in a Java-Serializable class. Equality and hashing compare all twelve fields with
 * nulls allowed, and toString prints them in the same order.
 */
package app.model;

import app.util.AppStrings;
import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TrendingSearch implements Serializable {
    /**
     * Starts every string as null but the timestamp as 0, so an entry whose JSON lacks a timestamp
     * reports 0 rather than null.
     */
    public TrendingSearch() {
        Long l = 0L;
        this.name = null;
        this.nameUtf = null;
        this.tagId = null;
        this.celeb = null;
        this.mood = null;
        this.status = null;
        this.type = null;
        this.year = null;
        this.orders = null;
        this.channelId = null;
        this.timestamp = l;
        this.date = null;
    }

    /**
     * The JSON key chId maps to channelId; toString also labels it chId.
     */
    @SerializedName("chId")
    public String channelId;
    @SerializedName("celeb")
    public String celeb;

    @SerializedName("date")
    public String date;

    @SerializedName("mood")
    public String mood;

    @SerializedName("name_utf")
    public String nameUtf;

    @SerializedName("name")
    public String name;
    @SerializedName("orders")
    public String orders;
    @SerializedName("status")
    public String status;
    @SerializedName("tagid")
    public String tagId;
    @SerializedName("year")
    public String year;
    @SerializedName("type")
    public String type;

    /**
     * Boxed, so unlike a primitive it can hold null as well as the 0 default.
     */
    @SerializedName("timestamp")
    public Long timestamp;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingSearch)) {
            return false;
        }
        TrendingSearch trendingSearch = (TrendingSearch) obj;
        // Each check is null-safe, so a field that is null on both sides still matches; the first
        // differing field ends the comparison.
        if (!Intrinsics.areEqual(this.name, trendingSearch.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameUtf, trendingSearch.nameUtf)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tagId, trendingSearch.tagId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.celeb, trendingSearch.celeb)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mood, trendingSearch.mood)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, trendingSearch.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, trendingSearch.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.year, trendingSearch.year)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orders, trendingSearch.orders)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, trendingSearch.channelId)) {
            return false;
        }
        // Compared by value as a boxed Long, so a timestamp of 0 and a null timestamp are not
        // equal.
        if (!Intrinsics.areEqual(this.timestamp, trendingSearch.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, trendingSearch.date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain: a null field adds 0, each partial sum is multiplied by 31
        // before the next field is added, and date is added last without a multiply.
        String str = this.name;
        int i = 0;
        // Example: with only name set to "a" (hash 97) and timestamp 0, the result is 97 times 31
        // to the eleventh power, wrapped to int.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.nameUtf;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.tagId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.celeb;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.mood;
        int hashCode5 = (hashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.status;
        int hashCode6 = (hashCode5 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.type;
        int hashCode7 = (hashCode6 + (str7 == null ? 0 : str7.hashCode())) * 31;
        String str8 = this.year;
        int hashCode8 = (hashCode7 + (str8 == null ? 0 : str8.hashCode())) * 31;
        String str9 = this.orders;
        int hashCode9 = (hashCode8 + (str9 == null ? 0 : str9.hashCode())) * 31;
        String str10 = this.channelId;
        int hashCode10 = (hashCode9 + (str10 == null ? 0 : str10.hashCode())) * 31;
        Long l = this.timestamp;
        // A timestamp of 0 hashes to 0, the same as null, while equals still tells the two apart.
        int hashCode11 = (hashCode10 + (l == null ? 0 : l.hashCode())) * 31;
        String str11 = this.date;
        if (str11 != null) {
            i = str11.hashCode();
        }
        return hashCode11 + i;
    }

    @Override
    public String toString() {
        StringBuilder j = AppStrings.newBuilder("TrendingSearch(name=");
        // Absent fields are appended as the text "null" instead of failing.
        j.append((Object) this.name);
        j.append(", nameUtf=");
        j.append((Object) this.nameUtf);
        j.append(", tagId=");
        j.append((Object) this.tagId);
        j.append(", celeb=");
        j.append((Object) this.celeb);
        j.append(", mood=");
        j.append((Object) this.mood);
        j.append(", status=");
        j.append((Object) this.status);
        j.append(", type=");
        j.append((Object) this.type);
        j.append(", year=");
        j.append((Object) this.year);
        j.append(", orders=");
        j.append((Object) this.orders);
        j.append(", chId=");
        j.append((Object) this.channelId);
        j.append(", timestamp=");
        j.append(this.timestamp);
        j.append(", date=");
        j.append((Object) this.date);
        j.append(')');
        return j.toString();
    }

}
