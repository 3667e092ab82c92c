package ralrorix.taala.android.activity;

import a.e.m_2;
import a.e.n0.z;
import a.e.o0.r_2;
import a.e.o0.t;
import a.f.a.d.b.a.d.c;
import a.f.a.d.b.a.d.d.h_2;
import a.f.a.d.b.a.d.i_2;
import cast.framework.session.f;
import a.f.a.d.n.b0;

import android.accounts.Account;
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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import i.m.a.k_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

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
import app.listener.SignInSuccessCallback;
import app.music.model.UserDetail;
import app.main.core.playlist.ActivityNavigator;
import app.playlist.AesEncryptor;
import app.main.core.playlist.AppLogger;

/**
 * Hosts the sign-in, sign-up and forgot-password fragments and runs the Google and Facebook login
 * flows. Request code 100 is kept for Google and every other code goes to the Facebook callback
 * manager.
 */
public class SignInActivity extends LocaleActivity implements FragmentCallbacks {
    public static final String TAG = SignInActivity.class.getSimpleName();
    public SignInActivity activity = this;
    public String loadTarget = "";
    public Dialog loaderDialog;
    public String fromSource = "";
    public a.e.g callbackManager;
    public a.f.a.d.b.a.d.b signInClient;
    public a.e.o0.b0.b facebookLoginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        printKeyHash(SignInActivity.this);
        printHashKey(SignInActivity.this);

        // Either extra may be absent and come back null. A null loadTarget falls through to
        // SignInFragment, and a null fromSource is caught by the isEmpty check further down.
        if (getIntent() != null) {
            fromSource = getIntent().getStringExtra("from");
            loadTarget = getIntent().getStringExtra("load");
        }

        loaderDialog = new Dialog(activity, R.style.AppTheme_Dialog_Transparent);
        loaderDialog.setContentView(R.layout.item_dialog_loader);
        Fragment signInFragment;
        if (SignInOptionsFragment.class.getSimpleName().equalsIgnoreCase(loadTarget)) {
            signInFragment = new SignInOptionsFragment();
        } else {
            signInFragment = new SignInFragment();
        }
        // This runs before the fromSource switch, so a "SIGNUP" start shows SignInFragment first
        // and then replaces it with SignUpFragment.
        replaceFragment(signInFragment);

