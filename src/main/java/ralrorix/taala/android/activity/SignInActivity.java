/*
 * Hosts the sign-in screens and runs email, Google and Facebook login from one activity. onCreate
 * reads the "from" and "load" extras and shows a sign-in fragment. It then builds the Google
 * client and an off-screen Facebook LoginButton, and may start a provider flow at once. Fragments
 * report their buttons through onFragmentViewCreated and toggle the loader through onStateChanged.
 * A Google result arrives in onActivityResult under request code 100 and becomes a UserDetail,
 * which onImageRequest encrypts and posts as a registration request. onResponse then hands the
 * reply's data to UserDataTask, which stores the user and leaves this screen.
 */
package ralrorix.taala.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.facebook.internal.Validate;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import ralrorix.taala.android.R;

import api.ApiParams;
import api.RequestManager;
import app.album.ForgotPasswordFragment;
import app.album.SignInFragment;
import app.album.SignInOptionsFragment;
import app.album.SignUpFragment;
import app.ui.callback.FragmentCallbacks;
import app.listener.SignInCallback;
import app.listener.SignInResponseHandler;
import app.listener.SignInErrorCallback;
import app.music.model.UserDetail;
import app.playlist.ActivityNavigator;
import app.playlist.AesEncryptor;
import app.playlist.AppLogger;
import app.util.AppStrings;

public class SignInActivity extends LocaleActivity implements FragmentCallbacks {
    public static final String TAG = SignInActivity.class.getSimpleName();
    /**
     * Self-reference that UserDataTask reads as activity.activity to start the next screen and
     * finish this one.
     */
    public SignInActivity activity = this;
    /**
     * Simple class name of the fragment to open first. Only SignInOptionsFragment is matched;
     * anything else, including a missing extra, opens SignInFragment.
     */
    public String loadTarget = "";
    public Dialog loaderDialog;
    /**
     * "FB", "GOOGLE" or "SIGNUP" starts that flow in onCreate, and UserDataTask checks the same
     * value to decide whether to open HomeActivity.
     */
    public String fromSource = "";
    /**
     * Shared between the Facebook button registration in onCreate and onActivityResult, which
     * forwards every result whose request code is not 100 to it.
     */
    public CallbackManager callbackManager;
    public GoogleSignInClient signInClient;
    /**
     * Never added to the layout; performClick on it launches the Facebook login with the read
     * permissions set in onCreate.
     */
    public LoginButton facebookLoginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        // Both helpers only log signing-certificate digests and leave no state behind.
        printKeyHash(SignInActivity.this);
        printHashKey(SignInActivity.this);

        // getStringExtra returns null for a missing extra, so both fields can end up null instead
        // of keeping their empty-string defaults.
        if (getIntent() != null) {
            fromSource = getIntent().getStringExtra("from");
            loadTarget = getIntent().getStringExtra("load");
        }

        // The loader dialog must exist before any fragment or provider flow below can call
        // showLoader.
        loaderDialog = new Dialog(activity, R.style.AppTheme_Dialog_Transparent);
        loaderDialog.setContentView(R.layout.item_dialog_loader);
        Fragment signInFragment;
        // Calling equalsIgnoreCase on the constant means a null loadTarget does not throw and
        // simply selects SignInFragment.
        if (SignInOptionsFragment.class.getSimpleName().equalsIgnoreCase(loadTarget)) {
            signInFragment = new SignInOptionsFragment();
        } else {
            signInFragment = new SignInFragment();
        }
        replaceFragment(signInFragment);

        // Copies the default sign-in options, adds scopes and requests an ID token for the web client id
        // The Builder copies the scopes into a new set, so the shared DEFAULT_SIGN_IN options stay
        // untouched. requestIdToken checks that a server client id already in the defaults equals
        // the one from resources, and build() then always adds the openid scope.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_web_client_id))
                .requestProfile()
                .build();

        signInClient = GoogleSignIn.getClient(activity, options);

        // Created before the auto-start block below, because an "FB" source clicks this button
        // straight away.
        facebookLoginButton = new LoginButton(activity);
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.setReadPermissions("email", "user_birthday", "public_profile", "user_friends");

        // Registers the Facebook login callback on the callback manager
        SignInCallback facebookCallback = new SignInCallback(this);
        // callbackManager.onActivityResult finds this callback by the login request code.
        facebookLoginButton.registerCallback(callbackManager, facebookCallback);

