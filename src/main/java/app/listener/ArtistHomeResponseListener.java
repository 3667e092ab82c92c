/*
 * Turns the artist home JSON response into the rows of the artist screen's list. The listener
 * first rebuilds artistItems from scratch. It adds one header row built from the artist fields. It
 * then adds up to three sections, songs, albums and similar artists, each parsed with Gson.
 * Finally it tells the shared adapter to redraw.
 */
package app.listener;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.music.model.Artist;
import app.music.model.ItemHolder;
import app.music.model.Skeleton;
import app.util.AppStrings;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import ralrorix.taala.android.activity.ArtistHomeActivity;

public final class ArtistHomeResponseListener implements Response.Listener {
    public final ArtistHomeActivity activity;

    @Override
    public final void onResponse(Object obj) {
        ArtistHomeActivity artistHomeActivity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        String str = ArtistHomeActivity.TAG3;
        Objects.requireNonNull(artistHomeActivity);
        // A null response changes nothing: the list is not cleared and the adapter is not
        // notified.
        if (jSONObject != null) {
            // The list is cleared first so that a repeated response replaces the rows instead of
            // adding a second copy of them.
            artistHomeActivity.artistItems.clear();
            // One try block covers all of the parsing. If a failure happens midway, for example
            // getJSONArray on a value that is not an array, the sections added so far are kept and
            // the code still runs on to the final refresh.
            try {
                Artist artist = new Artist();
                String optString = jSONObject.optString("artistId");
                // optString returns a non-null value even when the key is missing, so these Kotlin
                // null checks pass in the normal flow.
                Intrinsics.checkNotNullParameter(optString, "<set-?>");
                artist.artistId = optString;
                String optString2 = jSONObject.optString("profileGUID");
                Intrinsics.checkNotNullParameter(optString2, "<set-?>");
                artist.profileGuid = optString2;
                artist.setName(jSONObject.optString("name"));
                artist.setNameEn(jSONObject.optString("name_en"));
                String optString3 = jSONObject.optString("profileImg");
                Intrinsics.checkNotNullParameter(optString3, "<set-?>");
                artist.profileImg = optString3;
                artist.headerImg = jSONObject.optString("headerImg");
                artist.setChId(jSONObject.optString("chId"));
                // has() decides the fallback. If the key is absent, the cast type from the
                // activity's current artist is kept. If the key is present, its value is used even
                // when it is empty.
                artist.setCastType(jSONObject.has("castType") ? jSONObject.optString("castType") : artistHomeActivity.artist.castType);
                artist.setCastTypeName(jSONObject.has("castTypeName") ? jSONObject.optString("castTypeName") : artistHomeActivity.artist.castTypeName);
                artist.hasChannel = jSONObject.optBoolean("hasChannel");
                String optString4 = jSONObject.optString("fancount");
                Intrinsics.checkNotNullParameter(optString4, "<set-?>");
                artist.fancount = optString4;
                String optString5 = jSONObject.optString("albumCount");
                Intrinsics.checkNotNullParameter(optString5, "<set-?>");
                artist.albumCount = optString5;
                String optString6 = jSONObject.optString("recs");
                Intrinsics.checkNotNullParameter(optString6, "<set-?>");
                artist.recs = optString6;
                // The header row uses view type 15. The sections below use 16 for songs, 5 for
                // albums and 6 for artists.
                artistHomeActivity.artistItems.add(new ItemHolder(artist, 15));
                ArrayList arrayList;
                Skeleton skeleton;
                // A section is added only when its key exists and its array has at least one
                // element. An empty array adds no heading row.
                if (jSONObject.has("tracks")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("tracks");
                    if (jSONArray.length() > 0) {
                        // Gson reads the array's JSON text into a list, using the element type
                        // supplied by ArtistListTypeToken.
                        arrayList = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONArray), new ArtistListTypeToken(artistHomeActivity).getType());
                        skeleton = new Skeleton();
                        skeleton.setTitle("Popular Songs");
                        skeleton.hasSeeAll = true;
                        artistHomeActivity.artistItems.add(new ItemHolder(skeleton, arrayList, 16));
                    }
                }
                if (jSONObject.has("albums")) {
                    JSONArray jSONArray2 = jSONObject.getJSONArray("albums");
                    if (jSONArray2.length() > 0) {
                        arrayList = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONArray2), new ArtistAlbumListTypeToken(artistHomeActivity).getType());
                        skeleton = new Skeleton();
                        skeleton.setTitle("Popular Albums");
                        skeleton.hasSeeAll = true;
                        artistHomeActivity.artistItems.add(new ItemHolder(skeleton, arrayList, 5));
                    }
                }
                if (jSONObject.has("artists")) {
                    JSONArray jSONArray3 = jSONObject.getJSONArray("artists");
                    if (jSONArray3.length() > 0) {
                        arrayList = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONArray3), new ArtistHomeTypeToken(artistHomeActivity).getType());
                        skeleton = new Skeleton();
                        skeleton.setTitle("Fans also like");
                        skeleton.hasSeeAll = true;
                        artistHomeActivity.artistItems.add(new ItemHolder(skeleton, arrayList, 6));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This step and the notify below run whether or not parsing failed, so the adapter
            // always sees the rebuilt list.
            AppStrings.addItem(0, artistHomeActivity.artistItems);
            artistHomeActivity.artistAdapter.notifyDataSetChanged();
        }
    }

    public ArtistHomeResponseListener(ArtistHomeActivity artistHomeActivity) {
        this.activity = artistHomeActivity;
    }
}
