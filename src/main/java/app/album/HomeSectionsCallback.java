/*
 * Turns the home-feed JSON array into the rows of HomeFragment's FeedAdapter. It clears the
 * fragment's item and featured lists, calls AppStrings.addItem with 2 before the rows and 0 after
 * them, and adds a radio card first for the fusion and ghazal categories. Each section object is
 * then mapped by its categorytype to a list parsed with Gson and to an ItemHolder view type. Every
 * parsed list is also stored in a fragment field per section kind, so a second section of the same
 * kind overwrites that field while both rows stay in items.
 */
package app.album;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.music.model.ItemHolder;
import app.music.model.Skeleton;
import app.ui.adapter.FeedAdapter;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import app.util.AppStrings;

public final class HomeSectionsCallback implements Response.Listener {
    public final HomeFragment fragment;

    @Override
    public final void onResponse(Object obj) {
        HomeFragment homeFragment = this.fragment;
        JSONArray jSONArray = (JSONArray) obj;
        // A null array returns before the placeholder is hidden, leaving the current content as it
        // is.
        if (jSONArray == null) {
            return;
        }
        // Replace the loading placeholder with the real adapter
        homeFragment.shimmerAdapter.hide();
        homeFragment.items.clear();
        homeFragment.featuredItems.clear();
        AppStrings.addItem(2, homeFragment.items);
        // The category comparisons ignore case, and the card title keeps the category as given, so
        // "ghazal" yields "ghazal Radio" with channel "GZ" and view type 24.
        if (homeFragment.category.equalsIgnoreCase("fusion") || homeFragment.category.equalsIgnoreCase("ghazal")) {
            Skeleton skeleton = new Skeleton();
            skeleton.setTitle(homeFragment.category + " Radio");
            skeleton.categoryType = "radio_card";
            String str = homeFragment.category;
            skeleton.categoryId = str;
            if (homeFragment.category.equalsIgnoreCase("fusion")) {
                skeleton.channelId = "F";
            }
            if (homeFragment.category.equalsIgnoreCase("ghazal")) {
                skeleton.channelId = "GZ";
            }
            homeFragment.items.add(new ItemHolder(skeleton, 24));
        }
        int i = 0;
        // Each section is parsed inside its own try block, and i is increased on both paths, so a
        // bad section is skipped without ending the loop.
        while (i < jSONArray.length()) {
            Skeleton skeleton2 = new Skeleton();
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // title, categoryid, categorytype, type and hasseeall are required: getString and
                // getBoolean throw JSONException when one is missing, which drops the whole
                // section.
                skeleton2.setTitle(jSONObject.getString("title"));
                // subtitle is optional and defaults to an empty string.
                String optString = jSONObject.optString("subtitle", "");
                skeleton2.subtitle = optString;
                String string = jSONObject.getString("categoryid");
                skeleton2.categoryId = string;
                String string2 = jSONObject.getString("categorytype");
                skeleton2.categoryType = string2;
                String string3 = jSONObject.getString("type");
                skeleton2.type = string3;
                skeleton2.hasSeeAll = jSONObject.getBoolean("hasseeall");
                String string4 = jSONObject.getString("categorytype");
                // The switch uses categorytype, and any type not listed adds no row.
                switch (string4) {
                    case "hourofday":
                        homeFragment.schedules = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new TrackListTypeToken(homeFragment).getType());
                        homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.schedules, 3));
                        break;
                    case "mustlisten":
                        homeFragment.mustListen = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new PlaylistListTypeToken(homeFragment).getType());
                        homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.mustListen, 4));
                        break;
                    case "album":
                        // Album sections use view type 5 with ArtistSearchTypeToken, but type 17
                        // with ArtistListTypeToken for the fusion and ghazal categories.
                        if (!homeFragment.category.equalsIgnoreCase("fusion") && !homeFragment.category.equalsIgnoreCase("ghazal")) {
                            homeFragment.albums = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new ArtistSearchTypeToken(homeFragment).getType());
                            homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.albums, 5));
                        } else {
                            homeFragment.albums = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new ArtistListTypeToken(homeFragment).getType());
                            homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.albums, 17));
                        }
                        break;
                    case "artist":
                    case "artists":
                    case "instrumental":
                        // The choice here is made by categoryid, not categorytype: an
                        // "instrumental" id gives view type 14 and any other id gives 6, and both
                        // are added to featuredItems.
                        if (jSONObject.getString("categoryid").equalsIgnoreCase("instrumental")) {
                            homeFragment.instrumentalists = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new SongListTypeTokenTwo(homeFragment).getType());
                            homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.instrumentalists, 14));
                        } else {
                            homeFragment.artists = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new SongListTypeTokenFour(homeFragment).getType());
                            homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.artists, 6));
                        }
                        homeFragment.featuredItems.add(skeleton2);
                        break;
                    case "collections":
                        homeFragment.collectionItems = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new PlaylistTypeToken(homeFragment).getType());
                        homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.collectionItems, 7));
                        break;
                    case "trending":
                        // This inner catch drops only the trending row, which is the same result
                        // the outer catch would give.
                        try {
                            homeFragment.songs = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new SongQueueTypeToken(homeFragment).getType());
                            homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.songs, 8));
                            break;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            break;
                        }
                    case "radio":
                        homeFragment.radioItems = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new PlaylistListTypeToken2(homeFragment).getType());
                        homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.radioItems, 11));
                        break;
                    case "popularraagas":
                        JSONArray jSONArray2 = jSONObject.getJSONArray("data");
                        homeFragment.popularRagaItems = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONArray2), new SongListTypeToken5(homeFragment).getType());
                        // Popular raagas rows also receive the raw JSON array along with the
                        // parsed list.
                        homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.popularRagaItems, jSONArray2, 9));
                        break;
                    case "talk":
                        homeFragment.talkItems = (ArrayList) new GsonBuilder().create().fromJson(String.valueOf(jSONObject.getJSONArray("data")), new TrackListTypeToken3(homeFragment).getType());
                        homeFragment.items.add(new ItemHolder(skeleton2, homeFragment.talkItems, 10));
                        break;
                    default:
                        break;
                }
                i++;
            } catch (Exception e3) {
                e3.printStackTrace();
                i++;
            }
        }
        // The adapter's skeletons are replaced only when at least one artist-type section arrived;
        // otherwise the earlier value stays.
        if (homeFragment.featuredItems.size() > 0) {
            FeedAdapter feedAdapter = homeFragment.adapter;
            ArrayList<Skeleton> arrayList = homeFragment.featuredItems;
            feedAdapter.skeletons = arrayList;
        }
        AppStrings.addItem(0, homeFragment.items);
        // A single full refresh runs after all rows are built.
        homeFragment.adapter.notifyDataSetChanged();
    }

    public HomeSectionsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
