/*
 * A single-method callback that delivers one message string.
 */
package app.ui.callback;

public interface StringCallback {

    void onMessage(String msg);
}
