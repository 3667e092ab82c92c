/*
 * Check-change handler that stores "dark" when its box is checked, after clearing the other two
 * boxes, and stores "default" when its box is unchecked.
 */
package app.playlist;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class ThemeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;

    public ThemeCheckListener(CheckBox firstCheckBox, CheckBox secondCheckBox) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckBox firstCheckBox = this.firstCheckBox;
        CheckBox secondCheckBox = this.secondCheckBox;
        String str = "default";
        if (isChecked) {
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(false);
            str = "dark";
        }
        // Unchecking always writes "default", so when another theme handler clears this box,
        // "default" is stored before that handler writes its own value.
        UserPrefs.setThemePref(str);
    }
}
