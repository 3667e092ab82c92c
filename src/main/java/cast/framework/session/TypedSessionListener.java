/*
 * Pairs an analytics session callback with the Session subclass it is meant for; both are fixed at
 * construction.
 */
package cast.framework.session;

import lib.google.android.gms.internal.cast.AnalyticsSessionListener;

public final class TypedSessionListener<T extends Session>
  extends BaseListener
{
  public final AnalyticsSessionListener<T> callback;
  public final Class<T> sessionClass;
  
  public TypedSessionListener(AnalyticsSessionListener<T> callback, Class<T> sessionClass)
  {
    this.callback = callback;
    this.sessionClass = sessionClass;
  }
}
