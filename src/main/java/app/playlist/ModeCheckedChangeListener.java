/*
 * Reacts to a quality checkbox being toggled. Checking it unchecks the other two and stores
 * quality 1, while unchecking it stores 0. The continue button is then styled from the stored
 * quality: at 0 it is disabled with the separator background and secondary text, and otherwise it
 * is enabled with the filled background and white text. So clearing the only checked box blocks
 * continuing.
 */
package app.playlist;

import android.content.Context;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ralrorix.taala.android.R;

public final class ModeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final Context mContext;
    public final TextView btnContinue;

    public ModeCheckedChangeListener(CheckBox checkBox, CheckBox checkBox2, Context context, TextView textView) {
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
        this.mContext = context;
        this.btnContinue = textView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CheckBox checkBox = this.firstCheckBox;
        CheckBox checkBox2 = this.secondCheckBox;
        Context context = this.mContext;
        TextView textView = this.btnContinue;
        if (z) {
            // The other boxes are cleared before 1 is stored, so within this call the 1 is the
            // last value written.
            checkBox.setChecked(false);
            checkBox2.setChecked(false);
            UserPrefs.setDownloadQuality(1);
        } else {
            UserPrefs.setDownloadQuality(0);
        }
        if (UserPrefs.getDownloadQuality() == 0) {
            textView.setEnabled(false);
            textView.setBackgroundResource(R.drawable.shape_card_list_separator_fill);
            int i;
            int color;
            // Resources.getColor(int, Theme) exists only from API 23, so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT < 23) {
                i = R.color.text_secondary;
                color = context.getResources().getColor(i);
            } else {
                i = R.color.text_secondary;
                color = context.getResources().getColor(i, context.getTheme());
            }
            textView.setTextColor(color);
            return;
        }
        textView.setEnabled(true);
        textView.setBackgroundResource(R.drawable.shape_card_btn_bg_fill);
        int color;
        if (Build.VERSION.SDK_INT < 23) {
            color = context.getResources().getColor(R.color.white);
        } else {
            color = context.getResources().getColor(R.color.white, context.getTheme());
        }
        textView.setTextColor(color);
    }
}
