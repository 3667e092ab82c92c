/*
 * Gives a subscriber two controls: request a count n, or cancel.
 */
package app.reactive;

public interface Subscription {

    void request(long n);
    void cancel();
}
