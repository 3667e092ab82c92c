package app.playlist;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

public final class DownloadQualityClickListener implements View.OnClickListener {
    public final Context mContext;
    public final a.f.a.e.g.a_2 bottomSheetDownloadQuality;

    public DownloadQualityClickListener(Context context, a.f.a.e.g.a_2 bottomSheetDialog) {
        this.mContext = context;
        this.bottomSheetDownloadQuality = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.mContext;
        Dialog dialog = this.bottomSheetDownloadQuality;
        o.n.c.f.f(context, "$mContext");
        o.n.c.f.f(dialog, "$bottomSheetDownloadQuality");
        // A quality of 0 keeps the sheet open and shows the title as a toast; no preference is
        // written.
        if (UserPrefs.getDownloadQuality() == 0) {
            ToastHelper.showShortToast(context, context.getString(R.string.download_quality_title));
            return;
        }
        dialog.dismiss();
        // "isDownloadUsed" is set once, on the first confirm that passes the check, and is never
        // cleared here; both reads must build the same file name.
        if (!App.instance.getSharedPreferences(a.b.b.a.a_2.o(App.instance, new StringBuilder(), ".USER_PREFERENCE"), 0).getBoolean("isDownloadUsed", false)) {
            SharedPreferences sharedPreferences = App.instance.getSharedPreferences(a.b.b.a.a_2.o(App.instance, new StringBuilder(), ".USER_PREFERENCE"), 0);
            o.n.c.f.e(sharedPreferences, "getInstance().getSharedP…me, Context.MODE_PRIVATE)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isDownloadUsed", true);
            edit.apply();
        }
    }
}
