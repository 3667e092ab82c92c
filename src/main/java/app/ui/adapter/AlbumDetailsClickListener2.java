/*
 * Opens the album detail screen when an album from OfflineAlbumAdapter is tapped. The click logs
 * an analytics event with the album id, packs the album's id, name, year, language and art into a
 * Bundle, and starts ContentDetailActivity from the adapter's context.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.music.model.Album;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.ContentDetailActivity;

public final class AlbumDetailsClickListener2 implements View.OnClickListener {

    public final OfflineAlbumAdapter adapter;
    public final Album album;

    public AlbumDetailsClickListener2(OfflineAlbumAdapter adapter, Album alb) {
        this.adapter = adapter;
        album = alb;
    }

    @Override
    public final void onClick(View view) {
        OfflineAlbumAdapter adapter = this.adapter;
        Album alb = album;
        Objects.requireNonNull(adapter);
        // Any exception from logging or navigation is printed and the click is dropped. The keys
        // match those SearchResultClickListener sends for album results, so both paths open the
        // detail screen with the same extras.
        try {
            FirebaseHelper.logEvent("ALBUM_DETAILS_CLICKED", alb.albumId);
            Bundle bundle = new Bundle();
            bundle.putString("from", "");
            bundle.putString("load", "album");
            bundle.putString("album_id", alb.albumId);
            bundle.putString("album_title", alb.albumName);
            bundle.putString("album_year", alb.albumYear);
            bundle.putString("album_language", alb.language);
            bundle.putString("album_image", alb.albumArt);
            ActivityNavigator.startActivityWithAnimationBundle(adapter.context, ContentDetailActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
