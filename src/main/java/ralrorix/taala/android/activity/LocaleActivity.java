package ralrorix.taala.android.activity;

import android.content.res.Configuration;

import i.b.c.h_2;

public class LocaleActivity extends h_2 {

    /**
     * The override is applied in the constructor, before any resources are read. A null a_5 keeps
     * the system configuration.
     */
    public LocaleActivity() {
        if (a.g.e.a_2.a_5 != null) {
            Configuration configuration = new Configuration();
            configuration.setLocale(a.g.e.a_2.a_5);
            applyOverrideConfiguration(configuration);
        }
    }

};
