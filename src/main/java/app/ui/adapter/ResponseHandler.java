package app.ui.adapter;

import api.ApiParams;

/**
 * Error callback for offline song requests. It passes the failure along with the original request
 * params and the adapter's context.
 */
public final class ResponseHandler implements a.b.c.q_2.a_2 {
    public final OfflineSongAdapter adapter;
    public final ApiParams params;

    public ResponseHandler(OfflineSongAdapter offlineSongAdapter, ApiParams apiParams) {
        this.adapter = offlineSongAdapter;
        this.params = apiParams;
    }

    @Override
    public final void a(a.b.c.u error) {
        a.g.e.a_2.Y(this.adapter.context, this.params, error, true);
    }
}
