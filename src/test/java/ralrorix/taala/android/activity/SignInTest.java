/*
 * Drives SignInActivity and ProfileActivity under Robolectric against the backend that Host
 * starts, and checks what each way in or out leaves in UserPrefs and which screen comes next.
 * Helpers open the options screen, type into fields, click and drain the main looper, then poll
 * with Host.runUntil for the next screen of this app. Raw HTTP calls to the backend create
 * accounts beforehand and read back the stored user, mail and events afterwards. Google and
 * Facebook are never reached: their results are handed to the activity directly, either as a
 * received activity result or through SignInCallback.onSuccess.
 */
package ralrorix.taala.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.listener.SignInCallback;
import app.playlist.AesEncryptor;
import app.playlist.FavouritesHelper;
import app.playlist.UserPrefs;
import ralrorix.taala.android.R;
import s.b.a.db.SearchHistoryHelper;
import support.Host;

/**
 * Sign in with e-mail, Google and Facebook, sign up, forgot password and sign out, run against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Set fresh in setUp for every test; register, stubUser and the form helpers all use this one
     * address.
     */
    private String email;

    @Before
    public void setUp() {
        // Must run first, since register and stubUser build their URLs from Host.backend().base().
        Host.start();
        // The nanoTime suffix gives each test an address no earlier test has used, so register and
        // sign-up always start from an account that does not exist yet.
        email = "listener" + System.nanoTime() + "@mail.example";
    }

    /** SignInActivity as the app starts it for a new user: the options screen. */
    private static SignInActivity open() {
        // The "load" extra picks the fragment SignInActivity shows first; every test starts from
        // the options screen and navigates from there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("load", "SignInOptionsFragment");
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as a fragment
     * switch, so the next findViewById sees the new screen.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text; validation and any request happen later, when a button is clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Runs until the activity opens another screen of this app (Google's sign-in screen is skipped); null if none. */
    private static String nextScreen(Activity a, long millis) {
        // A one-element array, because the lambda cannot assign a local variable.
        String[] found = {null};
        Host.runUntil(() -> {
            // Each poll drains the activities started so far; starts outside the ralrorix. package
            // (Google's sign-in screen) are consumed and dropped, and draining stops at the first
            // match.
            for (Intent i; found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().startsWith("ralrorix.")) {
                    found[0] = i.getComponent().getClassName();
                }
            }
            // True ends runUntil early; if the time runs out, found[0] is still null and the
            // method returns null.
            return found[0] != null;
        }, millis);
        return found[0];
    }

    /** The next screen started for a result that is of the given class (others are passed over). */
    private static ShadowActivity.IntentForResult startedForResult(Activity a, String className) {
        // Starts that don't match are consumed here, so a second call cannot see them again.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(className)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Collects the message of every log line under the tag API_TAG;
     * formChecksShowTheirMessageAndSendNothing reads these as the names of the requests the app
     * sent.
     */
    private static List<String> requestsSent() {
        List<String> tags = new ArrayList<>();
        ShadowLog.getLogsForTag("API_TAG").forEach(l -> tags.add(l.msg));
        return tags;
    }

    /**
     * A bare HTTP client for the backend's endpoints; a null form sends no body, while an empty
     * string still opens the output stream.
     */
    private static String http(String method, String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) URI.create(url).toURL().openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For status 400 and above the body is read from the error stream, because getInputStream
        // throws for such codes.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An existing account, made at the stand-in's sign-up endpoint with the app's payload encryption. */
    private void register(String password) throws Exception {
        // Builds the same encrypted JSON payload the app sends at sign-up, so the account exists
        // before the app signs in with it.
        String data = AesEncryptor.encrypt(new JSONObject().put("email", email).put("password", password)
                .put("name", "Meera Rao").put("frm", "TUNEAPP").toString());
        // The encrypted text is URL-encoded so that form decoding on the server gives back exactly
        // what was encrypted.
        http("POST", Host.backend().base() + "/ww2.musicservice.example/svc/register_app.php",
                "data=" + URLEncoder.encode(data, "UTF-8"));
    }

    /**
     * Looks the test's address up at the backend; callers compare user_detail fields, such as
     * rguid, name and source, with what the app stored.
     */
    private JSONObject stubUser() throws Exception {
        return new JSONObject(http("GET", Host.backend().base() + "/__stub/user?email=" + URLEncoder.encode(email, "UTF-8"), null));
    }

    /**
     * Goes from the options screen to the sign-in form and submits it; it returns without waiting,
     * so callers poll for the outcome.
     */
    private SignInActivity signInWith(String password) {
        SignInActivity a = open();
        click(a, R.id.btn_open_sign_in);
        type(a, R.id.et_email, email);
        type(a, R.id.et_password, password);
        click(a, R.id.btn_sign_in);
        return a;
    }

    @Test
    public void emailSignInStoresTheUserFetchesThePreferenceAndOpensHome() throws Exception {
        register("raga-yaman");
        // Premium is set before signing in, so it can only reach the app through the calls made
        // after sign-in.
        Host.backend().setPremium(email, true);

        SignInActivity a = signInWith("raga-yaman");

        assertEquals(HomeActivity.class.getName(), nextScreen(a, 10000));
        JSONObject user = stubUser().getJSONObject("user_detail");
        // Equal rguids show the app stored the id the server gave this very account.
        assertEquals(user.getString("rguid"), UserPrefs.getRguid());
        assertEquals(email, UserPrefs.getUserEmail());
        assertEquals("Meera Rao", UserPrefs.getDisplayName());
        // premium is only in the user-preference answer, which UserDataTask asks for
        assertTrue(Host.runUntil(UserPrefs::isPremiumState, 10000));
    }

    @Test
    public void signUpCreatesTheUserAndOpensHome() throws Exception {
        SignInActivity a = open();
        // The sign-up form reuses the ids et_email and et_password of the sign-in form, so type
        // works on either.
        click(a, R.id.btn_open_sign_up);
        type(a, R.id.signup_fullname, "Arjun Iyer");
        type(a, R.id.et_email, email);
        type(a, R.id.et_password, "bhairavi-8");
        type(a, R.id.signup_confirm_password, "bhairavi-8");
        click(a, R.id.btn_sign_up);

        assertEquals(HomeActivity.class.getName(), nextScreen(a, 10000));
        JSONObject user = stubUser().getJSONObject("user_detail");
        assertEquals("Arjun Iyer", user.getString("name"));
        // TUNEAPP is the source the backend records for accounts made through the app's own form,
        // the same value register sends in frm.
        assertEquals("TUNEAPP", user.getString("source"));
        assertEquals(user.getString("rguid"), UserPrefs.getRguid());
        assertEquals("Arjun Iyer", UserPrefs.getDisplayName());
    }

    @Test
    public void googleButtonStartsGoogleSignInAndTheAccountItReturnsIsRegistered() throws Exception {
        SignInActivity a = open();
        click(a, R.id.btn_open_sign_in);
        // the options screen clicked Google's button itself; that start is not the one looked at
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            shadowOf(a).getNextStartedActivity();
        }
        // Only this click's start is wanted; the loop above cleared the ones from opening the
        // form.
        click(a, R.id.google_login_btn);

        // Looks for Google Play services' sign-in screen among the starts for result, passing over
        // any others.
        ShadowActivity.IntentForResult google = startedForResult(a, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        assertNotNull(google);
        // The request code matters because receiveResult hands the result back under it, and the
        // activity must recognise 100 as Google's answer.
        assertEquals(100, google.requestCode);
        // An account that carries only the test's e-mail, under the extra the test hands back as
        // Google's answer.
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new Account(email, "com.google")));
        // Delivers RESULT_OK to the activity as the answer to the Google start found above.
        shadowOf(a).receiveResult(google.intent, Activity.RESULT_OK, result);

        assertEquals(HomeActivity.class.getName(), nextScreen(a, 10000));
        JSONObject user = stubUser().getJSONObject("user_detail");
        assertEquals("Google", user.getString("source"));
        assertEquals(user.getString("rguid"), UserPrefs.getRguid());
    }

    @Test
    public void facebookButtonStartsFacebookLoginAndItsAccountIsRegistered() throws Exception {
        SignInActivity a = open();
        click(a, R.id.facebook_login_btn);
        // The login screen's start is only checked; its result is not answered, and the login
        // comes in below through the callback.
        assertNotNull(startedForResult(a, FacebookActivity.class.getName()));

        // the login's result as the Facebook SDK hands it to the activity's callback
        JSONObject fb = new JSONObject(http("POST", Host.backend().base() + "/__stub/facebook?name=Kavya+Nair&email="
                + URLEncoder.encode(email, "UTF-8"), ""));
        // The token and user id are the ones the backend gave out for this name and e-mail, so the
        // checks below can find that name among the registered user's details.
        AccessToken token = new AccessToken(fb.getString("access_token"), a.getString(R.string.facebook_app_id), fb.getString("id"),
                List.of("email", "public_profile"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // Calls the callback the Facebook SDK would call, with both permissions granted and none
        // denied.
        new SignInCallback(a).onSuccess(new LoginResult(token, Set.of("email", "public_profile"), Set.of()));

        assertEquals(HomeActivity.class.getName(), nextScreen(a, 10000));
        JSONObject user = stubUser().getJSONObject("user_detail");
        assertEquals("Facebook", user.getString("source"));
        assertEquals("Kavya Nair", user.getString("name"));
        assertEquals(user.getString("rguid"), UserPrefs.getRguid());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        register("raga-yaman");

        SignInActivity a = signInWith("raga-malkauns");

        // Polled, because the refusal comes back asynchronously and the toast shows only then.
        assertTrue(Host.runUntil(() -> "Invalid e-mail or password".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The 200 ms window is short because the refusal has already arrived by this point.
        assertNull(nextScreen(a, 200));
        // No rguid means a failed sign-in stored no user.
        assertFalse(UserPrefs.hasRguid());
    }

    @Test
    public void forgotPasswordSendsTheMailAndShowsDialog501() throws Exception {
        register("raga-yaman");
        SignInActivity a = open();
        click(a, R.id.btn_open_sign_in);
        // The forgot-password form reuses et_email, so type fills it like the sign-in field.
        click(a, R.id.tv_forgot_password);
        type(a, R.id.et_email, email);
        click(a, R.id.btn_forgot_pwd);

        String sent = a.getString(R.string.label_password_sent_to_mail);
        // Waits until the latest dialog is showing and its message view holds the
        // label_password_sent_to_mail text.
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && sent.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()), 10000));
        // The backend records the mail it would send; exactly one for this address means one reset
        // request.
        assertEquals(1, new JSONObject(http("GET", Host.backend().base() + "/__stub/mail?email="
                + URLEncoder.encode(email, "UTF-8"), null)).getJSONArray("mails").length());
    }

    @Test
    public void formChecksShowTheirMessageAndSendNothing() {
        SignInActivity a = open();
        click(a, R.id.btn_open_sign_in);
        // Each row is e-mail, password and the expected error.
        String[][] signIn = {{"", "secret-pw", "Username cannot be empty!"}, {"meera@", "secret-pw", "Invalid Email!"},
                {email, "", "Password Cannot be empty!"}, {email, "short", "Invalid Password!"}};
        for (String[] c : signIn) {
            type(a, R.id.et_email, c[0]);
            type(a, R.id.et_password, c[1]);
            click(a, R.id.btn_sign_in);
            // When the e-mail is valid (equal to email) the error must be on the password field,
            // otherwise on the e-mail field; for example {"meera@", "secret-pw", ...} checks
            // et_email for "Invalid Email!".
            EditText field = a.findViewById(c[0].equals(email) ? R.id.et_password : R.id.et_email);
            assertEquals(c[2], String.valueOf(field.getError()));
        }
        click(a, R.id.btn_open_sign_up);
        // Each row is name, e-mail, password, confirmation and the expected error.
        String[][] signUp = {{"", email, "bhairavi-8", "bhairavi-8", "Name cannot be empty!"},
                {"Arjun", "arjun.mail", "bhairavi-8", "bhairavi-8", "Invalid Email!"},
                {"Arjun", email, "short7!", "short7!", "Password should be min 8 characters!"},
                {"Arjun", email, "bhairavi-8", "bhairavi-9", "Password doesn't match!"}};
        int[] fields = {R.id.signup_fullname, R.id.et_email, R.id.et_password, R.id.signup_confirm_password};
        for (String[] c : signUp) {
            // Errors are cleared on every field each round, so a message left over from the
            // previous row cannot pass the check.
            for (int f = 0; f < 4; f++) {
                type(a, fields[f], c[f]);
                ((EditText) a.findViewById(fields[f])).setError(null);
            }
            click(a, R.id.btn_sign_up);
            // The message may sit on any of the four fields, so a match on any one passes.
            boolean shown = false;
            for (int f : fields) {
                shown |= c[4].equals(String.valueOf(((EditText) a.findViewById(f)).getError()));
            }
            assertTrue(c[4], shown);
        }
        // Just lets 300 ms go by, so that any request a click had started would have been logged
        // by now.
        Host.runUntil(() -> false, 300);
        // The logged names go into the failure message, showing what was sent if a request slipped
        // through.
        assertTrue(requestsSent().toString(), requestsSent().stream().noneMatch(t -> t.equals("API_SIGN_IN_AUTHENTICATION")
                || t.equals("API_REGISTER_USER")));
        // 100 ms is enough here, as nothing is in flight that could open a screen.
        assertNull(nextScreen(a, 100));
    }

    @Test
    public void signOutClearsTheUserHistoryAndFavouritesAndOpensSignIn() {
        // Builds a signed-in state by hand: user prefs, all three favourite sets, a search-history
        // row and a current Facebook token, so the test can show that sign-out clears each of
        // them.
        UserPrefs.setRguid("u-signed-in");
        UserPrefs.setUserEmail(email);
        FavouritesHelper.albumFavourites.add("a1");
        FavouritesHelper.songFavourites.add("s1");
        FavouritesHelper.artistFavourites.add("c1");
        SearchHistoryHelper history = new SearchHistoryHelper(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put("SONG_NAME", "yaman");
        // A single row is enough: the check below wants zero rows left in ALLHISTORY.
        history.getWritableDatabase().insert("ALLHISTORY", null, row);
        AccessToken.setCurrentAccessToken(new AccessToken("EAA-signed-in", RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id), "1001", List.of("email"),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // Logging out asks for confirmation first; the dialog must be the latest one shown for the
        // lookup below.
        click(profile, R.id.container_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.signout_ok).performClick();
        // Idling runs the sign-out work that the OK click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SignInActivity.class.getName(), nextScreen(profile, 1000));
        assertFalse(UserPrefs.hasRguid());
        // Sign-out leaves an empty string, not null, as the stored e-mail.
        assertEquals("", UserPrefs.getUserEmail());
        assertNull(AccessToken.getCurrentAccessToken());
        assertTrue(FavouritesHelper.albumFavourites.isEmpty() && FavouritesHelper.songFavourites.isEmpty()
                && FavouritesHelper.artistFavourites.isEmpty());
        // A new helper opens the same database, so the count shows the rows left after sign-out.
        SQLiteDatabase db = new SearchHistoryHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "ALLHISTORY"));
    }
}
