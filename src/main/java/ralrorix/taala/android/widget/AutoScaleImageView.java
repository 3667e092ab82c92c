/*
 * Image view whose height follows the width it is given and the drawable's aspect ratio. The
 * height measure spec is ignored. Without a drawable, or with zero intrinsic width, it measures
 * normally.
 */
package ralrorix.taala.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Automatically adjust height according to width selected.
 */

@SuppressWarnings("WeakerAccess")
public class AutoScaleImageView extends AppCompatImageView {

    @SuppressWarnings("WeakerAccess")
    public AutoScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("WeakerAccess")
    public AutoScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() != 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer math truncates. For example, width 300 with a 400x200 drawable gives 300 *
            // 200 / 400 = 150.
            int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
