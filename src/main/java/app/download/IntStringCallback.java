/*
 * A single-method callback that reports an error as an int and a string.
 */
package app.download;

public interface IntStringCallback {

    void onError(int i, String str);
}
