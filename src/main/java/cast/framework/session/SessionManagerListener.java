/*
 * Marker Binder interface for session manager listeners, adding no methods.
 */
package cast.framework.session;

import android.os.IInterface;

public abstract interface SessionManagerListener
  extends IInterface
{}
