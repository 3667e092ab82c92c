/*
 * RxJava function that discards whatever Throwable it receives and returns a new empty ArrayList,
 * so a failed load yields an empty list.
 */
package app.listener;

import java.util.ArrayList;

import io.reactivex.functions.Function;
import ralrorix.taala.android.activity.LibraryActivity;

public final class LibraryErrorMapper implements Function {

    public static final LibraryErrorMapper instance = new LibraryErrorMapper();

    @Override
    public final Object apply(Object t) {
        Throwable error = (Throwable) t;
        String tag = LibraryActivity.TAG9;
        return new ArrayList<>();
    }
}
