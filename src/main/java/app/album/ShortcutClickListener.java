/*
 * Handles a click on the album art by asking MusicUtils to create a home-screen shortcut for
 * AlbumFragment's album, using the fragment's id, title and image and an intent string built from
 * the album's language names and id.
 */
package app.album;

import android.view.View;

import app.playlist.MusicUtils;
import ralrorix.taala.android.R;

public final class ShortcutClickListener implements View.OnClickListener {
    public final AlbumFragment fragment;

    @Override
    public final void onClick(View view) {
        AlbumFragment albumFragment = this.fragment;
        // Does nothing until the details response has filled albumResponse.album.
        if (albumFragment.albumResponse.album == null) {
            return;
        }
        MusicUtils.createShortcut(albumFragment.context, albumFragment.albumId, albumFragment.albumTitle, albumFragment.albumImage,
                albumFragment.context.getResources().getString(R.string.shortcut_intent_album,
                        MusicUtils.languageCodesToNames(albumFragment.albumResponse.album.language), albumFragment.albumResponse.album.albumId));
    }

    public ShortcutClickListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }
}
