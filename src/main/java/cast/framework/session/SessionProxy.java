/*
 * Marker Binder interface for a session proxy, adding no methods.
 */
package cast.framework.session;

import android.os.IInterface;

public abstract interface SessionProxy
  extends IInterface
{}
