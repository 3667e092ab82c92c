/*
 * Collects an email and password, checks them locally, and sends them as one encrypted parameter
 * through the shared RequestManager. The hosting Context must implement FragmentCallbacks.
 * onAttach captures it, onClick forwards every button except sign-in to it, and attemptSignIn
 * reports busy state through onStateChanged. A failed check stops before any request and marks the
 * field concerned. The request's outcome goes to SignInResponseListener and ProfileErrorListener,
 * both given this fragment.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import ralrorix.taala.android.R;
import api.ApiParams;
import api.RequestManager;
import app.util.AppStrings;
import app.playlist.AesEncryptor;
import app.playlist.AnimationHelper;
import app.playlist.MusicUtils;
import app.ui.callback.FragmentCallbacks;

public class SignInFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = SignInFragment.class.getSimpleName();

    /**
     * Assigned in onAttach and set to null in onDestroyView, so the host callbacks are used only
     * while the view exists.
     */
    public FragmentCallbacks listener;
    public Context context;

    /**
     * Bound in onViewCreated. attemptSignIn reads both fields, so it depends on the view having
     * been created.
     */
    public EditText emailField, passwordField;

    public SignInFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Any context that does not implement FragmentCallbacks makes attach fail with a
        // RuntimeException instead of leaving listener null.
        if (context instanceof FragmentCallbacks) {
            listener = (FragmentCallbacks) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SignInActivityInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onDestroyView() {
        // marks the superclass callback as called
        super.onDestroyView();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        emailField = view.findViewById(R.id.et_email);
        passwordField = view.findViewById(R.id.et_password);

        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.google_login_btn).setOnClickListener(this);
        view.findViewById(R.id.btn_sign_in).setOnClickListener(this);
        view.findViewById(R.id.btn_open_sign_up).setOnClickListener(this);
        view.findViewById(R.id.tv_forgot_password).setOnClickListener(this);
        view.findViewById(R.id.facebook_login_btn).setOnClickListener(this);

        passwordField.setOnEditorActionListener(new ImeGoActionListener(this));

        // Logging
        AppStrings.logEvent(new StringBuilder().append("FE_"), TAG, "PAGE_VISIT");
    }

    @Override
    public void onClick(View v) {
        // Only btn_sign_in is handled here. The other five buttons pass the clicked view and an
        // empty Bundle to the host, which receives the view itself.
        switch (v.getId()) {
            case R.id.btn_close: {
                listener.onFragmentViewCreated(this, v, new Bundle());
                break;
            }
            case R.id.btn_sign_in: {
                attemptSignIn();
                break;
            }
            case R.id.btn_open_sign_up: {
                listener.onFragmentViewCreated(this, v, new Bundle());
                break;
            }
            case R.id.tv_forgot_password: {
                listener.onFragmentViewCreated(this, v, new Bundle());
                break;
            }
            case R.id.google_login_btn: {
                listener.onFragmentViewCreated(this, v, new Bundle());
                break;
            }
            case R.id.facebook_login_btn: {
                listener.onFragmentViewCreated(this, v, new Bundle());
                break;
            }
        }
    }

    public final void attemptSignIn() {
        // Tells the host that work has started; every validation failure below sends
        // onStateChanged(false, false) to undo this.
        listener.onStateChanged(true,false);

        final String username = emailField.getText().toString();
        final String password = passwordField.getText().toString();

        EditText focusView = null;
        boolean cancel = false;
        // 0 means the input passed. 1 to 4 name the first failed check, in the order: empty email,
        // email rejected by isValidEmail, empty password, password shorter than six characters.
        int errorCode = 0;

        // Checks stop at the first failure. With an empty email and an empty password the result
        // is 1, and the password is checked only after the email is accepted.
        if (username.length() == 0) {
            errorCode = 1;
        } else if(!MusicUtils.isValidEmail(username)) {
            errorCode = 2;
        } else if (password.length() == 0) {
            errorCode = 3;
        } else if (password.length() < 6) {
            errorCode = 4;
        }

        if (errorCode != 0) {
            cancel = true;
            String errorMessage;

            // Each case resets the busy state, puts the message on its field, focuses that field
            // and keeps it in focusView for the shake.
            switch (errorCode) {
                case 1: {
                    listener.onStateChanged(false, false);
                    errorMessage = "Username cannot be empty!";
                    emailField.setError(errorMessage);
                    emailField.requestFocus();
                    focusView = emailField;
                    break;
                }
                case 2: {
                    listener.onStateChanged(false, false);
                    errorMessage = "Invalid Email!";
                    emailField.setError(errorMessage);
                    emailField.requestFocus();
                    focusView = emailField;
                    break;
                }
                case 3: {
                    listener.onStateChanged(false,false);
                    errorMessage = "Password Cannot be empty!";
                    passwordField.setError(errorMessage);
                    passwordField.requestFocus();
                    focusView = passwordField;
                    break;
                }
                case 4: {
                    listener.onStateChanged(false,false);
                    errorMessage = "Invalid Password!";
                    passwordField.setError(errorMessage);
                    passwordField.requestFocus();
                    focusView = passwordField;
                    break;
                }
            }
        }

        // cancel is true exactly when errorCode is non-zero, so focusView has been set whenever it
        // is shaken here.
        if (cancel) {
            AnimationHelper.shake(context, focusView, 100L);
        } else {
            // Email and password go into one JSON object that AesEncryptor encrypts as a whole, so
            // the request carries them only inside the single data parameter.
            JSONObject data = new JSONObject();
            String encryptedData;
            try {
                data.put("email", username);
                data.put("password", password);

                encryptedData = AesEncryptor.encrypt(data.toString());
            } catch (Exception e) {
                e.printStackTrace();
                encryptedData = "";
            }

            final ApiParams<JSONObject> request = new ApiParams
                    <>("https://ww2.musicservice.example/svc/valid_v3.php", JSONObject.class, true);
            request.addParam("data", encryptedData);

            // Both listeners receive this fragment, and the error listener also receives the
            // request itself.
            request.responseListener = new SignInResponseListener(this);
            request.errorListener = new ProfileErrorListener(this, request);
            // Queued on the shared RequestManager under the name API_SIGN_IN_AUTHENTICATION; the
            // result arrives later in the listeners, not here.
            RequestManager.getInstance().add2(request, "API_SIGN_IN_AUTHENTICATION");
        }
    }
}
