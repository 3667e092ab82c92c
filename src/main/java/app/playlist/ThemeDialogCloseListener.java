/*
 * Click handler that dismisses the theme dialog and applies the stored theme preference. It then
 * restarts HomeActivity with an isDisplayMode flag and finishes the current activity.
 */
package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ralrorix.taala.android.activity.HomeActivity;

import app.listener.PlayerBaseActivity;

public final class ThemeDialogCloseListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Context context;

    public ThemeDialogCloseListener(BottomSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Context context = this.context;
        // The dialog is dismissed before its activity finishes, which avoids a leaked window.
        dialog.dismiss();
        ThemeHelper.applyTheme(UserPrefs.getThemePref());
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDisplayMode", true);
        // The context must be a PlayerBaseActivity, or the cast on the next line throws
        // ClassCastException.
        ActivityNavigator.startActivityWithAnimationFull(context, HomeActivity.class, bundle, false, 0, 0, 56);
        ((PlayerBaseActivity) context).finish();
    }
}
