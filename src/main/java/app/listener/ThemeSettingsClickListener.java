/*
 * Opens a bottom-sheet dialog for choosing the app theme, pre-checks the box matching the stored
 * theme preference, and hands the three check boxes to listener objects for check changes and row
 * taps. Back presses and outside taps cannot close the dialog, so closing is left to the continue
 * button's listener, which receives the dialog and the context.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import app.playlist.DarkThemeClickListener;
import app.playlist.DefaultThemeClickListener;
import app.playlist.LightThemeCheckListener;
import app.playlist.LightThemeClickListener;
import app.playlist.MutualCheckListener;
import app.playlist.ThemeCheckListener;
import app.playlist.ThemeDialogCloseListener;
import app.playlist.UserPrefs;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.ProfileActivity;

public final class ThemeSettingsClickListener implements View.OnClickListener {
    public final ProfileActivity profileActivity;

    /**
     * Builds and displays the theme settings bottom sheet and wires up
     * check and click listeners for light, dark, and default theme selection.
     */
    @Override
    public final void onClick(View view) {
        Context context = profileActivity.context;

        // Inflating with a null parent drops the layout root's layout params; the dialog supplies
        // its own container.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_theme_settings, null);

        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetTheme_Transparent);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Showing only for a live Activity avoids a window-token crash; if the check fails the
        // views below are still wired but nothing appears.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
        }

        // The cast requires the profile activity's context to be a PlayerBaseActivity; any other
        // type throws ClassCastException here, after the dialog is shown and before any box is
        // wired.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((PlayerBaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        CheckBox lightCheckBox = dialogView.findViewById(R.id.cb_light);
        CheckBox darkCheckBox = dialogView.findViewById(R.id.cb_dark);
        CheckBox defaultCheckBox = dialogView.findViewById(R.id.cb_default);

        TextView continueButton = dialogView.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new ThemeDialogCloseListener(dialog, context));

        // "light" checks only the light box, "dark" only the dark box, and any other value,
        // including null, which Objects.equals accepts, checks only the default box, so exactly
        // one box starts checked.
        String currentThemePref = UserPrefs.getThemePref();
        if (Objects.equals(currentThemePref, "light")) {
            lightCheckBox.setChecked(true);
            darkCheckBox.setChecked(false);
            defaultCheckBox.setChecked(false);
        } else {
            boolean isDark = Objects.equals(currentThemePref, "dark");
            lightCheckBox.setChecked(false);
            if (!isDark) {
                darkCheckBox.setChecked(false);
                defaultCheckBox.setChecked(true);
            } else {
                darkCheckBox.setChecked(true);
                defaultCheckBox.setChecked(false);
            }
        }

        // Each check listener receives the other two boxes; the boxes are set before these
        // listeners attach, so the initial setChecked calls above do not trigger them.
        lightCheckBox.setOnCheckedChangeListener(new LightThemeCheckListener(darkCheckBox, defaultCheckBox));
        darkCheckBox.setOnCheckedChangeListener(new ThemeCheckListener(lightCheckBox, defaultCheckBox));
        defaultCheckBox.setOnCheckedChangeListener(new MutualCheckListener(darkCheckBox, lightCheckBox));

        // Each row's tap handler is given all three boxes, not just its own.
        dialogView.findViewById(R.id.lay_light).setOnClickListener(new LightThemeClickListener(lightCheckBox, darkCheckBox, defaultCheckBox));
        dialogView.findViewById(R.id.lay_dark).setOnClickListener(new DarkThemeClickListener(lightCheckBox, darkCheckBox, defaultCheckBox));
        dialogView.findViewById(R.id.lay_default).setOnClickListener(new DefaultThemeClickListener(lightCheckBox, darkCheckBox, defaultCheckBox));
    }

    public ThemeSettingsClickListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }
}
