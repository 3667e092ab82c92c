package ralrorix.taala.android.singleton;

import a.c.a.f;
import a.c.a.o.b;
import a.c.a.o.m.k_2;
import a.c.a.q.a_2;
import a.c.a.s.e;

import android.content.Context;

/**
 * Configuration applied by Glide.
 */
public final class GlideApi extends a_2 {
    /**
     * Sets default request options for every Glide load, asking decoders to prefer ARGB_8888
     * bitmaps.
     */
    @Override
    public void a(Context context, f builder) {
        builder.k =
                new e()
                        .g(k_2.c_3)
                        .l(b.PREFER_ARGB_8888)
                        .f();
    }
}
