package app.playlist;

import android.content.Context;
import android.content.DialogInterface;

import ralrorix.taala.android.R;

public final class DialogShowListener4 implements DialogInterface.OnShowListener {
    public final i.b.c.g $dialog;
    public final Context $mContext;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        i.b.c.g dialog = this.$dialog;
        Context context = this.$mContext;
        dialog.d(-2).setTextColor(context.getResources().getColor(R.color.text_secondary));
    }

    public DialogShowListener4(i.b.c.g dialog, Context context) {
        this.$dialog = dialog;
        this.$mContext = context;
    }
}
