package app.playlist;

import android.content.Context;

import ralrorix.taala.android.R;

/**
 * Error callback that ignores the error itself and shows the generic "something went wrong" toast.
 */
public final class ErrorToastHandler implements a.b.c.q_2.a_2 {
    public final Context mContext;

    public ErrorToastHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public final void a(a.b.c.u error) {
        Context context = this.mContext;
        o.n.c.f.f(context, "$mContext");
        ToastHelper.showShortToast(context, context.getResources().getString(R.string.something_went_wrong));
    }
}
