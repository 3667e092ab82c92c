package app.reactive;

/**
 * Receiver of the items a Publisher hands out: onSubscribe first, then any number of onNext, then
 * at most one of onError or onComplete.
 */
public interface Subscriber<T> {
    void onSubscribe(Subscription s);
    void onNext(T t);
    void onError(Throwable t);
    void onComplete();
}
