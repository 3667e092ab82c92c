/*
 * Loads subscription plans from the server when created and turns a purchase outcome code into the
 * result handed back to the caller. The plans request reports to PremiumPlansCallback, and its
 * failures go to PremiumSuccessListener. A BillingManager is opened in onCreate and closed in
 * onDestroy. handlePurchaseState maps states 0, 1 and 3 to a finished screen with a result, maps 2
 * to a toast that keeps the screen open, and ignores any other value.
 */
package ralrorix.taala.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.offline.OfflineUtils;
import app.listener.PremiumPlansCallback;
import app.listener.PremiumSuccessListener;
import app.ui.adapter.PremiumPlanAdapter;
import app.billing.BillingManager;
import app.music.model.Plan;
import api.ApiParams;
import api.RequestManager;
import app.playlist.AppLogger;
import app.playlist.DateUtils;
import app.playlist.ToastHelper;
import app.playlist.UserPrefs;

public class PremiumPurchaseActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;
    public Dialog loadingDialog;
    public PremiumPlanAdapter planAdapter;
    public BillingManager billing;
    /**
     * Set back to true when a purchase fails; onResume clears it the next time it runs.
     */
    public boolean firstLoad = true;
    public ArrayList<Plan> plans = new ArrayList<>();
    public String planId = "", planName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_purchase);
        loadingDialog = new Dialog(this, R.style.AppTheme_Dialog_Transparent);
        loadingDialog.setContentView(R.layout.dialog_loader);
        billing = new BillingManager(this);
        // The "rnd" parameter carries the current Unix timestamp, so the parameters differ from
        // one call to the next.
        ApiParams plansRequest = new ApiParams<String>("https://api1.ralrorix.com/taala/services/", String.class, false);
        plansRequest.addParam("svc", "subscriptionplans");
        plansRequest.addParam("plt", "2");
        plansRequest.addParam("rnd", DateUtils.getUnixTimestamp());
        plansRequest.addParam("country", UserPrefs.getCountryCode());
        plansRequest.addParam("userid", UserPrefs.getRguid());
        plansRequest.responseListener = new PremiumPlansCallback(this);
        plansRequest.errorListener = new PremiumSuccessListener(this, plansRequest);
        RequestManager.getInstance().add2(plansRequest, "API_PREMIUM_PLANS");
    }

    /**
     * For states 0 and 1 the result extra "isPremiumCompleted" equals the state itself, while
     * state 3 reports 2. For example, state 3 registers the device if it is not active, then
     * returns a result with extra 2.
     */
    public void handlePurchaseState(int state) {
        AppLogger.logMethodError("Premium Screen", "state" + state);
        Intent intent = new Intent(this, HomeActivity.class);
        switch (state) {
            case DEFAULT_STATE:
            case 1: {
                if (!OfflineUtils.isDeviceActive()) {
                    OfflineUtils.registerDevice(this);
                }
                // The intent is handed back through setResult rather than started here, so these
                // flags travel with the result data.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("isPremiumCompleted", state);
                break;
            }
            case 2: {
                ToastHelper.showShortToast(this, "Transaction Failed Please Try again!");
                firstLoad = true;
                // Returns before the shared tail, so a failed transaction neither changes data
                // saver mode nor closes the screen.
                onResume();
                return;
            }
            case 3: {
                if (!OfflineUtils.isDeviceActive()) {
                    OfflineUtils.registerDevice(this);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("isPremiumCompleted", 2);
                break;
            }
            default:
                return;
        }
        UserPrefs.setDataSaverMode(true);
        setResult(RESULT_OK, intent);
        finishAfterTransition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billing is created in onCreate, so it exists whenever onDestroy follows a normal create.
        billing.endConnection();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
        }
    }
}
