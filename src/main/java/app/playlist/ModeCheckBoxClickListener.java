/*
 * Handles a click on one of three download quality checkboxes. It unchecks the other two, checks
 * the selected one, stores quality 3, and then styles the continue button from the stored value. A
 * stored quality of 0 disables the button with the separator background and secondary text. Any
 * other value enables it with the filled background and white text. The color lookup branches at
 * API 23, where Resources.getColor gained a Theme argument.
 */
package app.playlist;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ralrorix.taala.android.R;

public final class ModeCheckBoxClickListener implements View.OnClickListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox selectedCheckBox;
    public final Context mContext;
    public final TextView btnContinue;

    public ModeCheckBoxClickListener(CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, Context context, TextView textView) {
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
        this.selectedCheckBox = checkBox3;
        this.mContext = context;
        this.btnContinue = textView;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = this.firstCheckBox;
        CheckBox checkBox2 = this.secondCheckBox;
        CheckBox checkBox3 = this.selectedCheckBox;
        Context context = this.mContext;
        TextView textView = this.btnContinue;
        // Unchecking the other two before checking this one leaves exactly one box checked,
        // whichever was on before.
        checkBox.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(true);
        UserPrefs.setDownloadQuality(3);
        // The value is read back from UserPrefs rather than reusing the 3 just written, so the
        // button follows whatever UserPrefs returns.
        if (UserPrefs.getDownloadQuality() == 0) {
            textView.setEnabled(false);
            textView.setBackgroundResource(R.drawable.shape_card_list_separator_fill);
            int i;
            int color;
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
