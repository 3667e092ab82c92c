package app.download;

import a.b.c.q_2;

/**
 * Casts the response to String and ignores it; a non-String object throws ClassCastException.
 */
public final class StringResponseListener implements q_2.b {

    public static final StringResponseListener INSTANCE = new  StringResponseListener();

    @Override
    public final void a(Object o) {
        String str = (String) o;
    }
}
