package ralrorix.taala.android.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {
  public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(orientation, reverseLayout);
  }

  @Override
  public void D0(RecyclerView.t recycler, RecyclerView.x state) {
    super.D0(recycler, state);
    // Runs the horizontal pass with a zero offset so children are scaled right after layout,
    // before any scroll.
    U0(0, recycler, state);
  }

  @Override
  public int U0(int dx, RecyclerView.t recycler, RecyclerView.x state) {
    // Scale falls linearly from 1.0 at mid to 0.9 at 0.9 * mid away and beyond. With p 1000, mid
    // is 500 and d1 450, so a child centred at 275 (225 away) gets 0.95.
    if (r == HORIZONTAL) {
      int scrolled = super.U0(dx, recycler, state);
      float mid = p / 2.0f;
      float d0 = 0.0f;
      float d1 = 0.9f * mid;
      for (int i = 0; i < B(); i++) {
        View child = A(i);
        float childMid = (K(child) + H(child)) / 2.0f;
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
  public int W0(int dy, RecyclerView.t recycler, RecyclerView.x state) {
    // Same scaling on the other axis, using q with F and L; any other value of r returns 0 without
    // scrolling.
    if (r == VERTICAL) {
      int scrolled = 0;
      if (r != HORIZONTAL) {
        scrolled = I1(dy, recycler, state);
      }
      float mid = q / 2.0f;
      float d0 = 0.0f;
      float d1 = 0.9f * mid;
      for (int i = 0; i < B(); i++) {
        View child = A(i);
        float childMid = (F(child) + L(child)) / 2.0f;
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
