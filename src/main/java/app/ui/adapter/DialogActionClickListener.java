/*
 * Handles a click on a song's share action in a bottom sheet: it shares the song through
 * ShareHelper using the owning SongAdapter's context, then dismisses the dialog.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.music.model.Song;
import app.playlist.ShareHelper;

public final class DialogActionClickListener implements View.OnClickListener {
	public final SongAdapter adapter;
	public final Song song;
	public final BottomSheetDialog dialog;

	public DialogActionClickListener(SongAdapter songAdapter, Song song, BottomSheetDialog dialog) {
		this.adapter = songAdapter;
		this.song = song;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		ShareHelper.shareItem(this.adapter.context, this.song);
		// Dismissal comes after the share call, so the sheet closes only if sharing returns
		// normally.
		this.dialog.dismiss();
	}
}
