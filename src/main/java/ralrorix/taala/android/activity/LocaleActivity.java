/*
 * Base activity that, if LocaleHelper.locale is set when it is constructed, applies that locale as
 * an override configuration so resources load in that locale.
 */
package ralrorix.taala.android.activity;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import common.locale.util.LocaleHelper;

public class LocaleActivity extends AppCompatActivity {

    public LocaleActivity() {
        if (LocaleHelper.locale != null) {
            Configuration configuration = new Configuration();
            configuration.setLocale(LocaleHelper.locale);
            applyOverrideConfiguration(configuration);
        }
    }

};
