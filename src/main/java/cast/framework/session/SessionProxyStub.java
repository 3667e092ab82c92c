/*
 * Routes ISessionProxy Binder transactions to the Session held by Session.Stub, which this class
 * casts itself to. Codes 2, 3, 7 and 8 read a Bundle and start, resume, stop or end the session.
 * Code 4 sets the paused state. Code 5 returns the session time, code 6 a fixed integer, and code
 * 1 the session wrapped as a binder.
 */
package cast.framework.session;

import android.os.Bundle;
import android.os.Parcel;

import lib.google.android.gms.dynamic.ObjectWrapper;
import lib.google.android.gms.internal.cast.ParcelHelper;
import lib.google.android.gms.internal.cast.StubBase;

public abstract class SessionProxyStub
  extends StubBase
  implements SessionProxy
{
  public SessionProxyStub()
  {
    super("com.google.android.gms.cast.framework.ISessionProxy");
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
  {
    // paused stays false unless code 4 reads a nonzero int.
    boolean paused = false;
    switch (code)
    {
    default: 
      return false;
    case 8: 
      ((Session.Stub) this).session.onEnded(ParcelHelper.readParcelable(data, Bundle.CREATOR));
      break;
    case 7: 
      ((Session.Stub) this).session.onStopped(ParcelHelper.readParcelable(data, Bundle.CREATOR));
      break;
    case 6: 
      reply.writeNoException();
      reply.writeInt(12451009);
      return true;
    case 5: 
      long sessionTime = ((Session.Stub) this).session.getSessionTime();
      reply.writeNoException();
      reply.writeLong(sessionTime);
      return true;
    case 4: 
      // read only so that ParcelHelper is initialised
      code = ParcelHelper.FLAG;
      // Any nonzero int counts as paused, e.g. 1 or -1; only 0 means not paused.
      if (data.readInt() != 0) {
        paused = true;
      }
      ((Session.Stub) this).session.setPaused(paused);
      break;
    case 3: 
      ((Session.Stub) this).session.resumeSession(ParcelHelper.readParcelable(data, Bundle.CREATOR));
      break;
    case 2: 
      ((Session.Stub) this).session.startSession(ParcelHelper.readParcelable(data, Bundle.CREATOR));
      break;
    case 1: 
      ObjectWrapper wrapper = new ObjectWrapper<>(((Session.Stub) this).session);
      reply.writeNoException();
      ParcelHelper.writeBinder(reply, wrapper);
      return true;
    }
    // Codes that break out of the switch share this empty success reply, while those that return
    // inside it write their own.
    reply.writeNoException();
    return true;
  }
}
