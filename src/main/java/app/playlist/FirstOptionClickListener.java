package app.playlist;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ralrorix.taala.android.R;

/**
 * Click handler for the first of three exclusive options. It checks the first box, clears the
 * others and stores download quality 1, then restyles the continue button from the stored quality.
 * The same button restyling appears in the second-option and check-change handlers.
 */
public final class FirstOptionClickListener implements View.OnClickListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final Context context;
    public final TextView continueButton;

    public FirstOptionClickListener(CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox, Context context, TextView continueButton) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.context = context;
        this.continueButton = continueButton;
    }

    @Override
    public final void onClick(View view) {
        CheckBox firstCheckBox = this.firstCheckBox;
        CheckBox secondCheckBox = this.secondCheckBox;
        CheckBox thirdCheckBox = this.thirdCheckBox;
        Context mContext = this.context;
        TextView continueButton = this.continueButton;
        // The boxes change before the preference write, so no quality stored by change listeners
        // they fire is left in place over 1.
        firstCheckBox.setChecked(true);
        secondCheckBox.setChecked(false);
        thirdCheckBox.setChecked(false);
        UserPrefs.setDownloadQuality(1);
        // Quality 0, which the check-change handlers store when their box is unchecked, disables
        // the button and greys it. Any other value, 1 here, enables it with white text. The
        // getColor overload that takes a theme exists only from API 23.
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
