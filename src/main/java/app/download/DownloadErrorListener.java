package app.download;

import a.b.c.q_2;
import a.b.c.u;

import ralrorix.taala.android.offline.DownloadService;
import ralrorix.taala.android.singleton.App;

import api.ApiParams;

/**
 * Forwards the error with false as the last flag, as ApiErrorListener does, without logging.
 */
public final class DownloadErrorListener implements q_2.a_2 {
    public final ApiParams params;

    @Override
    public final void a(u error) {
        String str = DownloadService.TAG;
        a.g.e.a_2.Y(App.instance, this.params, error, false);
    }

    public DownloadErrorListener(ApiParams apiParams) {
        this.params = apiParams;
    }
}
