package app.playlist;

import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class ThemeHelper {
    /**
     * "light" gives mode 1 and "dark" gives 2; any other value gives -1 on API 28 and above, else
     * 3.
     */
    public static final void applyTheme(String theme) {
        int mode;
        o.n.c.f.f(theme, "theme");
        if (o.n.c.f.a(theme, "light")) {
            mode = 1;
        } else if (o.n.c.f.a(theme, "dark")) {
            mode = 2;
        } else if (Build.VERSION.SDK_INT >= 28) {
            mode = -1;
        } else {
            mode = 3;
        }
        AppLogger.logDebug("setDefaultNightMode", mode);
        // Store the new default night mode in AppCompat and notify every live delegate
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (i.b.c.j_2.b_3 != mode) {
            i.b.c.j_2.b_3 = mode;
            synchronized (i.b.c.j_2.d_3) {
                for (WeakReference<i.b.c.j_2> reference : i.b.c.j_2.c) {
                    i.b.c.j_2 delegate = reference.get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
    }
}
