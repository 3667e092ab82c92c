/*
 * Lays out children left to right and wraps to a new row when the next child would cross the right
 * padding. GONE children are skipped. Each row starts below the lowest bottom (including bottom
 * margin) placed so far. onMeasure runs the same walk to find the total height, and onLayout
 * repeats it with the real width to place children. The two must stay in step, or the measured
 * height won't match the layout. Margins come from FlowLayoutParams, which every child is made to
 * carry.
 */
package ralrorix.taala.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
  public FlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  @Override
  public LayoutParams generateDefaultLayoutParams() {
    return new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new FlowLayoutParams(getContext(), attrs);
  }

  /**
   * Children must carry FlowLayoutParams, because onLayout and onMeasure cast to that type.
   */
  @Override
  public boolean checkLayoutParams(LayoutParams p) {
    return p instanceof FlowLayoutParams;
  }

  /**
   * Copies existing params into FlowLayoutParams and keeps margins when the source has them.
   */
  @Override
  public LayoutParams generateLayoutParams(LayoutParams p) {
    if (p instanceof FlowLayoutParams) {
      return new FlowLayoutParams((FlowLayoutParams) p);
    } else if (p instanceof ViewGroup.MarginLayoutParams) {
      return new FlowLayoutParams((ViewGroup.MarginLayoutParams) p);
    }
    return super.generateLayoutParams(p);
  }

  /**
   * The row walk uses the actual width r - l. For example, with width 300, no padding or margins,
   * and three 120x50 children, the first two sit at x 0 and 120, and the third (240 + 120 > 300)
   * wraps to x 0 at y 50.
   */
  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int childLeft = paddingLeft;
    int childTop = getPaddingTop();
    int rowTop = childTop;
    int lineHeight = 0;
    int controlWidth = r - l;

    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if(child.getVisibility() == View.GONE) {
        continue;
      }
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();

      FlowLayoutParams layoutParams = (FlowLayoutParams) child.getLayoutParams();
      childLeft += layoutParams.leftMargin;
      // Until a wrap, every child in the row is offset from the same rowTop.
      childTop = rowTop + layoutParams.topMargin;

      if (childLeft + childWidth + paddingRight + layoutParams.rightMargin > controlWidth) {
        childLeft = paddingLeft + layoutParams.leftMargin;
        // lineHeight already holds the lowest bottom so far, so the new row starts just below
        // every earlier child.
        rowTop = lineHeight;
        childTop = lineHeight + layoutParams.topMargin;
      }
      child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
      childLeft += childWidth + layoutParams.rightMargin;
      // Tracks the deepest bottom across all rows, used for the next wrap.
      lineHeight = Math.max(lineHeight, childTop + childHeight + layoutParams.bottomMargin);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();
    // The own width is resolveSize(100, spec): EXACTLY gives the spec size, AT_MOST gives the
    // smaller of 100 and the limit, and UNSPECIFIED gives 100.
    int selfWidth = resolveSize(100, widthMeasureSpec);

    int rowSpace = 0;
    int childLeft = paddingLeft;
    int childTop = paddingTop;
    int rowTop = paddingTop;
    int lineHeight = 0;

    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if(child.getVisibility() == View.GONE) {
        continue;
      }
      // Children are measured against the parent's own specs with zero used space, so padding is
      // not subtracted here.
      child.measure(
          ViewGroup.getChildMeasureSpec(
              widthMeasureSpec, 0, child.getLayoutParams().width),
          ViewGroup.getChildMeasureSpec(
              heightMeasureSpec, 0, child.getLayoutParams().height));
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();
      rowSpace = Math.max(childHeight, rowSpace);

      FlowLayoutParams layoutParams = (FlowLayoutParams) child.getLayoutParams();
      childLeft += layoutParams.leftMargin;
      childTop = rowTop + layoutParams.topMargin;

      // This wrap test mirrors onLayout, but against selfWidth, so rows here match the final
      // layout only when the laid-out width equals selfWidth.
      if (childLeft + childWidth + paddingRight + layoutParams.rightMargin > selfWidth) {
        childLeft = paddingLeft + layoutParams.leftMargin;
        rowTop = lineHeight;
        childTop = lineHeight + layoutParams.topMargin;
        rowSpace = childHeight;
      }
      childLeft += childWidth + layoutParams.rightMargin;
      lineHeight = Math.max(lineHeight, childTop + childHeight + layoutParams.bottomMargin);
    }

    // Height is the deepest child bottom plus bottom padding. Top padding is already included
    // through rowTop, and the result is resolved against the height spec.
    setMeasuredDimension(
        selfWidth,
        resolveSize(
            lineHeight + paddingBottom, heightMeasureSpec));
  }

  /**
   * Children show their pressed state at once, because this layout does not scroll.
   */
  @Override
  public boolean shouldDelayChildPressedState() {
    return false;
  }

  public static class FlowLayoutParams extends ViewGroup.MarginLayoutParams {
    public FlowLayoutParams(int width, int height) {
      super(width, height);
    }

    public FlowLayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public FlowLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
    }

    public FlowLayoutParams(FlowLayoutParams source) {
      super(source);
    }
  }
}
