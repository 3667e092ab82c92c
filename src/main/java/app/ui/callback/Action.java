/*
 * A callback with a single execute method that takes no arguments.
 */
package app.ui.callback;

public interface Action {

    void execute();
}
