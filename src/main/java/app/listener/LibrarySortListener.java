/*
 * Bottom-sheet option handler on the library screen that sets the selected tab to 3, recolors the
 * four tab labels, reloads one list from offline storage in reverse order and closes the sheet.
 * The activity's songsFilter picks the list: "All Songs", in any letter case, reloads offline
 * songs; any other value reloads offline albums. Each list is cleared and refilled in place rather
 * than replaced.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.download.DownloadDatabase;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibrarySortListener implements View.OnClickListener {
    public final LibraryActivity activity;
    public LibrarySortListener(LibraryActivity activity, TextView allSongs, TextView artists, TextView playlists, TextView albums, BottomSheetDialog dialog) {
        this.activity = activity;
        this.allSongsTab = allSongs;
        this.artistsTab = artists;
        this.playlistsTab = playlists;
        this.albumsTab = albums;
        this.dialog = dialog;
    }
    public final TextView allSongsTab;
    public final TextView artistsTab;
    public final TextView playlistsTab;
    public final TextView albumsTab;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View it) {
        LibraryActivity libraryActivity = this.activity;
        // selectedTab is static, so the value 3 is shared by every LibraryActivity, and it is set
        // before updateTabColors runs.
        LibraryActivity.selectedTab = 3;
        libraryActivity.updateTabColors(this.allSongsTab, this.artistsTab, this.playlistsTab, this.albumsTab);
        if (libraryActivity.songsFilter.equalsIgnoreCase("All Songs")) {
            libraryActivity.songsList.clear();
            libraryActivity.songsList.addAll(DownloadDatabase.getOfflineSongs());
            // Reversing flips the database's return order, e.g. [a, b, c] becomes [c, b, a].
            Collections.reverse(libraryActivity.songsList);
            RecyclerView.Adapter adapter = libraryActivity.songsAdapter;
            // Each adapter is null-checked, so refilling still works before an adapter is set;
            // only the notification is skipped.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            libraryActivity.albumsList.clear();
            libraryActivity.albumsList.addAll(DownloadDatabase.getOfflineAlbums(-1));
            Collections.reverse(libraryActivity.albumsList);
            RecyclerView.Adapter adapter2 = libraryActivity.allSongsAdapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
        }
        // The sheet is dismissed on both branches, after the list is refreshed.
        this.dialog.dismiss();
    }
}
