/*
 * Models a Gson-deserialized playlist response holding a numeric status, a status message and a
 * Playlist, and makes it Parcelable so it can travel between Android components. The CREATOR
 * companion rebuilds instances through the Parcel constructor, which must read fields in exactly
 * the order writeToParcel writes them. Equality and hashing both use the same three fields, so
 * equal responses always hash alike.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PlaylistResponse() : Parcelable {

    companion object CREATOR : Parcelable.Creator<PlaylistResponse> {
        override fun createFromParcel(parcelIn: Parcel): PlaylistResponse {
            return PlaylistResponse(parcelIn)
        }

        override fun newArray(parcelableSize: Int): Array<PlaylistResponse?> {
            return arrayOfNulls(parcelableSize)
        }
    }

    @SerializedName("statusmsg")
    @JvmField var statusMessage: String = ""

    @SerializedName("status")
    @JvmField var status: Int = 0

    @SerializedName("plist")
    @JvmField var playlist: Playlist = Playlist()

    /**
     * Reads status, then message, then playlist, matching writeToParcel; any reordering on one
     * side only would read an Int as a String. A null message read back becomes "".
     */
    constructor(parcelIn: Parcel) : this() {
        status = parcelIn.readInt()
        statusMessage = parcelIn.readString() ?: ""
        playlist = parcelIn.readParcelable<Parcelable>(Playlist::class.java.classLoader) as Playlist
    }

    override fun toString(): String {
        return StringBuilder("PlaylistResponse(").append("status=").append(status)
            .append(", statusMessage=").append(statusMessage)
            .append(", mPlaylist=").append(playlist)
            .append(')')
            .toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeString(statusMessage)
        dest.writeParcelable(playlist, flags)
    }

    /**
     * Standard 31-multiplier combination over the fields equals compares, keeping hashCode
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = status
        result = 31 * result + statusMessage.hashCode()
        result = 31 * result + playlist.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistResponse) return false

        if (status != other.status) return false
        if (statusMessage != other.statusMessage) return false
        if (playlist != other.playlist) return false

        return true
    }
}
