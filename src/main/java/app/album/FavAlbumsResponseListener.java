package app.album;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import a.f.e.l_2;

public final class FavAlbumsResponseListener implements a.b.c.q_2.b {
    public final ArtistsFragment owner;

    @Override // a.b.c.q_2.b
    public final void a(Object obj) {
        ArtistsFragment owner = this.owner;
        JSONObject response = (JSONObject) obj;
        Objects.requireNonNull(owner);
        // A null response changes nothing, not even the empty view.
        if (response != null) {
            try {
                // Appends without clearing, so earlier entries count toward the size check; a
                // missing "favAlbums" key throws and is only logged.
                owner.favoriteAlbums.addAll((Collection) new l_2().a().e(String.valueOf(response.getJSONArray("favAlbums")), new ArtistListTypeToken2(owner).b));
                if (owner.favoriteAlbums.size() > 0) {
                    owner.albumAdapter.b_3.a();
                    owner.emptyView.setVisibility(8);
                    return;
                }
                owner.emptyView.setVisibility(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public FavAlbumsResponseListener(ArtistsFragment owner) {
        this.owner = owner;
    }
}
