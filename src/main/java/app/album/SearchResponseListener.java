package app.album;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import app.playlist.AppLogger;
import app.ui.adapter.AlbumsAdapter;
import app.ui.adapter.ArtistAdapter;
import app.ui.adapter.SongAdapter;

/**
 * Applies one page of search results to the host's songs, albums or artists list. The list is
 * chosen by host.type, compared case-insensitively.
 */
public final class SearchResponseListener
implements a.b.c.q_2.b {
    public final ArtistOverviewFragment host;
    public final boolean append;

    public SearchResponseListener(ArtistOverviewFragment host, boolean append) {
        this.host = host;
        this.append = append;
    }

    @Override
    public final void a(Object object) {
        ArtistOverviewFragment host = this.host;
        String response = (String) object;
        if (response != null) {
            if (!this.append) {
                // First page: replace the current results
                host.songList.clear();
                host.albumList.clear();
                try {
                    JSONObject json = new JSONObject(response);
                    // Without "pageCnt" the first page assumes 1 page, while an appended page
                    // assumes 0.
                    host.pageCount = json.optInt("pageCnt", 1);
                    if (host.type.equalsIgnoreCase("songs")) {
                        // A missing key leaves the list empty and the adapter is not notified.
                        if (json.has("tracks")) {
                            host.songList.addAll((Collection) new a.f.e.l_2().a()
                                    .e(String.valueOf(json.getJSONArray("tracks")), new SongsTypeToken(host).b));
                            host.songAdapter.b_3.a();
                        }
                    } else if (host.type.equalsIgnoreCase("albums")) {
                        if (json.has("albums")) {
                            host.albumList.addAll((Collection) new a.f.e.l_2().a()
                                    .e(String.valueOf(json.getJSONArray("albums")), new AlbumTypeToken(host).b));
                            host.albumsAdapter.b_3.a();
                        }
                    } else if (host.type.equalsIgnoreCase("artists") && json.has("artists")) {
                        host.artistList.addAll((Collection) new a.f.e.l_2().a()
                                .e(String.valueOf(json.getJSONArray("artists")), new ArtistsTypeToken(host).b));
                        host.artistAdapter.b_3.a();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            } else {
                // Next page: append to the current results
                try {
                    JSONObject json = new JSONObject(response);
                    // Defaults to 0 when "pageCnt" is absent, unlike the first-page default of 1.
                    host.pageCount = json.optInt("pageCnt", 0);
                    if (host.type.equalsIgnoreCase("songs")) {
                        if (json.has("tracks")) {
                            ArrayList list = (ArrayList) new a.f.e.l_2().a()
                                    .e(String.valueOf(json.getJSONArray("tracks")), new MoreSongsTypeToken(host).b);
                            host.songList.addAll(list);
                            // Passes the index of the new last item: 20 old items plus 10 new ones
                            // give 29.
                            host.songAdapter.c(host.songList.size() - 1);
                            // loading is reset only when the response has the key for the current
                            // type.
                            host.songAdapter.loading = false;
                        }
                    } else if (host.type.equalsIgnoreCase("albums")) {
                        if (json.has("albums")) {
                            ArrayList list = (ArrayList) new a.f.e.l_2().a()
                                    .e(String.valueOf(json.getJSONArray("albums")), new MoreAlbumsTypeToken(host).b);
                            host.albumList.addAll(list);
                            host.albumsAdapter.c(host.albumList.size() - 1);
                            host.albumsAdapter.loading = false;
                        }
                    } else if (host.type.equalsIgnoreCase("artists") && json.has("artists")) {
                        ArrayList list = (ArrayList) new a.f.e.l_2().a()
                                .e(String.valueOf(json.getJSONArray("artists")), new MoreArtistsTypeToken(host).b);
                        host.artistList.addAll(list);
                        host.artistAdapter.c(host.artistList.size() - 1);
                        host.artistAdapter.loading = false;
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
            // Runs after both branches even when parsing failed. A known type with an adapter
            // always gets its load more listener reattached.
            if (host.type.equalsIgnoreCase("songs")) {
                SongAdapter songAdapter = host.songAdapter;
                if (songAdapter != null) {
                    songAdapter.loadMoreListener = new SongsLoadMoreListener(host);
                }
            } else if (host.type.equalsIgnoreCase("albums")) {
                AlbumsAdapter albumsAdapter = host.albumsAdapter;
                if (albumsAdapter != null) {
                    albumsAdapter.loadMoreListener = new AlbumsLoadMoreListener(host);
                }
            } else if (host.type.equalsIgnoreCase("artists")) {
                ArtistAdapter artistAdapter = host.artistAdapter;
                if (artistAdapter != null) {
                    artistAdapter.loadMoreListener = new ArtistsLoadMoreListener(host);
                }
            }
        }
    }
}
