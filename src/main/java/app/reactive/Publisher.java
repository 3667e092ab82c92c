/*
 * Declares the single call by which a subscriber attaches to this source.
 */
package app.reactive;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> s);
}
