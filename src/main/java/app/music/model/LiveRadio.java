package app.music.model;

import a.f.e.d0.b;
import app.core.util.text.AppStrings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Plain model with no parcel support. The only constructor starts every field as "".
 */
public final class LiveRadio {
    @b("title")
    public String title;
    @b("album")
    public String album;
    @b("chId")
    public String chId;
    @b("lang")
    public String lang;

    public LiveRadio() {
        String liveRadioTitle = "";
        String liveRadioCurrentAlbum = "";
        String liveRadioChannelId = "";
        String liveRadioChannelName = "";
        this.title = liveRadioTitle;
        this.album = liveRadioCurrentAlbum;
        this.chId = liveRadioChannelId;
        this.lang = liveRadioChannelName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveRadio)) {
            return false;
        }
        LiveRadio liveRadio = (LiveRadio) other;
        if (!Intrinsics.areEqual(this.title, liveRadio.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.album, liveRadio.album)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chId, liveRadio.chId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lang, liveRadio.lang)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash order is title, album, chId, lang, matching equals, so equal objects hash alike.
        return this.lang.hashCode() + AppStrings.accumulateHash(this.chId, AppStrings.accumulateHash(this.album, this.title.hashCode() * 31, 31), 31);
    }

    @Override
    public String toString() {
        // The labels here differ from the field names: title prints as liveRadioTitle and lang
        // prints as liveRadioChannelName.
        StringBuilder builder = AppStrings.startBuilder("LiveRadio(liveRadioTitle=");
        builder.append(this.title);
        builder.append(", liveRadioCurrentAlbum=");
        builder.append(this.album);
        builder.append(", liveRadioChannelId=");
        builder.append(this.chId);
        builder.append(", liveRadioChannelName=");
        builder.append(this.lang);
        builder.append(')');
        return builder.toString();
    }
}
