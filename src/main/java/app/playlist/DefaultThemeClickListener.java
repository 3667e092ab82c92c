/*
 * Click handler that checks the third box, clears the other two and stores the "default" theme
 * preference.
 */
package app.playlist;

import android.view.View;
import android.widget.CheckBox;

public final class DefaultThemeClickListener implements View.OnClickListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;

    public DefaultThemeClickListener(CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
    }

    @Override
    public final void onClick(View v) {
        CheckBox firstCheckBox = this.firstCheckBox;
        CheckBox secondCheckBox = this.secondCheckBox;
        CheckBox thirdCheckBox = this.thirdCheckBox;
        // setChecked fires any change listeners on these boxes, so the preference write comes last
        // and its value is the one kept.
        firstCheckBox.setChecked(false);
        secondCheckBox.setChecked(false);
        thirdCheckBox.setChecked(true);
        UserPrefs.setThemePref("default");
    }
}