        // A null or empty source skips auto-start. "SIGNUP" replaces the fragment committed above;
        // both transactions target root_view, so the later one is what shows.
        if (getIntent() != null && !TextUtils.isEmpty(fromSource)) {

            if (fromSource.equalsIgnoreCase("FB")) {
                facebookLoginButton.performClick();
            } else if (fromSource.equalsIgnoreCase("GOOGLE")) {
                startGoogleSignIn();
            } else if (fromSource.equalsIgnoreCase("SIGNUP")) {
                replaceFragment(new SignUpFragment());
            }
        }

        // Logs one page-visit event for each onCreate, recreations included.
        AppStrings.logEvent(AppStrings.newBuilder("FE_"), TAG, "PAGE_VISIT");
    }

    /**
     * replace removes whatever fragment sits in root_view and tags the new one with its simple
     * class name. commit only schedules the swap, so it happens on a later main-thread pass.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.root_view, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Request code 100 is the value onActivityResult checks to route the result to Google parsing.
     */
    public void startGoogleSignIn() {
        GoogleSignInClient client = signInClient;
        Intent signInIntent;
        // Builds the sign-in intent according to the client's mode
        signInIntent = client.getSignInIntent();
        startActivityForResult(signInIntent, 100);
    }

    /**
     * Hashes only the first signature with SHA-1 and encodes it as URL-safe Base64 without
     * padding. A 20-byte digest gives 27 characters, and the "=" appended when logging restores
     * the 28-character padded length. A failed lookup or digest leaves key null, which logs as
     * "null=".
     */
    private static void printKeyHash(Context context) {
        String key = null;

        Validate.sdkInitialized();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    String packageName = context.getPackageName();

                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                        messageDigest.update(packageInfo.signatures[0].toByteArray());
                        key = Base64.encodeToString(messageDigest.digest(), Base64.NO_PADDING | Base64.URL_SAFE);
                    }
                } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
                    key = null;
                }
            }
        }

        AppLogger.logDebug("Facebook Key", key + "=");
    }

    /**
     * Unlike printKeyHash, this looks the package up by a fixed name rather than through the
     * context and digests every signature. It uses standard Base64, whose DEFAULT flag ends each
     * string with a newline.
     */
    private void printHashKey(Context context) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("ralrorix.taala.android", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                AppLogger.logDebug("Facebook KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logDebug("Facebook KeyHash:", e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            AppLogger.logDebug("Facebook KeyHash:", e.getMessage());
        }
    }

    /**
     * Maps UserDetail fields onto the registration keys and adds fixed device and app markers. The
     * whole object is then sent AES-encrypted as a single "data" form value.
     */
    @Override
    public void onImageRequest(UserDetail userDetail) {
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("dtype", "android");
            dataObject.put("appname", "taala");

            dataObject.put("username", userDetail.userName);
            dataObject.put("email", userDetail.email);
            dataObject.put("password", userDetail.password);

            dataObject.put("frm", userDetail.source);
            dataObject.put("frm_id", userDetail.sourceId);

            dataObject.put("name", userDetail.fullName);
            dataObject.put("gender", userDetail.gender);
            dataObject.put("country", userDetail.country);
            dataObject.put("dob", userDetail.yearOfBirth);
            dataObject.put("profileImg", userDetail.profileImage);
            dataObject.put("zip", userDetail.zipCode);
            dataObject.put("access_token", userDetail.accessToken);
            dataObject.put("devo_type", "1");

            // Credentials are left out of the logged copy
            JSONObject loggedObject = new JSONObject(dataObject.toString());
            loggedObject.remove("password");
            loggedObject.remove("access_token");
            AppLogger.logDebug("API_REGISTRATION_DATA", loggedObject);
            // Encrypts the full object, credentials included; only the logged copy above has them
            // removed.
            String requestData = AesEncryptor.encrypt(dataObject.toString());

            ApiParams<JSONObject> params = new ApiParams<>("https://ww2.musicservice.example/svc/register_app.php/", JSONObject.class, true);
            params.addParam("data", requestData);
            // Success goes to SignInResponseHandler with the submitted UserDetail, and failure
            // goes to SignInErrorCallback with these params. "API_REGISTER_USER" is the tag passed
            // with the request to RequestManager.
            params.responseListener = new SignInResponseHandler(this, userDetail);
            params.errorListener = new SignInErrorCallback(this, params);
            RequestManager.getInstance().add2(params, "API_REGISTER_USER");
        } catch (Exception e) {
            AppLogger.logException(e);
            hideLoader();
        }
    }

    /**
     * Shows a non-cancelable loader, then builds a "Google" UserDetail from the account's display
     * name, email, id, photo URL and ID token, and registers it through onImageRequest. A null
     * account is only logged.
     */
    public void handleGoogleAccount(GoogleSignInAccount googleAccount) {
        if (googleAccount != null) {
            showLoader(false);
            try {
                String email = googleAccount.getEmail();
                int indexOfAt = 0;
                if (!TextUtils.isEmpty(email)) {
                    indexOfAt = email.indexOf('@');
                }

                // The user name is the text before the first '@': "name@domain" gives "name".
                String name = email.substring(0, indexOfAt);
                String source = "Google";
                // String.valueOf turns a missing photo Uri into the text "null" rather than a null
                // value.
                String photoUrl = String.valueOf(googleAccount.getPhotoUrl());

                UserDetail userDetail = new UserDetail(
                        googleAccount.getDisplayName(),
                        name,
                        source,
                        googleAccount.getId(),
                        email,
                        "NEWUSER",
                        photoUrl,
                        "",
                        "",
                        "",
                        googleAccount.getIdToken(),
                        ""
                );
                onImageRequest(userDetail);
            } catch (Exception e) {
                AppLogger.logException(e);
                hideLoader();
            }
        } else {
            AppLogger.logDebug("GoogleSignInAccount", "NULL");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Without either extra ("googleSignInStatus", "googleSignInAccount") the result counts
            // as a failure, and a failed task is built from Status.RESULT_INTERNAL_ERROR. Whenever
            // an account is present, Status.RESULT_SUCCESS replaces any status that came back. A
            // task succeeds only when the status check passes and an account is present;
            // otherwise it fails with the returned status.
            Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult(ApiException.class) returns the account on success and rethrows the
                // task's ApiException on failure, such as a cancelled sign-in. Both paths
                // therefore end in handleGoogleAccount.
                handleGoogleAccount(signInTask.getResult(ApiException.class));
            } catch (ApiException e) {
                String message = e.getMessage();
                // Log.w returns the number of bytes written, so the message also goes to AppLogger
                // only after the warning line was actually written.
                if (message != null && Log.w("signInResult:failed message=", message) > 0) {
                    AppLogger.logError("signInResult:failed message=", message);
                }
                // A null account only logs, so a failed or cancelled Google sign-in leaves the
                // screen as it was, without a loader.
                handleGoogleAccount(null);
            }
        } else {
            // Hands the result to the registered Facebook callback, else to a static one
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFragmentViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
        // Dispatches on the reported view's id. Ids not listed are ignored, so fragments can
        // report any view.
        switch (view.getId()) {
            case R.id.google_login_btn:
                startGoogleSignIn();
                break;
            case R.id.facebook_login_btn:
                // Routes the visible fragment button through the hidden LoginButton, so the
                // Facebook result reaches the callback registered in onCreate.
                facebookLoginButton.performClick();
                break;

            case R.id.btn_open_sign_in:
                replaceFragment(new SignInFragment());
                break;

            case R.id.btn_open_sign_up:
                replaceFragment(new SignUpFragment());
                break;

            case R.id.tv_forgot_password:
                replaceFragment(new ForgotPasswordFragment());
                break;

            case R.id.btn_close:
                onBackPressed();
                break;
        }
    }

    /**
     * Lets fragments toggle the shared loader without holding a reference to the dialog.
     */
    @Override
    public void onStateChanged(boolean show, boolean cancelable) {
        if (show) {
            showLoader(cancelable);
        } else {
            hideLoader();
        }
    }

    /**
     * The dialog is dismissed whenever it is showing, also while the activity is finishing.
     */
    public final void hideLoader() {
        if (loaderDialog != null && loaderDialog.isShowing()) {
            loaderDialog.dismiss();
        }
    }

    /**
     * A cancelable loader can be dismissed with the back key. The isShowing check keeps repeated
     * calls from calling show again on a dialog already up.
     */
    public final void showLoader(boolean cancelable) {
        loaderDialog.setCancelable(cancelable);
        if (loaderDialog != null && !loaderDialog.isShowing()) {
            loaderDialog.show();
        }
    }

    @Override
    public void onResponse(String url, JSONObject response, JSONObject data) {
        // Runs the storage work off the main thread on the shared pool. UserDataTask reads
        // "user_detail" and "userdata" from the data object passed here.
        new UserDataTask(this, data).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onBackPressed() {
        // Relaunches this activity without extras, so the new instance opens SignInFragment and
        // starts no provider flow; the current instance then finishes.
        ActivityNavigator.startActivity(SignInActivity.this, SignInActivity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving the activity's
        // window.
        hideLoader();
        super.onDestroy();
    }
}
