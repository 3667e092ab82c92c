package app.image;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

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
        // creates the shared image loader instance on first use. PicassoProvider must already
        // have its context; otherwise the load fails with IllegalStateException.
        Target target = service.imageTarget;
        // A null target throws IllegalArgumentException, even though the shared instance was
        // already created. A memory-cache hit is delivered as MEMORY and nothing is submitted.
        Picasso.get().load(ImageSource.imageUrl).into(target);
    }

    public ImageLoadTask(FirebaseNotificationService service)
    {
        this.service = service;
    }
}
