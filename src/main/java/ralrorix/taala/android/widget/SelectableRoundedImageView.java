/*
 * Draws the image the normal way, but when oval is set it first clips the canvas to an oval
 * inscribed in the padded content area. setOval only redraws when the value actually changes.
 */
package ralrorix.taala.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that can show its image cut to an oval (artist/celeb pictures) or as the plain
 * rectangle (album art); the shape is switched at bind time with {@link #setOval(boolean)}.
 */
public class SelectableRoundedImageView extends AppCompatImageView {
    public boolean oval;
    /**
     * The path and rect are reused across draws, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOval(boolean oval) {
        if (this.oval != oval) {
            this.oval = oval;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!oval) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        clipPath.reset();
        clipPath.addOval(bounds, Path.Direction.CW);
        // Saving and restoring to this count undoes the clip, so drawing done after onDraw on the
        // same canvas isn't cut to the oval.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
