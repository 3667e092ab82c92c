package app.playlist;

import android.content.Context;

import a.b.c.q_2;
import a.b.c.u;
import o.n.c.f;
import ralrorix.taala.android.R;

/**
 * Ignores the error's details and always shows the generic something_went_wrong text as a long
 * toast.
 */
public final class ShowErrorToastCallback implements q_2.a_2 {
    public final Context context;

    public ShowErrorToastCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void a(u uVar) {
        Context context = this.context;
        f.f(context, "$mContext");
        ToastHelper.showLongToast(context, context.getResources().getString(R.string.something_went_wrong));
    }
}
