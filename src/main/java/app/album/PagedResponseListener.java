package app.album;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import app.playlist.AppLogger;
import app.ui.adapter.ArtistAdapter;

/**
 * Handles one page of the artist list. The first page replaces the list and later pages append to
 * it.
 */
public final class PagedResponseListener
implements a.b.c.q_2.b {
    public final ArtistDetailFragment host;
    public final boolean append;

    public PagedResponseListener(ArtistDetailFragment host, boolean append) {
        this.host = host;
        this.append = append;
    }

    @Override
    public final void a(Object object) {
        ArtistDetailFragment host = this.host;
        JSONObject response = (JSONObject) object;
        // A null response changes nothing, including the loading flag.
        if (response != null) {
            Type listType = new ArtistDetailTypeToken(host).b;
            try {
                if (this.append) {
                    // Next page: add the items to the existing list
                    host.artistList.addAll((Collection) new a.f.e.l_2().a()
                            .e(String.valueOf(response.getJSONArray("data")), new MoreArtistDetailTypeToken(host).b));
                    host.artistAdapter.b_3.a();
                } else {
                    // totalPages is read only from the first page; appended pages keep that value.
                    host.totalPages = response.getInt("totalpages");
                    ArrayList list = host.artistList = (ArrayList) new a.f.e.l_2().a()
                            .e(response.getJSONArray("data").toString(), listType);
                    host.artistAdapter.setData(list);
                }
                // Reached only when parsing succeeded. After a failure, loading and
                // loadMoreListener stay as they were.
                ArtistAdapter adapter = host.artistAdapter;
                adapter.loading = false;
                adapter.loadMoreListener = new ArtistDetailLoadMoreListener(host);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
}
