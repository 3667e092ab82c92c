package ralrorix.taala.android.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager counterpart of {@link WrapContentLinearLayoutManager}: a layout pass that hits
 * RecyclerView's "Inconsistency detected" IndexOutOfBoundsException is dropped instead of crashing.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    public static final String TAG = WrapContentGridLayoutManager.class.getSimpleName();

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
