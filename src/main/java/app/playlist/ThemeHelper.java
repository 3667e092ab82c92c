/*
 * Maps a stored theme name to an AppCompat night mode and sets it as the app-wide default.
 */
package app.playlist;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeHelper {
    public static final void applyTheme(String theme) {
        int mode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(theme, "theme");
        // "light" gives MODE_NIGHT_NO (1) and "dark" gives MODE_NIGHT_YES (2). Any other value,
        // such as "system", follows the system (-1) on API 28 and up and uses auto-battery (3)
        // below that.
        if (kotlin.jvm.internal.Intrinsics.areEqual(theme, "light")) {
            mode = 1;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(theme, "dark")) {
            mode = 2;
        } else if (Build.VERSION.SDK_INT >= 28) {
            mode = -1;
        } else {
            mode = 3;
        }
        AppLogger.logDebug("setDefaultNightMode", mode);
        // Store the new default night mode in AppCompat and notify every live delegate
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
