package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import a.b.b.a.a_2;
import a.f.e.d0.b;
import o.n.c.e;
import o.n.c.f;

/**
 * All six strings are expected to be non-null, because hashCode calls hashCode() on each one
 * directly.
 */
public final class Talk implements Parcelable {

    /**
     * Android finds the unparceling factory through a static field named CREATOR, so this name
     * must stay.
     */
    public static final TalkCreator CREATOR = new TalkCreator(null);

    @b("category")
    public String category;

    @b("id")
    public String id;

    @b("img")
    public String image;

    @b("subtitle")
    public String subtitle;

    @b("title")
    public String title;

    @b("type")
    public String type;

    public Talk() {
        this("", "", "", "", "", "");
    }

    /**
     * The parameter order starts with id, unlike the field declaration order. The parcel layout
     * and toString follow this parameter order.
     */
    public Talk(String str, String str2, String str3, String str4, String str5, String str6) {
        f.f(str, "id");
        f.f(str2, "title");
        f.f(str3, "subTitle");
        f.f(str4, "image");
        f.f(str5, "category");
        f.f(str6, "type");
        this.id = str;
        this.title = str2;
        this.subtitle = str3;
        this.image = str4;
        this.category = str5;
        this.type = str6;
    }

    public final int describeContents() {
        return hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Talk)) {
            return false;
        }
        Talk talk = (Talk) obj;
        if (!f.a(this.id, talk.id)) {
            return false;
        }
        if (!f.a(this.title, talk.title)) {
            return false;
        }
        if (!f.a(this.subtitle, talk.subtitle)) {
            return false;
        }
        if (!f.a(this.image, talk.image)) {
            return false;
        }
        if (!f.a(this.category, talk.category)) {
            return false;
        }
        if (!f.a(this.type, talk.type)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the same six fields that equals compares, so equal talks hash alike.
        return this.type.hashCode() + a_2.x(this.category, a_2.x(this.image, a_2.x(this.subtitle, a_2.x(this.title, this.id.hashCode() * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder p = a_2.p("Talk(id=");
        p.append(this.id);
        p.append(", title=");
        p.append(this.title);
        // The label "subTitle" stands for the subtitle field.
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
     * The order id, title, subtitle, image, category, type must match the reads in
     * createFromParcel.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        f.f(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.image);
        parcel.writeString(this.category);
        parcel.writeString(this.type);
    }


    public static final class TalkCreator implements Creator {
        public TalkCreator(e eVar) {
        }

        /**
         * Reads the six strings in write order, and a null read becomes an empty string.
         */
        public Object createFromParcel(Parcel parcel) {
            f.f(parcel, "parcel");
            f.f(parcel, "parcel");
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
            return new Talk(readString, readString2, readString3, readString4, readString5, readString6 != null ? readString6 : "");
        }

        public Object[] newArray(int i2) {
            return new Talk[i2];
        }
    }
}
