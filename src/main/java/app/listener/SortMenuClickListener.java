/*
 * Sort menu for the library screen that opens only when the library's tag is "my_downloads",
 * ignoring case. It inflates a bottom sheet with four options: A–Z, Z–A, recent and default. It
 * lets the activity color them by the current choice. Each option gets its own listener, which
 * receives all four views and the dialog.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import app.util.AppStrings;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.LibraryActivity;

public class SortMenuClickListener implements View.OnClickListener {
    public final LibraryActivity activity;

    @Override
    public void onClick(View v) {
        // For any other library tag the click does nothing. A null tag would throw here.
        if (this.activity.library.tag.equalsIgnoreCase("my_downloads")) {
            LibraryActivity activity = this.activity;
            Objects.requireNonNull(activity);
            BottomSheetDialog dialog = new BottomSheetDialog(activity.context, R.style.BottomSheetTheme_Transparent);
            View view2 = AppStrings.inflateForDialog(activity.context, R.layout.bottom_sheet_sort_menu_library, null, dialog, true);
            TextView sortAz = view2.findViewById(R.id.sort_az);
            TextView sortZa = view2.findViewById(R.id.sort_za);
            TextView sortRecent = view2.findViewById(R.id.sort_recent);
            TextView sortDefault = view2.findViewById(R.id.sort_default);
            // The options are colored before the sheet is shown, so the current sort choice is
            // visible when the menu opens.
            activity.updateTabColors(sortAz, sortZa, sortRecent, sortDefault);
            // Every listener receives all four views as well as the dialog, so any option can
            // update the colors of the others.
            sortAz.setOnClickListener(new LibrarySortClickListener2(activity, sortAz, sortZa, sortRecent, sortDefault, dialog));
            sortZa.setOnClickListener(new LibrarySortClickListener(activity, sortAz, sortZa, sortRecent, sortDefault, dialog));
            sortRecent.setOnClickListener(new LibrarySortListener(activity, sortAz, sortZa, sortRecent, sortDefault, dialog));
            sortDefault.setOnClickListener(new FilterClickListener(activity, sortAz, sortZa, sortRecent, sortDefault, dialog));
            dialog.show();
        }
    }

    public SortMenuClickListener(LibraryActivity libraryActivity) {
        this.activity = libraryActivity;
    }
}
