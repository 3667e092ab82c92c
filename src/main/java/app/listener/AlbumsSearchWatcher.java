/*
 * Filters the albums adapter as the search text changes, passing the whole current text on every
 * change; the before and after hooks do nothing.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import ralrorix.taala.android.activity.AlbumsExploreActivity;

public class AlbumsSearchWatcher implements TextWatcher {
    public final AlbumsExploreActivity activity;

    public AlbumsSearchWatcher(AlbumsExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Android's Filter does its work asynchronously, so the filtered rows appear after this
        // call returns.
        this.activity.albumsAdapter.getFilter().filter(charSequence);
    }
}
