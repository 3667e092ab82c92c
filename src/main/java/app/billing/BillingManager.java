package app.billing;

import a.b.a.a.b;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.g;
import a.b.a.a.q_2;
import a.b.a.a.r_2;
import a.b.a.a.v;
import a.b.a.a.w;
import a.f.a.d.i.j.i_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import ralrorix.taala.android.activity.PremiumPurchaseActivity;

import app.listener.PurchaseAcknowledgeListener;
import app.listener.PremiumFailureListener;
import api.ApiParams;
import api.RequestManager;
import app.playlist.AppLogger;
import app.playlist.UserPrefs;

/**
 * Owns one billing client tied to the purchase activity. It starts connecting at construction and
 * receives purchase results through b().
 */
public class BillingManager implements g {
    public final PremiumPurchaseActivity activity;
    public final b billingClient;

    public BillingManager(PremiumPurchaseActivity premiumPurchaseActivity) {
        this.activity = premiumPurchaseActivity;
        // This object is registered as the client's purchase listener, so results of flows
        // launched with this client arrive in b().
        this.billingClient = new c(true, premiumPurchaseActivity, this);
        // Connects with no follow-up task. A later connect(task) runs the task at once if this
        // setup succeeded.
        connect((Runnable) null);
    }

    public void endConnection() {
        c client = (c) this.billingClient;
        Objects.requireNonNull(client);
        try {
            client.d.a();
            if (client.g != null) {
                q_2 connection = client.g;
                // The listener is cleared and the flag set together under the connection's lock,
                // so no reader holding that lock sees only one change.
                synchronized (connection.a_5) {
                    connection.c = null;
                    connection.b = true;
                }
            }
            // Unbinds only when both the connection and the service reference exist.
            if (!(client.g == null || client.f == null)) {
                i_2.e("BillingClient", "Unbinding from service.");
                client.e.unbindService(client.g);
                client.g = null;
            }
            client.f = null;
            ExecutorService executorService = client.s;
            if (executorService != null) {
                executorService.shutdownNow();
                client.s = null;
            }
        } catch (Exception e) {
            i_2.g("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            // State 3 is set in finally, so even a failed teardown leaves the client closed, and
            // connect() then refuses to reuse it.
            client.a_5 = 3;
        }
    }

    /**
     * Success is code 0 with a non-null list. Code 1 (logged as canceled) returns, and 7 and all
     * others are only logged. Code 0 with a null list lands in the "other code" branch.
     */
    public void b(f result, List<Purchase> list) {
        AppLogger.logDebug("BillingManager", new StringBuilder("PurchaseActivity onPurchasesUpdated response: ").append(result.a_5).toString());
        int responseCode = result.a_5;
        if (responseCode != 0 || list == null) {
            if (responseCode == 1) {
                AppLogger.logDebug("BillingManager", new StringBuilder().append("PurchaseActivity onPurchasesUpdated User Canceled").append(result.a_5).toString());
                return;
            }
            if (responseCode == 7) {
                AppLogger.logDebug("BillingManager", new StringBuilder().append("PurchaseActivity onPurchasesUpdated Already purchased").append(result.a_5).toString());
            } else {
                AppLogger.logDebug("BillingManager", new StringBuilder().append("PurchaseActivity onPurchasesUpdated Other code ").append(result.a_5).toString());
            }
        } else {
            Toast.makeText(this.activity, "Purchase Successful", 0).show();
            // Each purchase gets its own server request. The dialog is shown only if hidden and
            // cannot be cancelled while requests run.
            for (Purchase purchase : list) {
                AppLogger.logDebug("BillingManager", "PurchaseActivity onPurchasesUpdated Item Purchased" + purchase);
                PremiumPurchaseActivity premiumPurchaseActivity = this.activity;
                b client = this.billingClient;
                premiumPurchaseActivity.loadingDialog.setCancelable(false);
                if (!premiumPurchaseActivity.loadingDialog.isShowing()) {
                    premiumPurchaseActivity.loadingDialog.show();
                }
                ApiParams request = new ApiParams("https://ww2.service.example/svc/cc_pay/google_payment_callback_sdk.php", JSONObject.class, true);
                // Only the first product id of the purchase is sent.
                request.addParam("subscriptionId", (String) purchase.b().get(0));
                request.addParam("orderId", purchase.c.optString("orderId"));
                request.addParam("developerPayload", UserPrefs.getRguid());
                request.addParam("token", purchase.a());
                // The response listener receives the purchase and the client. Failures go to a
                // separate listener.
                request.responseListener = new PurchaseAcknowledgeListener(premiumPurchaseActivity, purchase, client, premiumPurchaseActivity);
                request.errorListener = new PremiumFailureListener(premiumPurchaseActivity);
                RequestManager.getInstance().addRequest(request, "API_SAVE_IN_APP_PURCHASE_DETAILS");
            }
        }
    }

    // Runs the given task right away when connected, otherwise starts the billing setup and runs it once setup succeeds.
    public final void connect(Runnable runnable) {
        final Runnable onConnected = runnable;
        if (this.billingClient.b()) {
            // While connected, the task must be a PurchaseRunnable or null, because of the cast
            // below.
            if (onConnected != null) {
                ((PurchaseRunnable) onConnected).run();
                return;
            }
            return;
        }
        c client = (c) this.billingClient;
        // The task runs only when setup reports code 0. Any other code is logged and the task is
        // dropped.
        d listener = new d() {
            public void a(f result) {
                if (result.a_5 == 0) {
                    Log.i("BillingManager", "onBillingSetupFinished() response: " + result);
                    Runnable runnable = onConnected;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                Log.w("BillingManager", new StringBuilder("onBillingSetupFinished() error code: ").append(result.a_5).toString());
            }
        };
        if (client.b()) {
            i_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener.a(r_2.j);
            return;
        }
        // Per the logs, state 1 means connecting and 3 means closed. Both report a result
        // immediately instead of binding again. Any other state starts a new setup.
        int state = client.a_5;
        if (state == 1) {
            i_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
            listener.a(r_2.d);
        } else if (state == 3) {
            i_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            listener.a(r_2.k);
        } else {
            // Marked connecting before binding, so an overlapping connect() takes the state-1
            // path.
            client.a_5 = 1;
            w receiverManager = client.d;
            Objects.requireNonNull(receiverManager);
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            v receiver = receiverManager.b;
            Context context = receiverManager.a_5;
            // The flag ensures the receiver is registered only once, even across repeated setups.
            if (!receiver.c) {
                context.registerReceiver(receiver.d.b, intentFilter);
                receiver.c = true;
            }
            i_2.e("BillingClient", "Starting in-app billing setup.");
            client.g = new q_2(client, listener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> queryIntentServices = client.e.getPackageManager().queryIntentServices(intent, 0);
            // Binds only to a service resolved from the Play Store package. Anything else is
            // treated as billing unavailable.
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", client.b);
                        // Returning here leaves the listener uncalled for now, because binding has
                        // only started.
                        if (client.e.bindService(intent2, client.g, 1)) {
                            i_2.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        i_2.f("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        i_2.f("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }
            // Every failed path ends here. Resetting the state to 0 lets a later connect() retry
            // setup.
            client.a_5 = 0;
            i_2.e("BillingClient", "Billing service unavailable on device.");
            listener.a(r_2.c);
        }
    }
}
