package app.download;

import java.util.List;
import java.util.Objects;

import ralrorix.taala.android.offline.DownloadService;

import a.a.b.m_2;

public final class ListEnqueueListener implements m_2 {

    public final DownloadService service;

    @Override
    public final void a(Object obj) {
        DownloadService service = this.service;
        List downloads = (List) obj;
        Objects.requireNonNull(service);
        // Each element must be an a.a.a.c; an empty list saves nothing, and a null list throws.
        for (a.a.a.c download : (List<a.a.a.c>) downloads) {
            service.saveCompletedSong(download);
        }

    }

    public ListEnqueueListener(DownloadService service) {
        this.service = service;
    }
}
