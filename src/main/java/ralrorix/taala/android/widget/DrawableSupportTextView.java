package ralrorix.taala.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.AttributeIds;

/**
 * Text view whose compound drawables come from AttributeIds.colorAttrIds in the XML.
 */
public class DrawableSupportTextView extends AppCompatTextView {
  public DrawableSupportTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Reads compound drawables from the XML attributes.
    if (attrs != null) {
      TypedArray arr =
          context.obtainStyledAttributes(attrs, AttributeIds.colorAttrIds);
      // Indices follow that array's order, read as bottom, right, left, top. An absent attribute
      // gives null and leaves that side empty. Recycle only after the last read.
      int index = 0;
      Drawable bottom = arr.getDrawable(index++);
      Drawable right = arr.getDrawable(index++);
      Drawable left = arr.getDrawable(index++);
      Drawable top = arr.getDrawable(index);
      setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
      arr.recycle();
    }
  }
}
