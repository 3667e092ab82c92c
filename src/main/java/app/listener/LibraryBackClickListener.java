/*
 * Click handler that calls the library screen's onBackPressed, so the view behaves like the system
 * back key.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryBackClickListener implements View.OnClickListener {
    public final LibraryActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public LibraryBackClickListener(LibraryActivity libraryActivity) {
        this.activity = libraryActivity;
    }
}
