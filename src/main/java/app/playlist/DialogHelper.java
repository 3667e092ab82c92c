/*
 * Builds and shows AlertDialogs in the DialogCustomTheme style. showDialog and showDialogInternal
 * take every button label as a string and add a button only for labels that are not blank, wiring
 * each button to the caller's DialogClickListener together with a dialog id.
 * showUnexpectedErrorDialog fills a DialogBuilder with fixed strings and a dismiss listener. Both
 * paths return without showing when the Activity is finishing or destroyed, and each picks its
 * show listener by whether the context is an Activity.
 */
package app.playlist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.ui.callback.DialogClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ralrorix.taala.android.R;

public final class DialogHelper {

    /**
     * Mutable holder for one dialog's settings. The constructor starts it cancelable, with empty
     * labels and DummyDialogActionListener.INSTANCE, so callers set only the fields that differ.
     */
    public static final class DialogBuilder {
        public boolean cancelable;
        public final Context context;
        public DialogClickListener listener;
        public int limit = 500;
        public String message = "";
        public String negativeText = "";
        public String neutralText = "";
        public String positiveText = "";
        public String title = "";

        public DialogBuilder(Context context2) {
            Intrinsics.checkNotNullParameter(context2, "context");
            this.context = context2;
            this.cancelable = true;
            this.listener = DummyDialogActionListener.INSTANCE;
        }
    }

    public static final void showUnexpectedErrorDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        // A non-Activity context skips the dialog entirely and gets a short toast with the same
        // unexpected-error text.
        if (context instanceof Activity) {
            DialogBuilder dialogBuilder = new DialogBuilder(context);
            dialogBuilder.cancelable = true;
            String string = context.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(tunes…ndroid.R.string.app_name)");
            Intrinsics.checkNotNullParameter(string, "<set-?>");
            dialogBuilder.title = string;
            String string2 = context.getString(R.string.label_unexpected_error);
            Intrinsics.checkNotNullExpressionValue(string2, "mContext.getString(R.str…g.label_unexpected_error)");
            Intrinsics.checkNotNullParameter(string2, "<set-?>");
            dialogBuilder.message = string2;
            String string3 = context.getString(R.string.label_dismiss);
            Intrinsics.checkNotNullExpressionValue(string3, "mContext.getString(R.string.label_dismiss)");
            Intrinsics.checkNotNullParameter(string3, "<set-?>");
            dialogBuilder.positiveText = string3;
            DialogDismissListener dialogDismissListener = DialogDismissListener.INSTANCE;
            Intrinsics.checkNotNullParameter(dialogDismissListener, "<set-?>");
            dialogBuilder.listener = dialogDismissListener;
            // Only the positive label was set above, so of the three blank checks below only the
            // dismiss button is added.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dialogBuilder.context, R.style.DialogCustomTheme);
            alertDialogBuilder.setMessage(dialogBuilder.message);
            alertDialogBuilder.setTitle(dialogBuilder.title);
            alertDialogBuilder.setCancelable(dialogBuilder.cancelable);
            if (!StringsKt.isBlank(dialogBuilder.positiveText)) {
                alertDialogBuilder.setPositiveButton(dialogBuilder.positiveText, new OptionOneClickListener(dialogBuilder));
            }
            if (!StringsKt.isBlank(dialogBuilder.negativeText)) {
                String negativeText = dialogBuilder.negativeText;
                NegativeButtonClickListener negativeListener = new NegativeButtonClickListener(dialogBuilder);
                alertDialogBuilder.setNegativeButton(negativeText, negativeListener);
            }
            if (!StringsKt.isBlank(dialogBuilder.neutralText)) {
                String neutralText = dialogBuilder.neutralText;
                OptionZeroClickListener neutralListener = new OptionZeroClickListener(dialogBuilder);
                alertDialogBuilder.setNeutralButton(neutralText, neutralListener);
            }
            Context context2 = dialogBuilder.context;
            AlertDialog create;
            DialogInterface.OnShowListener showListener;
            if (context2 instanceof Activity) {
                // Returns without showing, because adding a dialog window to a finishing or
                // destroyed Activity fails on Android.
                if (((Activity) context2).isFinishing() || ((Activity) context2).isDestroyed()) {
                    return;
                }
                create = alertDialogBuilder.create();
                Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
                showListener = new DialogShowListener3(create, dialogBuilder);
            } else {
                create = alertDialogBuilder.create();
                Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
                showListener = new DialogShowListener2(create, dialogBuilder);
            }
            // The show listener is set before show() so it runs for this first display; it
            // receives both the dialog and the builder.
            create.setOnShowListener(showListener);
            create.show();
            return;
        }
        ToastHelper.showShortToast(context, context.getString(R.string.label_unexpected_error));
    }

    /**
     * Public entry that always makes the dialog cancelable. Passing "" for a label leaves that
     * button out; for example, a non-empty positiveBtnText with the other two labels empty gives a
     * single-button dialog.
     */
    public static final void showDialog(Context context, int dialogId, String message, String title, String positiveBtnText, DialogClickListener mListener, String negativeBtnText, String neutralButtonText) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(positiveBtnText, "positiveBtnText");
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        Intrinsics.checkNotNullParameter(negativeBtnText, "negativeBtnText");
        Intrinsics.checkNotNullParameter(neutralButtonText, "neutralButtonText");
        showDialogInternal(context, dialogId, message, title, positiveBtnText, mListener, negativeBtnText, neutralButtonText, true);
    }

    /**
     * Each null check below throws before anything is built. Each button gets its own listener
     * type, built from mListener and dialogId.
     */
    public static final void showDialogInternal(Context context, int dialogId, String message, String title, String positiveBtnText, DialogClickListener mListener, String negativeBtnText, String neutralButtonText, boolean cancelable) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(positiveBtnText, "positiveBtnText");
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        Intrinsics.checkNotNullParameter(negativeBtnText, "negativeBtnText");
        Intrinsics.checkNotNullParameter(neutralButtonText, "neutralButtonText");
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogCustomTheme);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        // isBlank treats empty and whitespace-only labels alike, so a label of "  " also omits its
        // button.
        if (!StringsKt.isBlank(positiveBtnText)) {
            ChoiceClickListener positiveListener = new ChoiceClickListener(mListener, dialogId);
            builder.setPositiveButton(positiveBtnText, positiveListener);
        }
        if (!StringsKt.isBlank(negativeBtnText)) {
            DialogButtonClickListener negativeListener = new DialogButtonClickListener(mListener, dialogId);
            builder.setNegativeButton(negativeBtnText, negativeListener);
        }
        if (!StringsKt.isBlank(neutralButtonText)) {
            ChoiceClickListener2 neutralListener = new ChoiceClickListener2(mListener, dialogId);
            builder.setNeutralButton(neutralButtonText, neutralListener);
        }
        AlertDialog dialog;
        DialogInterface.OnShowListener showListener;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The skip is logged together with the dialog's message, and nothing is shown.
            if (activity.isFinishing() || activity.isDestroyed()) {
                AppLogger.logDebug("AlertHelper: Can't show dialog activity destroyed", message);
                return;
            }
            dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
            // Activity contexts get DialogShowListener and other contexts get DialogShowListener4;
            // each is given the dialog and the context.
            showListener = new DialogShowListener(dialog, context);
        } else {
            dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
            showListener = new DialogShowListener4(dialog, context);
        }
        dialog.setOnShowListener(showListener);
        dialog.show();
    }
}
