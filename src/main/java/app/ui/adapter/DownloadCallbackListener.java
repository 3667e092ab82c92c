package app.ui.adapter;

import api.ApiParams;

/**
 * Passes each result on, together with the adapter's context and the params captured when the
 * listener was created.
 */
public final class DownloadCallbackListener implements a.b.c.q_2.a_2 {
    public final OfflineAlbumAdapter adapter;
    public final ApiParams params;

    @Override
    public final void a(a.b.c.u result) {
        a.g.e.a_2.Y(this.adapter.context, this.params, result, true);
    }

    public DownloadCallbackListener(OfflineAlbumAdapter adapter, ApiParams params) {
        this.adapter = adapter;
        this.params = params;
    }
}
