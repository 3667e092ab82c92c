/*
 * Sign-up screen. onCreateView inflates the layout and keeps it in rootView, onViewCreated finds
 * the four input fields and wires five buttons to this fragment, and onClick routes each button to
 * the FragmentCallbacks host captured in onAttach. The sign-up button checks the fields in a fixed
 * order. It either marks the first failing field or hands a new UserDetail to onImageRequest.
 * Every branch of onClick uses signInListener, so onAttach must have succeeded before any click.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.music.model.UserDetail;
import app.playlist.AnimationHelper;
import app.playlist.MusicUtils;
import app.ui.callback.FragmentCallbacks;
import app.util.AppStrings;
import ralrorix.taala.android.R;

public class SignUpFragment extends Fragment implements View.OnClickListener{
    public static final String TAG = SignUpFragment.class.getSimpleName();
    /**
     * Set from the attaching context in onAttach and cleared in onDetach.
     */
    public FragmentCallbacks signInListener;
    public View rootView;
    public EditText fullNameField;
    public EditText emailField;
    public EditText passwordField;
    public EditText confirmPasswordField;
    /**
     * The attaching context, used only for the shake animation on invalid fields.
     */
    public Context context;

    @Override
    public void onDetach() {
        super.onDetach();
        signInListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fullNameField = view.findViewById(R.id.signup_fullname);
        emailField = view.findViewById(R.id.et_email);
        passwordField = view.findViewById(R.id.et_password);
        confirmPasswordField = view.findViewById(R.id.signup_confirm_password);
        // rootView is the view returned by onCreateView, so these lookups search the same
        // hierarchy as the field lookups above.
        rootView.findViewById(R.id.btn_close).setOnClickListener(SignUpFragment.this);
        rootView.findViewById(R.id.google_login_btn).setOnClickListener(this);
        rootView.findViewById(R.id.btn_sign_up).setOnClickListener(this);
        rootView.findViewById(R.id.btn_open_sign_in).setOnClickListener(this);
        rootView.findViewById(R.id.facebook_login_btn).setOnClickListener(this);
        AppStrings.logEvent(new StringBuilder().append("FE_"), TAG, "PAGE_VISIT");
    }

    /***************** Event Listeners ************************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                // The close, open-sign-in and both social buttons all send this fragment, the
                // clicked view and an empty Bundle to onFragmentViewCreated, so only the view
                // tells them apart.
                signInListener.onFragmentViewCreated(this, v, new Bundle());
                break;
            case R.id.btn_sign_up:
                // Called with (true, false) before the checks. Each failing case below calls it
                // again with (false, false), while the valid case leaves it as it is.
                signInListener.onStateChanged(true, false);
                String fullName = fullNameField.getText().toString();
                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();
                String fullNameV = fullNameField.getText().toString();
                String emailV = emailField.getText().toString();
                String passwordV = passwordField.getText().toString();
                String confPasswordV = confirmPasswordField.getText().toString();
                // 0 = valid input, 1..6 = the first field check that failed
                int signUpResult = 1;
                // Checks run in order and stop at the first failure. For name "Ann", a valid email
                // and password "1234567", the length check gives 5; with "12345678" and an equal
                // confirmation, the result is 0.
                if (!TextUtils.isEmpty(fullNameV)) {
                    if (TextUtils.isEmpty(emailV)) {
                        signUpResult = 2;
                    } else if (!MusicUtils.isValidEmail(emailV)) {
                        signUpResult = 3;
                    } else if (TextUtils.isEmpty(passwordV)) {
                        signUpResult = 4;
                    } else if (passwordV.length() < 8) {
                        signUpResult = 5;
                    } else if (!TextUtils.isEmpty(confPasswordV) && TextUtils.equals(passwordV, confPasswordV)) {
                        signUpResult = 0;
                    } else {
                        signUpResult = 6;
                    }
                }
                switch (signUpResult) {
                    case 1:
                        // Each failure case repeats the same four steps on its field:
                        // onStateChanged(false, false), the error text, a focus request and a
                        // shake with 100L.
                        signInListener.onStateChanged(false, false);
                        fullNameField.setError("Name cannot be empty!");
                        fullNameField.requestFocus();
                        AnimationHelper.shake(context, fullNameField, 100L);
                        break;
                    case 2:
                        signInListener.onStateChanged(false, false);
                        emailField.setError("Email cannot be empty!");
                        emailField.requestFocus();
                        AnimationHelper.shake(context, emailField, 100L);
                        break;
                    case 3:
                        signInListener.onStateChanged(false, false);
                        emailField.setError("Invalid Email!");
                        emailField.requestFocus();
                        AnimationHelper.shake(context, emailField, 100L);
                        break;
                    case 4:
                        signInListener.onStateChanged(false, false);
                        passwordField.setError("Password Cannot be empty!");
                        passwordField.requestFocus();
                        AnimationHelper.shake(context, passwordField, 100L);
                        break;
                    case 5:
                        signInListener.onStateChanged(false, false);
                        passwordField.setError("Password should be min 8 characters!");
                        passwordField.requestFocus();
                        AnimationHelper.shake(context, passwordField, 100L);
                        break;
                    case 6:
                        signInListener.onStateChanged(false, false);
                        confirmPasswordField.setError("Password doesn't match!");
                        confirmPasswordField.requestFocus();
                        AnimationHelper.shake(context, confirmPasswordField, 100L);
                        break;
                    case 0:
                        // The full name fills the first two constructor slots. The email and
                        // password come from the first reads of the fields, which match the values
                        // just checked.
                        UserDetail user = new UserDetail(fullName,
                                fullName, "TUNEAPP", "android.tuneapp",
                                email, password, "", "",
                                "", "", "","");
                        // Only the valid path reaches the host's onImageRequest.
                        signInListener.onImageRequest(user);
                        break;
                }
                break;

            case R.id.btn_open_sign_in:
                signInListener.onFragmentViewCreated(this, v, new Bundle());
                break;
            case R.id.google_login_btn:

                signInListener.onFragmentViewCreated(this, v, new Bundle());
                break;
            case R.id.facebook_login_btn:

                signInListener.onFragmentViewCreated(this, v, new Bundle());
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A context that does not implement FragmentCallbacks throws a RuntimeException, so the
        // fragment cannot attach to it.
        if (context instanceof FragmentCallbacks) {
            signInListener = (FragmentCallbacks) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SignInActivityInterface");
        }
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, and kept in rootView because onViewCreated
        // reads the buttons from it.
        View preRenderedView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        rootView = preRenderedView;
        return preRenderedView;

    }
}
