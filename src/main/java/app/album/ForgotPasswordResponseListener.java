/*
 * Success callback for the password-reset request that shows a one-button confirmation dialog
 * through DialogHelper.
 */
package app.album;

import ralrorix.taala.android.R;
import app.playlist.DialogHelper;

public final class ForgotPasswordResponseListener implements com.android.volley.Response.Listener {
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordResponseListener(ForgotPasswordFragment forgotPasswordFragment) {
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        // A reply that arrives after the fragment is detached is dropped, since requireContext
        // would throw there.
        if (!this.fragment.isAdded()) {
            return;
        }
        // Request code 501 and the fragment as listener let ForgotPasswordFragment.onClick2
        // dismiss this dialog.
        DialogHelper.showDialog(this.fragment.context, 501, this.fragment.requireContext().getString(R.string.label_password_sent_to_mail), "", this.fragment.requireContext().getString(R.string.label_ok), this.fragment, "", "");
    }
}
