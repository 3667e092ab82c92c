package app.playlist;

import android.content.Context;

import api.ApiParams;
import common.outline.AppStrings;

public final class ContextRequestCallbackAlt implements a.b.c.q_2.a_2 {
    public final Context $mContext;
    public final ApiParams $request;

    @Override
    public final void a(a.b.c.u error) {
        Context context = this.$mContext;
        ApiParams apiParams = this.$request;
        AppStrings.handleRequestError(context, "$mContext", apiParams, "$request", context, apiParams, error, true);
    }

    public ContextRequestCallbackAlt(Context context, ApiParams apiParams) {
        this.$mContext = context;
        this.$request = apiParams;
    }
}
