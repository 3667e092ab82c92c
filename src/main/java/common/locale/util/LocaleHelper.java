package common.locale.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The display language chosen in the app: locale is applied to new activities (LocaleActivity) and
 * to the application's resources.
 */
public final class LocaleHelper {

    public static Locale locale;

    private LocaleHelper() {
    }

    /**
     * Puts locale (when set) into the given configuration and updates the context's resources with it.
     */
    @SuppressWarnings("deprecation")
    public static void updateLocale(Context context, Configuration configuration) {
        if (locale == null) {
            return;
        }
        Configuration updated = new Configuration(configuration);
        updated.setLocale(locale);
        context.getResources().updateConfiguration(updated, context.getResources().getDisplayMetrics());
    }
}
