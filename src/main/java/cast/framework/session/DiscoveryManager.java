/*
 * Holds a DiscoveryDelegate given at construction, next to a shared logger tagged
 * DiscoveryManager.
 */
package cast.framework.session;

import lib.google.android.gms.cast.internal.CastLogger;

public final class DiscoveryManager {
  public static final CastLogger logger = new CastLogger("DiscoveryManager");
  
  public final DiscoveryDelegate delegate;
  
  public DiscoveryManager(DiscoveryDelegate delegate)
  {
    this.delegate = delegate;
  }
}
