/*
 * An empty interface that declares no methods, so it serves only as a type marker.
 */
package app.ui.callback;

public interface Flag
{
}
