/*
 * Click handler that creates a shortcut for the song at the player's current page. It wraps
 * mediaItems.get(currentPage) in a new Song and passes MusicUtils.createShortcut the song's id,
 * title and album art. It also passes the shortcut_intent_song string, filled with the language
 * names for channelId and the id.
 */
package app.album;

import android.view.View;

import app.music.model.Song;
import app.playlist.MusicUtils;
import ralrorix.taala.android.R;

public final class ShortcutClickListener2 implements View.OnClickListener {
    public final PlayerFragment host;

    @Override
    public final void onClick(View view) {
        PlayerFragment host = this.host;
        Song item = new Song(host.mediaItems.get(host.currentPage));
        MusicUtils.createShortcut(host.activity, item.getSongIdString(), item.songTitle, item.albumArt,
                host.activity.getResources().getString(R.string.shortcut_intent_song,
                        MusicUtils.languageCodesToNames(item.channelId), item.getSongIdString()));
    }

    public ShortcutClickListener2(PlayerFragment transfer) {
        this.host = transfer;
    }
}
