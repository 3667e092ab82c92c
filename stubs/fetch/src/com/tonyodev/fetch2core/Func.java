// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2core;

/** Callback delivered on the Android main thread. */
public interface Func<R> {
    void call(R result);
}
