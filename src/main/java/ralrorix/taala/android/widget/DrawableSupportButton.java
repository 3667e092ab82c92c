package ralrorix.taala.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.core.AttributeIds;

/**
 * Reads four drawables from AttributeIds.colorAttrIds, taken by index as bottom, right, left, top,
 * so that array's order decides where each drawable lands.
 */
public class DrawableSupportButton extends AppCompatButton {
    public DrawableSupportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray arr =
                    context.obtainStyledAttributes(attrs, AttributeIds.colorAttrIds);
            int index = 0;
            Drawable bottom = arr.getDrawable(index++);
            Drawable right = arr.getDrawable(index++);
            Drawable left = arr.getDrawable(index++);
            Drawable top = arr.getDrawable(index);
            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            // Recycle only after the last read; a missing attribute gives null and leaves that
            // side empty.
            arr.recycle();
        }
    }
}
