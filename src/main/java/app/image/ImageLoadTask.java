package app.image;

import a.i.b.b0;
import a.i.b.c0;
import a.i.b.f0;
import a.i.b.i_2;
import a.i.b.n_2;
import a.i.b.r_2;
import a.i.b.s_2;
import a.i.b.u;
import a.i.b.v;
import a.i.b.w;
import a.i.b.z;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.PicassoProvider;

import i.g.a.g;

import java.util.Objects;

import ralrorix.taala.android.notification.FirebaseNotificationService;

import app.music.model.ImageSource;

/**
 * Loads ImageSource.imageUrl into the service's imageTarget through the shared s_2.b, creating
 * that instance on first use.
 */
public final class ImageLoadTask implements Runnable
{
    public final FirebaseNotificationService service;

    @Override
    public final void run() {
        FirebaseNotificationService service = this.service;
        Objects.requireNonNull(service);
        // creates the shared image loader instance on first use
        if (s_2.b == null) {
            // Checked again under the class lock, so two threads cannot both build it.
            synchronized (s_2.class) {
                if (s_2.b == null) {
                    Context context = PicassoProvider.b;
                    // PicassoProvider.b must already be set; otherwise the load fails with
                    // IllegalStateException.
                    if (context == null) {
                        throw new IllegalStateException("context == null");
                    }
                    Context applicationContext = context.getApplicationContext();
                    r_2 downloader = new r_2(applicationContext);
                    n_2 cache = new n_2(applicationContext);
                    u executor = new u();
                    s_2.e transformer = s_2.e.a;
                    z stats = new z(cache);
                    i_2 dispatcher = new i_2(applicationContext, executor, s_2.a_5, downloader, cache, stats);
                    s_2.b = new s_2(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }
        w creator = s_2.b.d(ImageSource.imageUrl);
        b0 target = service.imageTarget;
        long nanoTime = System.nanoTime();
        f0.a();
        // A null target throws IllegalArgumentException, even though the shared instance was
        // already created.
        if (target != null) {
            // When c.a is null and c.b is 0, the target goes to picasso.a and gets creator.b()
            // with no request made.
            if (!((creator.c.a == null && creator.c.b == 0) ? false : true)) {
                s_2 picasso = creator.b;
                Objects.requireNonNull(picasso);
                picasso.a(target);
                target.a(creator.b());
                return;
            }
            v request = creator.a(nanoTime);
            String key = f0.b(request);
            // The key is looked up first only when g.i(0) holds; a hit is delivered as MEMORY and
            // nothing is submitted.
            if (g.i(0)) {
                Bitmap bitmap = creator.b.e(key);
                if (bitmap != null) {
                    s_2 picasso = creator.b;
                    Objects.requireNonNull(picasso);
                    picasso.a(target);
                    target.c(bitmap, s_2.d.MEMORY);
                } else {
                    target.a(creator.b());
                    creator.b.c(new c0(creator.b, target, request, 0, 0, null, key, creator.e, 0));
                }
            }
            else {
                target.a(creator.b());
                creator.b.c(new c0(creator.b, target, request, 0, 0, null, key, creator.e, 0));
            }
        }
        else {
            throw new IllegalArgumentException("Target must not be null.");
        }

    }

    public ImageLoadTask(FirebaseNotificationService service)
    {
        this.service = service;
    }
}
