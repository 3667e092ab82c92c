// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2core;

import java.util.Collections;
import java.util.Map;

/** String key/value data attached to a request. */
public class Extras {
    private static final Extras EMPTY = new Extras(Collections.emptyMap());
    private final Map<String, String> data;

    public Extras(Map<String, String> data) {
        this.data = data;
    }

    public static Extras getEmptyExtras() {
        return EMPTY;
    }
}
