/*
 * Click handler that makes three checkboxes act as a single choice. It checks the dark box, clears
 * the light and system boxes, and saves "dark" through UserPrefs.setThemePref without applying the
 * theme itself.
 */
package app.playlist;

import android.view.View;
import android.widget.CheckBox;

public final class DarkThemeClickListener implements View.OnClickListener {
    public final CheckBox lightCheckBox;
    public final CheckBox darkCheckBox;
    public final CheckBox systemCheckBox;

    public DarkThemeClickListener(CheckBox lightCheckBox, CheckBox darkCheckBox, CheckBox systemCheckBox) {
        this.lightCheckBox = lightCheckBox;
        this.darkCheckBox = darkCheckBox;
        this.systemCheckBox = systemCheckBox;
    }

    @Override
    public final void onClick(View view) {
        this.lightCheckBox.setChecked(false);
        this.darkCheckBox.setChecked(true);
        this.systemCheckBox.setChecked(false);
        UserPrefs.setThemePref("dark");
    }
}
