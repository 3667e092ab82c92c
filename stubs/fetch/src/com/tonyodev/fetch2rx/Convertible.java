// Small stand-in for the Fetch2 library API (tonyodev), written from the app's calls.
package com.tonyodev.fetch2rx;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/** Result of an RxFetch call, readable as an Observable. */
public class Convertible<T> {
    private final Flowable<T> data;

    public Convertible(Flowable<T> data) {
        this.data = data;
    }

    /** The library's Java name. */
    public Observable<T> asObservable() {
        return data.toObservable();
    }

    /** Same as asObservable(); lets Kotlin callers write ".observable" as with the library. */
    public Observable<T> getObservable() {
        return asObservable();
    }
}
