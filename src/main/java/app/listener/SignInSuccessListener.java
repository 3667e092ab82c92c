/*
 * Volley success listener for sign-in that starts a UserDataTask with the activity and the JSON
 * response on AsyncTask's thread pool executor.
 */
package app.listener;

import android.os.AsyncTask;

import com.android.volley.Response;

import org.json.JSONObject;

import ralrorix.taala.android.activity.SignInActivity;
import ralrorix.taala.android.activity.UserDataTask;

public final class SignInSuccessListener implements Response.Listener {
    public final SignInActivity activity;

    public final String token;

    public final JSONObject payload;

    public SignInSuccessListener(SignInActivity activity, String token, JSONObject payload) {
        this.activity = activity;
        this.token = token;
        this.payload = payload;
    }

    @Override
    public final void onResponse(Object obj) {
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks, rather than
        // queueing behind them as execute() would.
        new UserDataTask(this.activity, (JSONObject) obj).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
