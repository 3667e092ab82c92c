/*
 * Saves a switch's checked state as the boolean "backgroundVideoState" in the app's private
 * SharedPreferences file, which is named after the package name. The single instance holds no
 * state, so any number of switches can share it.
 */
package app.listener;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import ralrorix.taala.android.activity.ProfileActivity;
import ralrorix.taala.android.singleton.App;

public final class BackgroundVideoToggleListener implements CompoundButton.OnCheckedChangeListener {

    public static final BackgroundVideoToggleListener instance = new BackgroundVideoToggleListener();

    @Override
    public final void onCheckedChanged(CompoundButton c, boolean b) {
        String tag = ProfileActivity.TAG;

        String packageName = App.instance.getPackageName();

        // These Kotlin checks throw at once if getPackageName or getSharedPreferences returned
        // null, instead of failing further on.
        Intrinsics.checkNotNullExpressionValue(packageName, "getInstance().packageName");
        SharedPreferences preferences = App.instance.getSharedPreferences(packageName, 0);
        Intrinsics.checkNotNullExpressionValue(preferences, "getInstance().getSharedP…me, Context.MODE_PRIVATE)");

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("backgroundVideoState", b);
        // apply updates the in-memory preferences immediately and writes to disk in the
        // background, without reporting a write failure.
        editor.apply();
    }
}
