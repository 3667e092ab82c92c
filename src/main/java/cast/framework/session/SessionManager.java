/*
 * Binder interface for a remote session manager. Its calls register session listeners, return the
 * cast context and context as object wrappers, and set a pair of boolean flags; each can fail with
 * RemoteException.
 */
package cast.framework.session;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract interface SessionManager
  extends IInterface
{
  public abstract void addSessionManagerListener(SessionManagerListener listener)
    throws RemoteException;
  
  public abstract IObjectWrapper getWrappedCastContext()
    throws RemoteException;
  
  public abstract IObjectWrapper getWrappedContext()
    throws RemoteException;
  
  public abstract void setState(boolean first, boolean second)
    throws RemoteException;
}
