/*
 * Handles the shortcut row of a song's bottom sheet: it asks MusicUtils to create a shortcut for
 * the song and then closes the sheet.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ralrorix.taala.android.R;

import app.playlist.MusicUtils;
import app.music.model.Song;

public final class ShortcutClickListener implements View.OnClickListener {
    public final Context context;
    public final Song song;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        // The last argument is the shortcut_intent_song string, filled with the language names for
        // the song's channelId and with the song id.
        MusicUtils.createShortcut(this.context, this.song.getSongIdString(), this.song.songTitle, this.song.albumArt, this.context.getResources().getString(R.string.shortcut_intent_song, MusicUtils.languageCodesToNames(this.song.channelId), this.song.getSongIdString()));
        this.dialog.dismiss();
    }

    public ShortcutClickListener(Context context, Song song, BottomSheetDialog dialog) {
        this.context = context;
        this.song = song;
        this.dialog = dialog;
    }
}
