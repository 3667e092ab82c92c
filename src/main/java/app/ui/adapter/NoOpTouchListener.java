/*
 * A shared touch listener that returns false for every event, so touches are never consumed and
 * the view's own handling still runs.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
