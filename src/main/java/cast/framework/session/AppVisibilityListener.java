/*
 * Marker Binder interface for app visibility callbacks; it adds no methods to IInterface.
 */
package cast.framework.session;

import android.os.IInterface;

public abstract interface AppVisibilityListener
  extends IInterface
{}
