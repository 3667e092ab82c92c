/*
 * Spinner listener that copies the text of the favourites type spinner's current selection into
 * the library's tabName, then calls showFavorites to reload favourites of that type. Clearing the
 * selection does nothing.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import ralrorix.taala.android.activity.LibraryActivity;

public class SecondFilterSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LibraryActivity activity;

    public SecondFilterSelectedListener(LibraryActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.tabName = this.activity.favTypeSpinner.getSelectedItem().toString();
        this.activity.showFavorites();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
