/*
 * Confirms a download-quality choice from a bottom sheet. With a stored quality of 0, it shows a
 * short toast with the download-quality title string and leaves the sheet open. Otherwise it
 * dismisses the sheet and records, once, that downloads have been used.
 */
package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DownloadQualityClickListener implements View.OnClickListener {
    public final Context mContext;
    public final BottomSheetDialog bottomSheetDownloadQuality;

    public DownloadQualityClickListener(Context context, BottomSheetDialog bottomSheetDialog) {
        this.mContext = context;
        this.bottomSheetDownloadQuality = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.mContext;
        Dialog dialog = this.bottomSheetDownloadQuality;
        Intrinsics.checkNotNullParameter(context, "$mContext");
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDownloadQuality");
        // Returning here leaves the sheet open and the usage flag untouched.
        if (UserPrefs.getDownloadQuality() == 0) {
            ToastHelper.showShortToast(context, context.getString(R.string.download_quality_title));
            return;
        }
        dialog.dismiss();
        // The flag lives in a separate preferences file named from the package name plus
        // ".USER_PREFERENCE", not the file named by the package alone. It is written only while
        // still false or absent, and apply() saves it asynchronously.
        if (!App.instance.getSharedPreferences(new StringBuilder().append(App.instance.getPackageName()).append(".USER_PREFERENCE").toString(), 0).getBoolean("isDownloadUsed", false)) {
            SharedPreferences sharedPreferences = App.instance.getSharedPreferences(new StringBuilder().append(App.instance.getPackageName()).append(".USER_PREFERENCE").toString(), 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getInstance().getSharedP…me, Context.MODE_PRIVATE)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isDownloadUsed", true);
            edit.apply();
        }
    }
}
