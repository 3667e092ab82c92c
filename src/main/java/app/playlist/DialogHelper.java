package app.playlist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import app.ui.callback.DialogClickListener;

import ralrorix.taala.android.R;

public final class DialogHelper {

    /**
     * Holds dialog settings; the defaults are cancelable, empty texts and
     * DummyDialogActionListener until a caller overrides them.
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
            o.n.c.f.f(context2, "context");
            this.context = context2;
            this.cancelable = true;
            this.listener = DummyDialogActionListener.INSTANCE;
        }
    }

    /**
     * Shows a one-button error dialog titled with the app name for an Activity; any other context
     * gets a toast with the same message instead.
     */
    public static final void showUnexpectedErrorDialog(Context context) {
        o.n.c.f.f(context, "mContext");
        if (context instanceof Activity) {
            DialogBuilder dialogBuilder = new DialogBuilder(context);
            dialogBuilder.cancelable = true;
            String string = context.getString(R.string.app_name);
            o.n.c.f.e(string, "mContext.getString(tunes…ndroid.R.string.app_name)");
            o.n.c.f.f(string, "<set-?>");
            dialogBuilder.title = string;
            String string2 = context.getString(R.string.label_unexpected_error);
            o.n.c.f.e(string2, "mContext.getString(R.str…g.label_unexpected_error)");
            o.n.c.f.f(string2, "<set-?>");
            dialogBuilder.message = string2;
            String string3 = context.getString(R.string.label_dismiss);
            o.n.c.f.e(string3, "mContext.getString(R.string.label_dismiss)");
            o.n.c.f.f(string3, "<set-?>");
            dialogBuilder.positiveText = string3;
            DialogDismissListener dialogDismissListener = DialogDismissListener.INSTANCE;
            o.n.c.f.f(dialogDismissListener, "<set-?>");
            dialogBuilder.listener = dialogDismissListener;
            i.b.c.g.a_2 alertDialogBuilder = new i.b.c.g.a_2(dialogBuilder.context, R.style.DialogCustomTheme);
            AlertController.b params = alertDialogBuilder.a;
            params.f = dialogBuilder.message;
            params.d = dialogBuilder.title;
            params.m = dialogBuilder.cancelable;
            if (!o.q.e.j(dialogBuilder.positiveText)) {
                alertDialogBuilder.b(dialogBuilder.positiveText, new BuilderPositiveListener(dialogBuilder));
            }
            if (!o.q.e.j(dialogBuilder.negativeText)) {
                String negativeText = dialogBuilder.negativeText;
                BuilderNegativeListener negativeListener = new BuilderNegativeListener(dialogBuilder);
                params.i = negativeText;
                params.j = negativeListener;
            }
            if (!o.q.e.j(dialogBuilder.neutralText)) {
                String neutralText = dialogBuilder.neutralText;
                BuilderNeutralListener neutralListener = new BuilderNeutralListener(dialogBuilder);
                params.k = neutralText;
                params.l = neutralListener;
            }
            Context context2 = dialogBuilder.context;
            i.b.c.g create;
            DialogInterface.OnShowListener showListener;
            if (context2 instanceof Activity) {
                // Showing a window for a finishing or destroyed Activity can throw
                // BadTokenException, so the dialog is dropped without any fallback toast.
                if (((Activity) context2).isFinishing() || ((Activity) context2).isDestroyed()) {
                    return;
                }
                create = alertDialogBuilder.a();
                o.n.c.f.e(create, "builder.create()");
                showListener = new BuilderActivityShowListener(create, dialogBuilder);
            } else {
                create = alertDialogBuilder.a();
                o.n.c.f.e(create, "builder.create()");
                showListener = new BuilderShowListener(create, dialogBuilder);
            }
            // The show listener is attached before show() so that it runs for this display.
            create.setOnShowListener(showListener);
            create.show();
            return;
        }
        ToastHelper.showShortToast(context, context.getString(R.string.label_unexpected_error));
    }

    /**
     * Public entry point that always makes the dialog cancelable; none of the text arguments may
     * be null.
     */
    public static final void showDialog(Context context, int dialogId, String message, String title, String positiveBtnText, DialogClickListener mListener, String negativeBtnText, String neutralButtonText) {
        o.n.c.f.f(context, "context");
        o.n.c.f.f(message, "message");
        o.n.c.f.f(title, "title");
        o.n.c.f.f(positiveBtnText, "positiveBtnText");
        o.n.c.f.f(mListener, "mListener");
        o.n.c.f.f(negativeBtnText, "negativeBtnText");
        o.n.c.f.f(neutralButtonText, "neutralButtonText");
        showDialogInternal(context, dialogId, message, title, positiveBtnText, mListener, negativeBtnText, neutralButtonText, true);
    }

    /**
     * Builds and shows a themed alert; dialogId goes to every button listener so one
     * DialogClickListener can tell dialogs apart.
     */
    public static final void showDialogInternal(Context context, int dialogId, String message, String title, String positiveBtnText, DialogClickListener mListener, String negativeBtnText, String neutralButtonText, boolean cancelable) {
        o.n.c.f.f(context, "context");
        o.n.c.f.f(message, "message");
        o.n.c.f.f(title, "title");
        o.n.c.f.f(positiveBtnText, "positiveBtnText");
        o.n.c.f.f(mListener, "mListener");
        o.n.c.f.f(negativeBtnText, "negativeBtnText");
        o.n.c.f.f(neutralButtonText, "neutralButtonText");
        i.b.c.g.a_2 builder = new i.b.c.g.a_2(context, R.style.DialogCustomTheme);
        AlertController.b params = builder.a;
        params.f = message;
        params.d = title;
        params.m = cancelable;
        // Positive and neutral buttons use the two ChoiceClickListener types and negative uses
        // DialogButtonClickListener, each given mListener and dialogId.
        if (!o.q.e.j(positiveBtnText)) {
            ChoiceClickListener positiveListener = new ChoiceClickListener(mListener, dialogId);
            params.g = positiveBtnText;
            params.h = positiveListener;
        }
        if (!o.q.e.j(negativeBtnText)) {
            DialogButtonClickListener negativeListener = new DialogButtonClickListener(mListener, dialogId);
            params.i = negativeBtnText;
            params.j = negativeListener;
        }
        if (!o.q.e.j(neutralButtonText)) {
            ChoiceClickListener2 neutralListener = new ChoiceClickListener2(mListener, dialogId);
            params.k = neutralButtonText;
            params.l = neutralListener;
        }
        i.b.c.g dialog;
        DialogInterface.OnShowListener showListener;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A dead Activity only logs the message; non-Activity contexts skip this check and get
            // DialogShowListener4.
            if (activity.isFinishing() || activity.isDestroyed()) {
                AppLogger.logDebug("AlertHelper: Can't show dialog activity destroyed", message);
                return;
            }
            // Both branches create the dialog the same way; only the show listener type differs,
            // and each receives the dialog and the context.
            dialog = builder.a();
            o.n.c.f.e(dialog, "builder.create()");
            showListener = new DialogShowListener(dialog, context);
        } else {
            dialog = builder.a();
            o.n.c.f.e(dialog, "builder.create()");
            showListener = new DialogShowListener4(dialog, context);
        }
        dialog.setOnShowListener(showListener);
        dialog.show();
    }
}
