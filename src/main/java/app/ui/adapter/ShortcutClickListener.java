/*
 * Pins a home-screen shortcut for one song from that song's overflow sheet, then closes the sheet.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.music.model.Song;
import app.playlist.MusicUtils;
import ralrorix.taala.android.R;

public final class ShortcutClickListener implements View.OnClickListener {
    public final SongAdapter owner;
    public final Song song;
    public final BottomSheetDialog dialog;

    public ShortcutClickListener(SongAdapter songAdapter, Song song, BottomSheetDialog bottomSheetDialog) {
        this.owner = songAdapter;
        this.song = song;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // The song id string serves as the shortcut id. The launch intent text comes from the
        // shortcut_intent_song resource, formatted with the channel id and then the song id, in
        // that order.
        MusicUtils.createShortcut(owner.context, song.getSongIdString(), song.songTitle, song.albumArt,
                owner.context.getResources().getString(R.string.shortcut_intent_song, song.channelId, song.getSongIdString()));
        dialog.dismiss();
    }
}
