package app.listener;

import java.util.ArrayList;

import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Replaces any error with a new empty ArrayList, and the throwable is dropped.
 */
public final class LibraryErrorMapper implements m.c.v.c {

    public static final LibraryErrorMapper instance = new LibraryErrorMapper();

    @Override
    public final Object f(Object t) {
        Throwable error = (Throwable) t;
        String tag = LibraryActivity.TAG;
        return new ArrayList<>();
    }
}
