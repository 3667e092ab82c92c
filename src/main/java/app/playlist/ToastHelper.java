/*
 * Shows toasts for any object. Null is skipped silently, and anything other than a String is
 * turned into text with String.valueOf, so a styled CharSequence loses its spans.
 */
package app.playlist;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    public static final void showLongToast(Context context, Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        if (obj != null) {
            // The last argument 1 is Toast.LENGTH_LONG; showShortToast passes 0, which is
            // LENGTH_SHORT.
            Toast makeText = Toast.makeText(context, obj instanceof String ? (CharSequence) obj : String.valueOf(obj), 1);
            makeText.show();
        }
    }

    public static final void showShortToast(Context context, Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        if (obj != null) {
            Toast makeText = Toast.makeText(context, obj instanceof String ? (CharSequence) obj : String.valueOf(obj), 0);
            makeText.show();
        }
    }
}
