/*
 * Click handler that makes three checkboxes act as one choice set to light. It checks the light
 * box, clears the dark and system boxes, and stores "light" with UserPrefs.setThemePref, leaving
 * the theme change itself to other code.
 */
package app.playlist;

import android.view.View;
import android.widget.CheckBox;

public final class LightThemeClickListener implements View.OnClickListener {
    public final CheckBox lightCheckBox;
    public final CheckBox darkCheckBox;
    public final CheckBox systemCheckBox;

    public LightThemeClickListener(CheckBox lightCheckBox, CheckBox darkCheckBox, CheckBox systemCheckBox) {
        this.lightCheckBox = lightCheckBox;
        this.darkCheckBox = darkCheckBox;
        this.systemCheckBox = systemCheckBox;
    }

    @Override
    public final void onClick(View view) {
        this.lightCheckBox.setChecked(true);
        this.darkCheckBox.setChecked(false);
        this.systemCheckBox.setChecked(false);
        UserPrefs.setThemePref("light");
    }
}
