/*
 * Asks for sign-out confirmation on the profile screen. A non-cancelable AlertDialog is built
 * around the signout layout. Its OK button gets a LogoutClickListener holding the dialog and
 * context, and its cancel button gets a DismissDialogClickListener.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.playlist.DismissDialogClickListener;
import app.playlist.LogoutClickListener;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.ProfileActivity;

public final class SignOutClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public SignOutClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context mContext;
        mContext = this.activity.context;
        LayoutInflater inflater;
        inflater = LayoutInflater.from(mContext);
        // Inflated with a null parent because the dialog supplies the container through setView.
        View dialogLayout = inflater.inflate(R.layout.layout_signout_dialog, null);

        // Non-cancelable, so back presses and outside taps do not close it and one of the two
        // buttons must be chosen.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .create();
        dialog.setView(dialogLayout);
        Button ok = (Button) dialogLayout.findViewById(R.id.signout_ok);
        Button cancel = (Button) dialogLayout.findViewById(R.id.signout_cancel);
        ok.setOnClickListener(new LogoutClickListener(dialog, mContext));
        cancel.setOnClickListener(new DismissDialogClickListener(dialog));
        // Shown only after both buttons have listeners.
        dialog.show();
    }

}
