/*
 * Parses a paged search response string for an ArtistOverviewFragment; the fragment's type field
 * selects songs, albums or artists. With append false, it clears all three lists, takes totalPages
 * from "pageCnt" (default 1), fills the list for the current type and calls notifyDataSetChanged.
 * With append true, it takes totalPages (default 0), adds the parsed page, notifies only the
 * inserted range and clears that adapter's loading flag. Either way, it then installs a fresh
 * DelayedLoadListener on the current type's adapter if that adapter is non-null. A null response
 * is ignored.
 */
package app.album;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import app.playlist.AppLogger;
import app.ui.adapter.AlbumsAdapter;
import app.ui.adapter.ArtistAdapter;
import app.ui.adapter.SongAdapter;

public final class SearchResponseListener
implements com.android.volley.Response.Listener {
    public final ArtistOverviewFragment host;
    public final boolean append;

    public SearchResponseListener(ArtistOverviewFragment host, boolean append) {
        this.host = host;
        this.append = append;
    }

    @Override
    public final void onResponse(Object object) {
        ArtistOverviewFragment host = this.host;
        // The response is a raw String parsed with org.json here; malformed JSON throws and is
        // logged by the catch block.
        String response = (String) object;
        if (response != null) {
            if (!this.append) {
                // First page: replace the current results
                host.songList.clear();
                host.albumList.clear();
                host.artistList.clear();
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt returns 1 when "pageCnt" is missing or not numeric.
                    host.totalPages = json.optInt("pageCnt", 1);
                    // The type matches case-insensitively, so "Songs" counts as "songs". A type
                    // that matches none of the three leaves every list empty.
                    if (host.type.equalsIgnoreCase("songs")) {
                        if (json.has("tracks")) {
                            // Each category parses its JSON array with its own Gson type token,
                            // after turning the array back into a string.
                            host.songList.addAll((Collection) new com.google.gson.GsonBuilder().create()
                                    .fromJson(String.valueOf(json.getJSONArray("tracks")), new ListSectionHolder(host).getType()));
                            host.songAdapter.notifyDataSetChanged();
                        }
                    } else if (host.type.equalsIgnoreCase("albums")) {
                        if (json.has("albums")) {
                            host.albumList.addAll((Collection) new com.google.gson.GsonBuilder().create()
                                    .fromJson(String.valueOf(json.getJSONArray("albums")), new AlbumTypeToken(host).getType()));
                            host.albumAdapter.notifyDataSetChanged();
                        }
                    } else if (host.type.equalsIgnoreCase("artists") && json.has("artists")) {
                        host.artistList.addAll((Collection) new com.google.gson.GsonBuilder().create()
                                .fromJson(String.valueOf(json.getJSONArray("artists")), new SongListTypeToken3(host).getType()));
                        host.artistAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            } else {
                // Next page: append to the current results
                try {
                    JSONObject json = new JSONObject(response);
                    // On appended pages a missing "pageCnt" gives 0, not 1 as on the first page.
                    host.totalPages = json.optInt("pageCnt", 0);
                    if (host.type.equalsIgnoreCase("songs")) {
                        if (json.has("tracks")) {
                            ArrayList list = (ArrayList) new com.google.gson.GsonBuilder().create()
                                    .fromJson(String.valueOf(json.getJSONArray("tracks")), new ListSectionHolder(host).getType());
                            host.songList.addAll(list);
                            // Passes the start index and count of the new items: 20 old items plus
                            // 10 new ones give 20 and 10.
                            host.songAdapter.notifyItemRangeInserted(host.songList.size() - list.size(), list.size());
                            // Clearing the flag after the insert lets the adapter request the next
                            // page.
                            host.songAdapter.isLoading = false;
                        }
                    } else if (host.type.equalsIgnoreCase("albums")) {
                        if (json.has("albums")) {
                            ArrayList list = (ArrayList) new com.google.gson.GsonBuilder().create()
                                    .fromJson(String.valueOf(json.getJSONArray("albums")), new AlbumListTypeToken2(host).getType());
                            host.albumList.addAll(list);
                            // Same start-and-count arithmetic: 15 old albums plus 5 new ones give
                            // start 15 and count 5.
                            host.albumAdapter.notifyItemRangeInserted(host.albumList.size() - list.size(), list.size());
                            host.albumAdapter.isLoading = false;
                        }
                    } else if (host.type.equalsIgnoreCase("artists") && json.has("artists")) {
                        ArrayList list = (ArrayList) new com.google.gson.GsonBuilder().create()
                                .fromJson(String.valueOf(json.getJSONArray("artists")), new SongListTypeToken3(host).getType());
                        host.artistList.addAll(list);
                        host.artistAdapter.notifyItemRangeInserted(host.artistList.size() - list.size(), list.size());
                        // The artist adapter names its flag loadingMore instead of isLoading.
                        host.artistAdapter.loadingMore = false;
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
            // Runs after both branches, including when parsing failed, because each try/catch ends
            // before this point.
            if (host.type.equalsIgnoreCase("songs")) {
                SongAdapter songAdapter = host.songAdapter;
                // If the adapter for the current type was never created, no listener is installed.
                if (songAdapter != null) {
                    songAdapter.loadMoreListener = new DelayedLoadListener(host);
                }
            } else if (host.type.equalsIgnoreCase("albums")) {
                AlbumsAdapter albumsAdapter = host.albumAdapter;
                if (albumsAdapter != null) {
                    albumsAdapter.loadMoreListener = new DelayedLoadListener(host);
                }
            } else if (host.type.equalsIgnoreCase("artists")) {
                ArtistAdapter artistAdapter = host.artistAdapter;
                if (artistAdapter != null) {
                    artistAdapter.listener = new DelayedLoadListener(host);
                }
            }
        }
    }
}
