/*
 * A single-method callback that reports a boolean status together with a message string.
 */
package app.ui.callback;

public interface ResultCallback {

    void onResult(boolean status,String msg);
}
