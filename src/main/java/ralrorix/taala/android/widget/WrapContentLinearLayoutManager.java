package ralrorix.taala.android.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives an adapter whose list changed without a matching notify
 * (RecyclerView's "Inconsistency detected" IndexOutOfBoundsException): the layout pass is dropped
 * instead of crashing, and the next pass lays out the new data.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public static final String TAG = WrapContentLinearLayoutManager.class.getSimpleName();

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren", e);
        }
    }
}
