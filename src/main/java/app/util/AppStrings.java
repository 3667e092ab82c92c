package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.download.DownloadDatabase;
import app.music.model.ItemHolder;
import app.playlist.FirebaseHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * The small helpers that the compiler folded out of the app's string building and data-class
 * hashing; callers under the other AppStrings names point here.
 */
public final class AppStrings {

    /** The shared download database; null until getDownloadDatabase first opens it. */
    public static DownloadDatabase downloadDatabase;

    private AppStrings() {
    }

    /**
     * The one shared download database, opened on first use.
     */
    public static synchronized DownloadDatabase getDownloadDatabase() {
        if (downloadDatabase == null) {
            downloadDatabase = new DownloadDatabase();
        }
        return downloadDatabase;
    }

    public static boolean getBooleanPref(Context context, String name, int mode, String message, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(name, mode);
        Intrinsics.checkNotNullExpressionValue(prefs, message);
        return prefs.getBoolean(key, defaultValue);
    }

    public static View inflate(ViewGroup group, int layout, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(group.getContext()).inflate(layout, parent, attach);
    }

    /**
     * Inflates the layout as the dialog's content.
     */
    public static View inflateForDialog(Context context, int layout, ViewGroup root, Dialog dialog, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(layout, root);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        return view;
    }

    /**
     * Appends the tag to the event-name prefix and logs the event.
     */
    public static void logEvent(StringBuilder prefix, String tag, String event) {
        prefix.append(tag);
        FirebaseHelper.logEvent(prefix.toString(), event);
    }

    /**
     * Adds a row of the given view type with no data (a loader or end row).
     */
    public static void addItem(int kind, ArrayList list) {
        list.add(new ItemHolder(kind));
    }

    /**
     * One step of a data-class hashCode: (acc + hash of s, 0 for null) times multiplier.
     */
    public static int hashStep(String s, int acc, int multiplier) {
        return (acc + (s == null ? 0 : s.hashCode())) * multiplier;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String concat(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
