/*
 * Handles a tap on a search result according to its source field, compared case-insensitively.
 * Albums open the detail screen with the same extras as the offline album listener. Celebrities
 * start an artist radio built from the result, tracks fetch song details by id, and any other
 * source does nothing.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.music.model.Artist;
import app.music.model.TopSearch;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;
import ralrorix.taala.android.activity.ContentDetailActivity;

public final class SearchResultClickListener implements View.OnClickListener {

    public final SearchAdapter host;
    public final TopSearch item;

    public SearchResultClickListener(SearchAdapter host, TopSearch item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SearchAdapter host = this.host;
        TopSearch item = this.item;
        Objects.requireNonNull(host);
        if (item.source.equalsIgnoreCase("album")) {
            try {
                FirebaseHelper.logEvent("ALBUM_DETAILS_CLICKED", item.id);
                Bundle bundle = new Bundle();
                bundle.putString("from", "");
                bundle.putString("load", "album");
                bundle.putString("album_id", item.id);
                bundle.putString("album_title", item.title);
                // Search results keep the year in relYear and the language in chId, which map to
                // the album_year and album_language extras.
                bundle.putString("album_year", item.relYear);
                bundle.putString("album_language", item.chId);
                bundle.putString("album_image", item.image);
                ActivityNavigator.startActivityWithAnimationBundle(host.context, ContentDetailActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.source.equalsIgnoreCase("celeb")) {
            // Only the title and type are available here, so the title fills both the name and the
            // English name.
            Artist artist = new Artist();
            artist.setName(item.title);
            artist.setNameEn(item.title);
            artist.setCastType(item.type);
            MusicUtils.fetchArtistRadio(host.context, artist);
        } else if (item.source.equalsIgnoreCase("track")) {
            MusicUtils.fetchSongDetails(host.context, item.id, item.source);
        }
    }
}
