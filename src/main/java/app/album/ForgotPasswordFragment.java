/*
 * Password-reset screen whose host activity must implement FragmentCallbacks. The reset button
 * checks the typed email and sends it as an encoded query value to the reset endpoint. The close
 * button hands control back to the host. ForgotPasswordResponseListener shows the confirmation
 * dialog with request code 501 and this fragment as its click target, and onClick2 dismisses it.
 */
package app.album;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import api.ApiParams;
import api.RequestManager;
import app.playlist.MusicUtils;
import app.playlist.ToastHelper;
import app.ui.callback.DialogClickListener;
import app.ui.callback.FragmentCallbacks;
import app.util.AppStrings;
import ralrorix.taala.android.R;

public class ForgotPasswordFragment extends Fragment implements View.OnClickListener, DialogClickListener {
    public static final String TAG = ForgotPasswordFragment.class.getSimpleName();
    public Context context;
    public EditText emailField;
    public View rootView;
    public FragmentCallbacks signInListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof FragmentCallbacks) {
            this.signInListener = (FragmentCallbacks) context;
            return;
        }
        // Failing at attach time means the later signInListener calls never run against a host
        // that cannot take them.
        throw new RuntimeException(context.toString() + " must implement SignInActivityInterface");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released together with the view so the fragment stops holding the host; onAttach sets it
        // again on the next attach.
        this.signInListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.emailField = (EditText) view.findViewById(R.id.et_email);
        // Both buttons go through onClick, which tells them apart by id.
        this.rootView.findViewById(R.id.btn_forgot_pwd).setOnClickListener(this);
        this.rootView.findViewById(R.id.btn_close).setOnClickListener(this);
        AppStrings.logEvent(new StringBuilder().append("FE_"), TAG, "PAGE_VISIT");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_forgot_pwd) {
            String email = this.emailField.getText().toString();
            // Invalid input sends nothing and only shows a short toast.
            if (MusicUtils.isValidEmail(email)) {
                // Uri.encode escapes characters such as @ and + so the address stays a single
                // query value.
                String url = "https://www.streaming.example/userchk_devo.php?Submit=reset&email=" + Uri.encode(email);
                // The reply is expected as a plain String.
                ApiParams apiParams = new ApiParams<>(url, String.class, true);
                apiParams.responseListener = new ForgotPasswordResponseListener(this);
                RequestManager.getInstance().add2(apiParams, "API_FORGOT_PASSWORD_REQUEST");
                return;
            }
            ToastHelper.showShortToast(this.context, requireContext().getString(R.string.label_valid_email));
        } else if (id == R.id.btn_close) {
            // Bundle.EMPTY gives the host nothing beyond which fragment and view asked to close.
            this.signInListener.onFragmentViewCreated(this, v, Bundle.EMPTY);
        }
    }

    @Override
    public void onClick2(int pRequestCode, int pWhich, DialogInterface pDialog) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other request code or button value leaves the
        // dialog open.
        if (pRequestCode == 501 && (pWhich == -1 || pWhich == 0 || pWhich == 1)) {
            pDialog.dismiss();
        }
    }
}
