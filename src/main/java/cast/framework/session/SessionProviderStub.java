/*
 * Dispatches ISessionProvider Binder transactions to the provider held by SessionProvider.Stub,
 * which this class casts itself to on each call. Code 1 reads a name and returns the matching
 * session as a wrapped binder, or null. Code 2 reports whether the provider is enabled, code 3
 * returns its name, and code 4 writes a fixed integer.
 */
package cast.framework.session;

import android.os.IInterface;
import android.os.Parcel;

import lib.google.android.gms.dynamic.IObjectWrapper;
import lib.google.android.gms.internal.cast.ParcelHelper;
import lib.google.android.gms.internal.cast.StubBase;

public abstract class SessionProviderStub
  extends StubBase implements IInterface
{
  public SessionProviderStub()
  {
    super("com.google.android.gms.cast.framework.ISessionProvider");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
  {
    if (code != 1)
    {
      if (code != 2)
      {
        if (code != 3)
        {
          // An unknown code returns false and writes nothing to the reply.
          if (code != 4) {
            return false;
          }
          reply.writeNoException();
          reply.writeInt(12451009);
          return true;
        }
        String name = ((SessionProvider.Stub) this).provider.name;
        reply.writeNoException();
        reply.writeString(name);
        return true;
      }
      boolean enabled = ((SessionProvider.Stub) this).provider.isEnabled();
      reply.writeNoException();
      // read only so that ParcelHelper is initialised
      int flag = ParcelHelper.FLAG;
      // The boolean is sent as an int: 1 for enabled, 0 for not.
      reply.writeInt(enabled ? 1 : 0);
      return true;
    }
    String sessionName = data.readString();
    Session session = ((SessionProvider.Stub) this).provider.getSession(sessionName);
    IObjectWrapper wrapper;
    // A missing session is written as a null binder rather than as an error.
    if (session == null) {
      wrapper = null;
    } else {
      wrapper = session.getWrappedSession();
    }
    reply.writeNoException();
    ParcelHelper.writeBinder(reply, wrapper);
    return true;
  }
}
