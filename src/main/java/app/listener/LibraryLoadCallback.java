package app.listener;

import ralrorix.taala.android.activity.LibraryActivity;

import api.ApiParams;

/**
 * Passes the activity context, the stored ApiParams and the response on with the flag true.
 */
public final class LibraryLoadCallback implements a.b.c.q_2.a_2 {

    public final LibraryActivity activity;
    public final ApiParams item;

    @Override
    public final void a(a.b.c.u res) {
        PlayerBaseActivity base = activity;
        ApiParams p = item;
        a.g.e.a_2.Y(base.context, p, res, true);
    }

    public LibraryLoadCallback(LibraryActivity activity, ApiParams item) {
        this.activity = activity;
        this.item = item;
    }
}
