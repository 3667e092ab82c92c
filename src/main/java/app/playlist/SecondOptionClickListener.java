/*
 * Click handler for the second of three options. It checks the second box, clears the first and
 * third, and stores download quality 2. It then restyles the continue button from the stored
 * value, exactly as the first-option handler does with 1.
 */
package app.playlist;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ralrorix.taala.android.R;

public final class SecondOptionClickListener implements View.OnClickListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final Context context;
    public final TextView continueButton;

    public SecondOptionClickListener(CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox, Context context, TextView continueButton) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.context = context;
        this.continueButton = continueButton;
    }

    @Override
    public final void onClick(View v) {
        CheckBox firstCheckBox = this.firstCheckBox;
        CheckBox secondCheckBox = this.secondCheckBox;
        CheckBox thirdCheckBox = this.thirdCheckBox;
        Context context = this.context;
        TextView continueButton = this.continueButton;
        // The boxes are set before the write, so any quality their change listeners store, such as
        // the 0 the check-change handlers write on uncheck, is replaced by 2.
        firstCheckBox.setChecked(false);
        secondCheckBox.setChecked(true);
        thirdCheckBox.setChecked(false);
        UserPrefs.setDownloadQuality(2);
        // The button follows getDownloadQuality rather than the literal 2. A value of 0 disables
        // it with a grey background and secondary text, and any other value enables it with white
        // text. The themed getColor overload is used from API 23 on.
        if (UserPrefs.getDownloadQuality() == 0) {
            continueButton.setEnabled(false);
            continueButton.setBackgroundResource(R.drawable.shape_card_list_separator_fill);
            continueButton.setTextColor(Build.VERSION.SDK_INT < 23 ? context.getResources().getColor(R.color.text_secondary) : context.getResources().getColor(R.color.text_secondary, context.getTheme()));
        } else {
            continueButton.setEnabled(true);
            continueButton.setBackgroundResource(R.drawable.shape_card_btn_bg_fill);
            continueButton.setTextColor(Build.VERSION.SDK_INT < 23 ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.white, context.getTheme()));
        }

    }
}
