/*
 * Answers Binder transactions under the IAppVisibilityListener descriptor by acting on the
 * MediaNotificationService held in a ServiceHolder. Depending on the code, it moves that service
 * into or out of the foreground, returns the holder wrapped as a binder, or reports a fixed
 * integer.
 */
package cast.framework.session;

import android.app.Notification;
import android.os.Parcel;

import com.google.android.gms.cast.framework.media.MediaNotificationService;

import lib.google.android.gms.cast.framework.media.ServiceHolder;
import lib.google.android.gms.dynamic.ObjectWrapper;
import lib.google.android.gms.internal.cast.ParcelHelper;
import lib.google.android.gms.internal.cast.StubBase;

public final class AppVisibilityListenerStub extends StubBase implements AppVisibilityListener {
  public final ServiceHolder serviceHolder;
  
  public AppVisibilityListenerStub(ServiceHolder serviceHolder)
  {
    super("com.google.android.gms.cast.framework.IAppVisibilityListener");
    this.serviceHolder = serviceHolder;
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
  {
    // Only codes 1 to 4 are handled; any other code returns false without writing a reply.
    if (code != 1) {
      if (code != 2) {
        if (code != 3)
        {
          if (code != 4) {
            return false;
          }
          reply.writeNoException();
          reply.writeInt(12451009);
          return true;
        }
        // Code 3 puts the service in the foreground only when its notification field q is set.
        // Otherwise it leaves the foreground and removes the notification.
        MediaNotificationService service = this.serviceHolder.service;
        Notification notification = service.q;
        if (notification != null)
        {
          service.startForeground(1, notification);
        }
        else
        {
          service.stopForeground(true);
        }
      }
      else
      {
        // Code 2 leaves the foreground unconditionally, removing the notification. It then shares
        // the empty success reply below with code 3.
        this.serviceHolder.service.stopForeground(true);
      }
      reply.writeNoException();
      return true;
    }
    // Code 1 hands back the whole ServiceHolder as a wrapped binder object.
    ObjectWrapper wrapper = new ObjectWrapper<>(this.serviceHolder);
    reply.writeNoException();
    ParcelHelper.writeBinder(reply, wrapper);
    return true;
  }
}