        // Copies the default sign-in options, adds scopes and requests an ID token for the web client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.g;
        Objects.requireNonNull(defaultOptions, "null reference");
        // Scopes are copied into a new set so that adding and removing scopes leaves the shared
        // default options untouched.
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.j);
        boolean copiedFirstFlag = defaultOptions.m;
        boolean copiedSecondFlag = defaultOptions.n;
        String existingServerClientId = defaultOptions.o;
        Account account = defaultOptions.k;
        String copiedFirstString = defaultOptions.p;
        Map<Integer, a.f.a.d.b.a.d.d.a_2> copiedMap = GoogleSignInOptions.i0(defaultOptions.q);
        String copiedSecondString = defaultOptions.r;
        scopes.add(GoogleSignInOptions.c);
        String serverClientId = getString(R.string.google_web_client_id);
        f.f(serverClientId);
        // A server client id already in the defaults must equal the one from resources.
        f.b(existingServerClientId == null || existingServerClientId.equals(serverClientId), "two different server client ids provided");
        scopes.add(GoogleSignInOptions.b);
        // When both f_3 and e are present, e is removed so only f_3 is kept.
        if (scopes.contains(GoogleSignInOptions.f_3)) {
            Scope scope = GoogleSignInOptions.e;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // Scopes c and b were just added, so the set is never empty here and scope d is always
        // added.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.d);
        }
        // Every copied field is passed through unchanged; only the scopes, the flag set to true
        // and the server client id differ from the defaults.
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                copiedFirstFlag, copiedSecondFlag, serverClientId, copiedFirstString, copiedMap, copiedSecondString);

        signInClient = new a.f.a.d.b.a.d.b(activity, options);

        facebookLoginButton = new a.e.o0.b0.b(activity);
        callbackManager = new a.e.n0.d();
        facebookLoginButton.setReadPermissions("email", "user_birthday", "public_profile", "user_friends");

        // Registers the Facebook login callback on the callback manager
        SignInCallback facebookCallback = new SignInCallback(this);
        t loginManager = facebookLoginButton.getLoginManager();
        if (!(callbackManager instanceof a.e.n0.d)) {
            throw new m_2("Unexpected CallbackManager, please use the provided Factory.");
        }
        a.e.n0.d callbackManagerImpl = (a.e.n0.d) callbackManager;
        int requestCode = i.g.a.g.f(1);
        r_2 loginCallback = new r_2(loginManager, facebookCallback);
        z.b(loginCallback, "callback");
        // onActivityResult looks this entry up by request code, so the same requestCode must be
        // used in both places.
        callbackManagerImpl.b.put(requestCode, loginCallback);

        if (getIntent() != null && !TextUtils.isEmpty(fromSource)) {

            if (fromSource.equalsIgnoreCase("FB")) {
                facebookLoginButton.performClick();
            } else if (fromSource.equalsIgnoreCase("GOOGLE")) {
                startGoogleSignIn();
            } else if (fromSource.equalsIgnoreCase("SIGNUP")) {
                replaceFragment(new SignUpFragment());
            }
        }

        a.b.b.a.a_2.z(a.b.b.a.a_2.p("FE_"), TAG, "PAGE_VISIT");
    }

    /**
     * The fragment's simple class name is used as its tag, so the same tag is reused each time a
     * fragment of that class is shown.
     */
    public final void replaceFragment(Fragment fragment) {
        k_2 fragmentManager = (k_2) q();
        i.m.a.a_2 transaction = new i.m.a.a_2(fragmentManager);
        transaction.h(R.id.root_view, fragment, fragment.getClass().getSimpleName());
        transaction.d();
    }

    public void startGoogleSignIn() {
        a.f.a.d.b.a.d.b client = signInClient;
        Context context = client.a_5;
        Intent signInIntent;
        // Builds the sign-in intent according to the client's mode
        switch (i_2.a_5[client.g() - 1]) {
            case 1: {
                GoogleSignInOptions options = client.c;
                h_2.a_5.a("getFallbackSignInIntent()");
                signInIntent = h_2.a(context, options);
                signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                signInIntent = h_2.a(context, client.c);
                break;
            default: {
                GoogleSignInOptions options = client.c;
                h_2.a_5.a("getNoImplementationSignInIntent()");
                signInIntent = h_2.a(context, options);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }
        // Request code 100 must match the check at the top of onActivityResult, or the Google
        // result goes to the Facebook callbacks.
        startActivityForResult(signInIntent, 100);
    }

    /**
     * Logs the SHA-1 of the first signing certificate in URL-safe Base64 without padding. A
     * 20-byte digest encodes to 27 characters, and the appended "=" restores the 28th padding
     * character. If there is no context, no signature or any failure, the log shows "null=".
     */
    private static void printKeyHash(Context context) {
        String key = null;

        z.d();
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
     * Logs one SHA-1 hash for each signature of the package. The "SHA" algorithm name resolves to
     * SHA-1, and Base64.DEFAULT adds padding and a trailing newline.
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
     * Builds the registration payload, encrypts the full JSON and sends it as the single "data"
     * parameter. Any exception hides the loader, because no response will arrive.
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
            String requestData = AesEncryptor.encrypt(dataObject.toString());

            ApiParams<JSONObject> params = new ApiParams<>("https://ww2.musicservice.example/svc/register_app.php/", JSONObject.class, true);
            params.addParam("data", requestData);
            params.responseListener = new SignInResponseHandler(this, userDetail);
            params.errorListener = new SignInSuccessCallback(this, params);
            RequestManager.getInstance().add(params, "API_REGISTER_USER");
        } catch (Exception e) {
            AppLogger.logException(e);
            hideLoader();
        }
    }

    /**
     * A null account means Google sign-in failed or was cancelled; it is only logged and the
     * loader is not shown.
     */
    public void handleGoogleAccount(GoogleSignInAccount googleAccount) {
        if (googleAccount != null) {
            showLoader(false);
            try {
                String email = googleAccount.e;
                int indexOfAt = 0;
                if (!TextUtils.isEmpty(email)) {
                    indexOfAt = email.indexOf('@');
                }

                // The user name is the part of the email before '@'. An email without '@' gives
                // -1, substring throws, and the catch hides the loader.
                String name = email.substring(0, indexOfAt);
                String source = "Google";
                String photoUrl = String.valueOf(googleAccount.g);

                UserDetail userDetail = new UserDetail(
                        googleAccount.f_3,
                        name,
                        source,
                        googleAccount.c,
                        email,
                        "NEWUSER",
                        photoUrl,
                        "",
                        "",
                        "",
                        googleAccount.d,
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
            c signInResult;
            // Without either extra the result counts as a failure, and a failed task is built from
            // Status.d.
            if (data != null && (data.hasExtra("googleSignInStatus") || data.hasExtra("googleSignInAccount"))) {
                GoogleSignInAccount signinAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                Status resultStatus = (Status) data.getParcelableExtra("googleSignInStatus");
                // Whenever an account is present, status b replaces any status that came back.
                Status status = signinAccount != null ? Status.b : resultStatus;
                signInResult = new c(signinAccount, status);
            } else {
                signInResult = null;
            }
            a.f.a.d.n.g<GoogleSignInAccount> signInTask;
            if (signInResult == null) {
                a.f.a.d.e.m.b exception = f.v(Status.d);
                b0<GoogleSignInAccount> failedTask = new b0<>();
                failedTask.n(exception);
                signInTask = failedTask;
            } else {
                GoogleSignInAccount signedInAccount;
                // A task succeeds only when the status check passes and an account is present;
                // otherwise it fails with the returned status.
                if (signInResult.b.h0() && (signedInAccount = signInResult.c) != null) {
                    signInTask = a.f.a.d.e.q.a_2.c(signedInAccount);
                } else {
                    a.f.a.d.e.m.b exception = f.v(signInResult.b);
                    b0<GoogleSignInAccount> failedTask = new b0<>();
                    failedTask.n(exception);
                    signInTask = failedTask;
                }
            }
            try {
                handleGoogleAccount(signInTask.h(a.f.a.d.e.m.b.class));
            } catch (a.f.a.d.e.m.b e) {
                String message = e.getMessage();
                // Log.w returns the number of bytes written, so the non-fatal report is sent only
                // after the warning was logged.
                if (message != null && Log.w("signInResult:failed message=", message) > 0) {
                    AppLogger.logNonFatalError("signInResult:failed message=", message);
                }
                handleGoogleAccount(null);
            }
        } else {
            // Hands the result to the registered Facebook callback, else to a static one
            a.e.n0.d.a_2 callback = ((a.e.n0.d) callbackManager).b.get(requestCode);
            if (callback != null) {
                callback.a(resultCode, data);
            } else {
                Integer requestKey = requestCode;
                a.e.n0.d.a_2 staticCallback;
                synchronized (a.e.n0.d.class) {
                    staticCallback = a.e.n0.d.a.get(requestKey);
                }
                if (staticCallback != null) {
                    staticCallback.a(resultCode, data);
                }
            }
        }
    }

    @Override
    public void onFragmentViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
        switch (view.getId()) {
            case R.id.google_login_btn:
                startGoogleSignIn();
                break;
            case R.id.facebook_login_btn:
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

    @Override
    public void onStateChanged(boolean show, boolean cancelable) {
        if (show) {
            showLoader(cancelable);
        } else {
            hideLoader();
        }
    }

    /**
     * A dialog is not dismissed once the activity is finishing.
     */
    public final void hideLoader() {
        if (!activity.isFinishing() && loaderDialog != null && loaderDialog.isShowing()) {
            loaderDialog.dismiss();
        }
    }

    public final void showLoader(boolean cancelable) {
        loaderDialog.setCancelable(cancelable);
        if (loaderDialog != null && !loaderDialog.isShowing()) {
            loaderDialog.show();
        }
    }

    @Override
    public void onResponse(String url, JSONObject response, JSONObject data) {
        // Stores the user data off the main thread; UserDataTask then moves to the next screen or
        // returns a result.
        new UserDataTask(this, data).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Back restarts this activity as a fresh instance instead of leaving it.
     */
    @Override
    public void onBackPressed() {
        ActivityNavigator.startActivity(SignInActivity.this, SignInActivity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        hideLoader();
        super.onDestroy();
    }
}
