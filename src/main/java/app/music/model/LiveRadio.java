/*
 * Holds the title, album, chId and lang of a live radio entry as Gson reads them from JSON; unlike
 * the other models here it is not Parcelable. All four fields start as empty strings, and equals,
 * hashCode and toString each use all four.
 */
package app.music.model;

import com.google.gson.annotations.SerializedName;
import app.util.AppStrings;
import kotlin.jvm.internal.Intrinsics;

public final class LiveRadio {
    @SerializedName("title")
    public String title;
    @SerializedName("album")
    public String album;
    @SerializedName("chId")
    public String chId;
    @SerializedName("lang")
    public String lang;

    public LiveRadio() {
        // Gson uses this no-argument constructor when present, so fields whose keys are absent
        // from the JSON stay empty instead of null.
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
        // Folds title, album and chId through AppStrings.hashStep, then adds lang's hash.
        return this.lang.hashCode() + AppStrings.hashStep(this.chId, AppStrings.hashStep(this.album, this.title.hashCode() * 31, 31), 31);
    }

    @Override
    public String toString() {
        // The labels differ from the field names: title prints as liveRadioTitle, album as
        // liveRadioCurrentAlbum, chId as liveRadioChannelId and lang as liveRadioChannelName.
        StringBuilder builder = AppStrings.newBuilder("LiveRadio(liveRadioTitle=");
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
