package app.download;

import java.util.List;
import java.util.Objects;

import ralrorix.taala.android.offline.DownloadService;

import com.tonyodev.fetch2core.Func;

public final class ListEnqueueListener implements Func {

    public final DownloadService service;

    @Override
    public final void call(Object obj) {
        DownloadService service = this.service;
        List downloads = (List) obj;
        Objects.requireNonNull(service);
        // Each element must be a Download; an empty list saves nothing, and a null list throws.
        for (com.tonyodev.fetch2.Download download : (List<com.tonyodev.fetch2.Download>) downloads) {
            service.saveCompletedSong(download);
        }

    }

    public ListEnqueueListener(DownloadService service) {
        this.service = service;
    }
}
