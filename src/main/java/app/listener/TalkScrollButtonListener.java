/*
 * RecyclerView scroll listener that hides the button when a single scroll step moves down by more
 * than 100 pixels and shows it again when a step moves up by more than 100. Smaller steps leave it
 * unchanged. The activity argument is not kept.
 */
package app.listener;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import ralrorix.taala.android.activity.TalkActivity;

public class TalkScrollButtonListener extends RecyclerView.OnScrollListener {

    public final Button button;

    public TalkScrollButtonListener(TalkActivity activity, Button button) {
        this.button = button;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 100 && button.getVisibility() == View.VISIBLE) {
            button.setVisibility(View.GONE);
        } else if (dy < -100 && button.getVisibility() != View.VISIBLE) {
            button.setVisibility(View.VISIBLE);
        }
    }
}
