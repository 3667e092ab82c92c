/*
 * A shared click listener whose onClick does nothing, for places that need a listener but no
 * action.
 */
package app.ui.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
    public final void onClick(View view) {
    }
}
