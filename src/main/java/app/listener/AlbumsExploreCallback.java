package app.listener;

import a.b.c.u;
import a.g.e.a_2;
import api.ApiParams;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

public final class AlbumsExploreCallback implements a.b.c.q_2.a_2 {
    public final AlbumsExploreActivity activity;
    public final ApiParams item;

    public AlbumsExploreCallback(AlbumsExploreActivity albumsexpolre, ApiParams item) {
        this.activity = albumsexpolre;
        this.item = item;
    }

    /**
     * Forwards the argument to a_2.Y with the ApiParams held for this request, the activity's
     * context and true.
     */
    @Override
    public final void a(u uVar) {
        AlbumsExploreActivity activity = this.activity;
        ApiParams item = this.item;
        a_2.Y(activity.context, item, uVar, true);
    }
}
