/*
 * Kotlin function object that starts downloads for a list it receives, calling
 * startDownloadService with mask 28 so the playlist, status and sync flag take defaults; it fits
 * ConsumerWrapper, which accepts any Function1.
 */
package app.offline;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.listener.PlayerBaseActivity;

public final class SongListDownloader extends Lambda implements Function1 {
    public final PlayerBaseActivity context;

    public SongListDownloader(PlayerBaseActivity playerBaseActivity) {
        super(1);
        this.context = playerBaseActivity;
    }

    @Override
    public Object invoke(Object obj) {
        ArrayList list = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(list, "mDownloadingSongDataList");
        OfflineUtils.startDownloadService(this.context, list, null, null, false, 28);
        return Unit.INSTANCE;
    }
}
