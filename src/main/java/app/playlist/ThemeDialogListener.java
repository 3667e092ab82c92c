/*
 * Check-change handler for the second quality option. Checking its box clears the other two and
 * stores quality 2, and unchecking it stores 0. The continue button is then restyled from the
 * stored quality.
 */
package app.playlist;

import android.content.Context;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ralrorix.taala.android.R;

public final class ThemeDialogListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final Context context;
    public final TextView continueButton;

    public ThemeDialogListener(CheckBox firstCheckBox, CheckBox secondCheckBox, Context context, TextView continueButton) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.context = context;
        this.continueButton = continueButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckBox firstCheckBox = this.firstCheckBox;
        CheckBox secondCheckBox = this.secondCheckBox;
        Context mContext = this.context;
        TextView continueButton = this.continueButton;
        if (isChecked) {
            // Clearing the other boxes first lets any listeners on them store 0 and restyle the
            // button. The write of 2 then overrides that, which is why the button is restyled
            // again below.
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(false);
            UserPrefs.setDownloadQuality(2);
        } else {
            UserPrefs.setDownloadQuality(0);
        }
        // For example, unchecking the only checked box stores 0, so the button is disabled and
        // greyed. Checking it stores 2 and enables the button with white text.
        if (UserPrefs.getDownloadQuality() == 0) {
            continueButton.setEnabled(false);
            continueButton.setBackgroundResource(R.drawable.shape_card_list_separator_fill);
            continueButton.setTextColor(Build.VERSION.SDK_INT < 23 ? mContext.getResources().getColor(R.color.text_secondary) : mContext.getResources().getColor(R.color.text_secondary, mContext.getTheme()));
        } else {
            continueButton.setEnabled(true);
            continueButton.setBackgroundResource(R.drawable.shape_card_btn_bg_fill);
            continueButton.setTextColor(Build.VERSION.SDK_INT < 23 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.white, mContext.getTheme()));
        }
    }
}
