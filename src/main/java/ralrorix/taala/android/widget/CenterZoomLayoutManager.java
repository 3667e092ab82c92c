package ralrorix.taala.android.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {
  public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    super.onLayoutChildren(recycler, state);
    // Runs the horizontal pass with a zero offset so children are scaled right after layout,
    // before any scroll.
    scrollHorizontallyBy(0, recycler, state);
  }

  @Override
  public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Scale falls linearly from 1.0 at mid to 0.9 at 0.9 * mid away and beyond. With getWidth()
    // 1000, mid is 500 and d1 450, so a child centred at 275 (225 away) gets 0.95.
    if (getOrientation() == HORIZONTAL) {
      int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
      float mid = getWidth() / 2.0f;
      float d0 = 0.0f;
      float d1 = 0.9f * mid;
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
        float s =
            ((Math.min(d1, Math.abs(mid - childMid)) - d0) * -0.100000024f / (d1 - d0)) + 1.0f;
        child.setScaleX(s);
        child.setScaleY(s);
      }
      return scrolled;
    } else {
      return 0;
    }
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Same scaling on the other axis, using getHeight() with getDecoratedBottom and
    // getDecoratedTop; any other value of getOrientation() returns 0 without scrolling.
    if (getOrientation() == VERTICAL) {
      int scrolled = super.scrollVerticallyBy(dy, recycler, state);
      float mid = getHeight() / 2.0f;
      float d0 = 0.0f;
      float d1 = 0.9f * mid;
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        float childMid = (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.0f;
        float s =
            ((Math.min(d1, Math.abs(mid - childMid)) - d0) * -0.100000024f / (d1 - d0)) + 1.0f;
        child.setScaleX(s);
        child.setScaleY(s);
      }
      return scrolled;
    } else {
      return 0;
    }
  }
}
