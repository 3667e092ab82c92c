package app.album;

import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import a.f.e.l_2;
import app.playlist.DialogHelper;

public final class FavArtistsResponseListener implements a.b.c.q_2.b {
    public final ArtistsFragment owner;

    @Override // a.b.c.q_2.b
    public final void a(Object obj) {
        ArtistsFragment artistsFragment = this.owner;
        JSONObject response = (JSONObject) obj;
        Objects.requireNonNull(artistsFragment);
        try {
            // Unlike the albums listener, a null response shows the empty view.
            if (response != null) {
                // Appends to earlier entries; a missing "favArtists" key or a parse failure lands
                // in the catch below.
                artistsFragment.favoriteArtists.addAll((Collection) new l_2().a().e(String.valueOf(response.getJSONArray("favArtists")), new AlbumListTypeToken3(artistsFragment).b));
                if (artistsFragment.favoriteArtists.size() > 0) {
                    artistsFragment.artistAdapter.b_3.a();
                    artistsFragment.emptyView.setVisibility(8);
                    return;
                }
            }
            artistsFragment.emptyView.setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.showUnexpectedErrorDialog(artistsFragment.context);
        }
    }

    public FavArtistsResponseListener(ArtistsFragment artistsFragment) {
        this.owner = artistsFragment;
    }
}
