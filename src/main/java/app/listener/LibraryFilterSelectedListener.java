/*
 * Spinner listener that copies the text of the offline type spinner's current selection into the
 * library's songsFilter. It then calls showDownloads so the downloads view is rebuilt with that
 * filter. Clearing the selection does nothing.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import ralrorix.taala.android.activity.LibraryActivity;

public class LibraryFilterSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LibraryActivity activity;

    public LibraryFilterSelectedListener(LibraryActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The value is read from the activity's spinner, not from the adapterView argument, so the
        // arguments are unused.
        this.activity.songsFilter = this.activity.offlineTypeSpinner.getSelectedItem().toString();
        this.activity.showDownloads();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
