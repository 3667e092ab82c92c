/*
 * Holds one playlist record read from JSON, including its list of Song tracks, and passes it
 * between Android components as a Parcelable. A bitmask constructor fills in default values for
 * chosen fields, and both the no-arg constructor and PlaylistCreator build through it. Two Gson
 * deserializers set the type field after parsing: PlaylistListDeserializer decides for each array
 * entry by whether a pd key is present, while PrivatePlaylistDeserializer follows the flag it was
 * built with and, for private playlists, parses the track array itself. writeToParcel and
 * createFromParcel must keep the same field order, with favStatus as a byte and tracks as a typed
 * list.
 */
package app.music.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.bind.JsonTreeReader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Playlist implements Parcelable {
	/**
	 * Android looks up this static CREATOR to rebuild Playlist objects; the null passed in is the
	 * marker argument, which the creator ignores.
	 */
	public static final PlaylistCreator CREATOR = new PlaylistCreator(null);

	@SerializedName("permaid")
	public String permaId;

	/**
	 * The pd key fills description here, and PlaylistListDeserializer also copies it into permaId
	 * for entries that carry it.
	 */
	@SerializedName("pd")
	public String description;

	@SerializedName("cld")
	public String categoryId;

	@SerializedName("plName")
	public String playlistName;

	@SerializedName("plImg")
	public String playlistImage;

	@SerializedName("plDate")
	public String playlistDate;

	@SerializedName("createdDate")
	public int createdDate;

	@SerializedName("plHits")
	public String playlistHits;

	@SerializedName("plFans")
	public String playlistFans;

	@SerializedName("songCnt")
	public int songCount;

	@SerializedName("totalDuration")
	public int totalDuration;

	/**
	 * Gson accepts either usrName or userName as the key for this field.
	 */
	@SerializedName(value = "usrName", alternate = "userName")
	public String userName;

	@SerializedName("usrImg")
	public String userImage;

	@SerializedName("usrId")
	public String userId;

	@SerializedName("rguid")
	public String userRguid;

	@SerializedName("plsongs")
	public String playlistSongs;

	@SerializedName("favStatus")
	public boolean favStatus;

	/**
	 * type has no SerializedName, so Gson binds it to a key literally named type; both
	 * deserializers overwrite it with public or private after parsing.
	 */
	public String type;

	@SerializedName("track")
	public ArrayList<Song> tracks;

	// Each set bit of defaultsMask replaces the matching argument with its default value.
	public Playlist(String permaId, String description, String categoryId, String playlistName,
			String playlistImage, String playlistDate, int createdDate, String playlistHits, String playlistFans,
			int songCount, int totalDuration, String userName, String userImage, String userId, String userRguid,
			String playlistSongs, boolean favStatus, String type, ArrayList<Song> tracks, int defaultsMask) {
		// Bits 0x1 through 0x40000 follow the argument order, one bit each; for example a mask of
		// 0x180 (0x80 plus 0x100) sets playlistHits and playlistFans to "0" and keeps every other
		// argument as passed.
		this.permaId = (defaultsMask & 0x1) != 0 ? "" : permaId;
		this.description = (defaultsMask & 0x2) != 0 ? "" : description;
		this.categoryId = (defaultsMask & 0x4) != 0 ? "" : categoryId;
		this.playlistName = (defaultsMask & 0x8) != 0 ? "" : playlistName;
		this.playlistImage = (defaultsMask & 0x10) != 0 ? "" : playlistImage;
		this.playlistDate = (defaultsMask & 0x20) != 0 ? "" : playlistDate;
		this.createdDate = (defaultsMask & 0x40) != 0 ? 0 : createdDate;
		// The hits and fans counters default to the string "0" rather than an empty string.
		this.playlistHits = (defaultsMask & 0x80) != 0 ? "0" : playlistHits;
		this.playlistFans = (defaultsMask & 0x100) != 0 ? "0" : playlistFans;
		this.songCount = (defaultsMask & 0x200) != 0 ? 0 : songCount;
		this.totalDuration = (defaultsMask & 0x400) != 0 ? 0 : totalDuration;
		this.userName = (defaultsMask & 0x800) != 0 ? "" : userName;
		this.userImage = (defaultsMask & 0x1000) != 0 ? "" : userImage;
		this.userId = (defaultsMask & 0x2000) != 0 ? "" : userId;
		this.userRguid = (defaultsMask & 0x4000) != 0 ? "" : userRguid;
		this.playlistSongs = (defaultsMask & 0x8000) != 0 ? "" : playlistSongs;
		this.favStatus = (defaultsMask & 0x10000) != 0 ? false : favStatus;
		// Without an explicit type, a playlist is treated as public.
		this.type = (defaultsMask & 0x20000) != 0 ? "public" : type;
		// Each defaulted instance gets its own new empty list, so playlists never share a track
		// list through this default.
		this.tracks = (defaultsMask & 0x40000) != 0 ? new ArrayList<>() : tracks;
	}

	public Playlist() {
		// 524286 is 0x7FFFE, which sets every bit except 0x1; permaId takes the empty string
		// passed, all other strings become empty, hits and fans become "0", numbers 0, favStatus
		// false, type public and tracks a new empty list.
		this("", null, null, null, null, null, 0, null, null, 0, 0, null, null, null, null, null, false, null, null,
				524286);
	}

	/**
	 * Used by both deserializers to put the private playlist id into permaId after Gson has parsed
	 * the object.
	 */
	public final void setPermaId(String permaId) {
		this.permaId = permaId;
	}

	/**
	 * Called after every Gson parse in this file to mark the playlist as public or private.
	 */
	public final void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// This write order must match the read order in PlaylistCreator.createFromParcel field by
		// field, including where the ints, the byte and the typed list sit.
		parcel.writeString(this.permaId);
		parcel.writeString(this.description);
		parcel.writeString(this.categoryId);
		parcel.writeString(this.playlistName);
		parcel.writeString(this.playlistImage);
		parcel.writeString(this.playlistDate);
		parcel.writeInt(this.createdDate);
		parcel.writeString(this.playlistHits);
		parcel.writeString(this.playlistFans);
		parcel.writeInt(this.songCount);
		parcel.writeInt(this.totalDuration);
		parcel.writeString(this.userName);
		parcel.writeString(this.userImage);
		parcel.writeString(this.userId);
		parcel.writeString(this.userRguid);
		parcel.writeString(this.playlistSongs);
		// Write favStatus as a byte
		parcel.writeByte(this.favStatus ? (byte) 1 : (byte) 0);
		parcel.writeString(this.type);
		// Writes the list size followed by each Song; a null list is written as a count of -1,
		// which createTypedArrayList reads back as null.
		parcel.writeTypedList(this.tracks);
	}

	@Override
	public boolean equals(Object other) {
		// There is no identity shortcut, so every field is compared even for the same object;
		// tracks compares as lists, element by element, using Song's own equals.
		if (other instanceof Playlist) {
			Playlist playlist = (Playlist) other;
			// Two playlists are equal when all of their fields match.
			return Intrinsics.areEqual(this.permaId, playlist.permaId)
					&& Intrinsics.areEqual(this.description, playlist.description)
					&& Intrinsics.areEqual(this.categoryId, playlist.categoryId)
					&& Intrinsics.areEqual(this.playlistName, playlist.playlistName)
					&& Intrinsics.areEqual(this.playlistImage, playlist.playlistImage)
					&& Intrinsics.areEqual(this.playlistDate, playlist.playlistDate)
					&& this.createdDate == playlist.createdDate
					&& Intrinsics.areEqual(this.playlistHits, playlist.playlistHits)
					&& Intrinsics.areEqual(this.playlistFans, playlist.playlistFans)
					&& this.songCount == playlist.songCount
					&& this.totalDuration == playlist.totalDuration
					&& Intrinsics.areEqual(this.userName, playlist.userName)
					&& Intrinsics.areEqual(this.userImage, playlist.userImage)
					&& Intrinsics.areEqual(this.userId, playlist.userId)
					&& Intrinsics.areEqual(this.userRguid, playlist.userRguid)
					&& Intrinsics.areEqual(this.playlistSongs, playlist.playlistSongs)
					&& this.favStatus == playlist.favStatus
					&& Intrinsics.areEqual(this.type, playlist.type)
					&& Intrinsics.areEqual(this.tracks, playlist.tracks);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Starts from permaId and for each later field multiplies by 31 and adds that field's
		// hash; every String field and tracks must be non-null here. userRguid is left out, which
		// still gives equal playlists equal hashes. Boolean.hashCode adds 1231 for true and 1237
		// for false.
		int result = permaId.hashCode();
		result = 31 * result + description.hashCode();
		result = 31 * result + categoryId.hashCode();
		result = 31 * result + playlistName.hashCode();
		result = 31 * result + playlistImage.hashCode();
		result = 31 * result + playlistDate.hashCode();
		result = 31 * result + createdDate;
		result = 31 * result + playlistHits.hashCode();
		result = 31 * result + playlistFans.hashCode();
		result = 31 * result + songCount;
		result = 31 * result + userName.hashCode();
		result = 31 * result + userImage.hashCode();
		result = 31 * result + userId.hashCode();
		result = 31 * result + playlistSongs.hashCode();
		result = 31 * result + Boolean.hashCode(favStatus);
		result = 31 * result + type.hashCode();
		result = 31 * result + tracks.hashCode();
		result = 31 * result + totalDuration;
		return result;
	}

	@Override
	public String toString() {
		// The labels are short forms rather than the field names, and plTracks prints the whole
		// track list through the list's own toString.
		return "Playlist(id=" + permaId + ", pd=" + description + ", cId=" + categoryId + ", plName=" + playlistName
				+ ", plImage=" + playlistImage + ", plDate=" + playlistDate + ", createdDate=" + createdDate
				+ ", plHits=" + playlistHits + ", plFans=" + playlistFans + ", songCount=" + songCount
				+ ", totalDuration=" + totalDuration + ", plUserName=" + userName + ", plUserImage=" + userImage
				+ ", plUsrId=" + userId + ", plUsrRguid=" + userRguid + ", plSongs=" + playlistSongs
				+ ", favStatus=" + favStatus + ", type=" + type + ", plTracks=" + tracks + ')';
	}

	// Entries that carry "pd" are private playlists and take that value as their id.
	public static final class PlaylistListDeserializer implements JsonDeserializer<ArrayList<Playlist>> {
		/**
		 * A separate plain Gson parses each entry rather than the context, so adapters registered
		 * on the calling Gson are not applied to these entries.
		 */
		public Gson gson = new Gson();

		@Override
		public ArrayList<Playlist> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			// Each array entry becomes one Playlist in the same order as the array, and an empty
			// array gives an empty list.
			ArrayList<Playlist> playlists = new ArrayList<>();
			JsonArray jsonArray = json.getAsJsonArray();
			for (JsonElement obj : jsonArray) {
				// getAsJsonObject throws if an entry is not a JSON object; an entry with no pd key
				// is parsed as is and marked public.
				if (obj.getAsJsonObject().get("pd") == null) {
					Playlist playlist = gson.fromJson(obj, Playlist.class);
					playlist.setType("public");
					playlists.add(playlist);
					continue;
				}
				Playlist playlist = gson.fromJson(obj, Playlist.class);
				playlist.setType("private");
				// For private entries the pd string replaces whatever permaid value Gson bound;
				// for example an entry with pd set to "x1" ends with both description and permaId
				// equal to "x1".
				String pd = obj.getAsJsonObject().get("pd").getAsString();
				playlist.setPermaId(pd);
				playlists.add(playlist);
			}
			return playlists;
		}
	}

	public static final class PrivatePlaylistDeserializer implements JsonDeserializer<Playlist> {
		/**
		 * Chosen when the deserializer is built, so one instance always takes the same public or
		 * private path.
		 */
		public final boolean isPrivate;
		/**
		 * Used only on the private path, where it replaces any permaid that came from the JSON.
		 */
		public final String playListId;

		public PrivatePlaylistDeserializer(boolean isPrivate, String playListId) {
			this.isPrivate = isPrivate;
			this.playListId = playListId;
		}

		@Override
		public Playlist deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			// getAsJsonObject throws if the root element is not a JSON object.
			JsonObject jObject = json.getAsJsonObject();
			Playlist playlist;
			if (!isPrivate) {
				// On the public path, tracks come only from Gson's own binding of the track key.
				playlist = new Gson().fromJson(jObject, Playlist.class);
				playlist.setType("public");
			} else {
				playlist = new Gson().fromJson(jObject, Playlist.class);
				playlist.setType("private");
				// On the private path the id passed to the constructor always wins over the parsed
				// permaid.
				playlist.setPermaId(playListId);
				Gson gson = new Gson();
				// Starts as an empty list so a missing track key still leaves a non-null track
				// list.
				Object parsedTracks = new ArrayList<Song>();
				JsonElement trackElement;
				JsonArray trackArray;
				// If "track" is missing, trackArray stays null, so tracks ends up an empty list.
				// A "track" value that is not an array throws
				// IllegalStateException.
				if (jObject != null && (trackElement = jObject.get("track")) != null) {
					trackArray = trackElement.getAsJsonArray();
				} else {
					trackArray = null;
				}
				// TrackListToken carries the full generic type ArrayList of Song, so Gson builds
				// Song elements instead of generic maps.
				Type trackListType = new TrackListToken().getType();
				if (trackArray != null) {
					// JsonTreeReader streams the already parsed JsonArray to Gson, avoiding a
					// round trip through JSON text.
					parsedTracks = gson.fromJson(new JsonTreeReader(trackArray), trackListType);
				}
				// The unchecked cast holds because the value is either the empty ArrayList made
				// above or what Gson built for the ArrayList of Song type.
				playlist.tracks = (ArrayList<Song>) parsedTracks;
			}
			return playlist;
		}
	}

	public static final class PlaylistCreator implements Parcelable.Creator {
		public PlaylistCreator(DefaultConstructorMarker marker) {}

		@Override
		public Object createFromParcel(Parcel parcel) {
			// Each string is read in writeToParcel order and a null becomes an empty string;
			// playlistHits and playlistFans therefore become "" rather than the "0" the
			// constructor default would give.
			String permaId = parcel.readString();
			permaId = permaId == null ? "" : permaId;
			String description = parcel.readString();
			description = description == null ? "" : description;
			String categoryId = parcel.readString();
			categoryId = categoryId == null ? "" : categoryId;
			String playlistName = parcel.readString();
			playlistName = playlistName == null ? "" : playlistName;
			String playlistImage = parcel.readString();
			playlistImage = playlistImage == null ? "" : playlistImage;
			String playlistDate = parcel.readString();
			playlistDate = playlistDate == null ? "" : playlistDate;
			int createdDate = parcel.readInt();
			String playlistHits = parcel.readString();
			playlistHits = playlistHits == null ? "" : playlistHits;
			String playlistFans = parcel.readString();
			playlistFans = playlistFans == null ? "" : playlistFans;
			int songCount = parcel.readInt();
			int totalDuration = parcel.readInt();
			String userName = parcel.readString();
			userName = userName == null ? "" : userName;
			String userImage = parcel.readString();
			userImage = userImage == null ? "" : userImage;
			String userId = parcel.readString();
			userId = userId == null ? "" : userId;
			String userRguid = parcel.readString();
			userRguid = userRguid == null ? "" : userRguid;
			String playlistSongs = parcel.readString();
			playlistSongs = playlistSongs == null ? "" : playlistSongs;
			// Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
			boolean favStatus = parcel.readByte() != 0;
			String type = parcel.readString();
			type = type == null ? "" : type;
			// Song.CREATOR rebuilds each element; this read must stay last to match writeTypedList
			// at the end of writeToParcel.
			ArrayList<Song> tracks = parcel.createTypedArrayList(Song.CREATOR);
			// 262144 is 0x40000, the tracks bit only. It is set when the track list read is null,
			// which then becomes an empty list; every other argument is used as read.
			return new Playlist(permaId, description, categoryId, playlistName, playlistImage, playlistDate,
					createdDate, playlistHits, playlistFans, songCount, totalDuration, userName, userImage, userId,
					userRguid, playlistSongs, favStatus, type, tracks, tracks == null ? 262144 : 0);
		}

		@Override
		public Object[] newArray(int size) {
			// The Parcelable framework uses this to create a correctly typed Playlist array of the
			// requested size.
			return new Playlist[size];
		}
	}
}
