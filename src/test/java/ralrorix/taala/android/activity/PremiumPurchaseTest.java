/*
 * Runs the premium screens under Robolectric against the backend Host starts, with Chrome.install
 * in place so links can target Chrome's package. openPlans waits until the plan carousel has rows,
 * and text reads one field of one row. events queries the backend's recorded calls of one kind,
 * filtered by a parameter, which is how the tests see what the app sent. Each test uses a fresh
 * rguid, so events from other tests cannot match.
 */
package ralrorix.taala.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.offline.OfflineUtils;
import app.playlist.ActivityNavigator;
import app.playlist.UserPrefs;
import ralrorix.taala.android.R;
import support.Chrome;
import support.Host;

/**
 * Premium purchase with Google Play, the free trial and the web subscription page. The Play Billing
 * library runs here as on a device without the Play Store (it answers "billing unavailable"); a
 * purchase exists only when a test hands one to the app's own purchases-updated listener. The
 * backend stand-in refuses purchase callbacks, trial/premium activation and device activation.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {
    /**
     * Set per test from nanoTime, giving values such as u13-123456789, so event filters on rguid
     * or developerPayload see only this test's calls.
     */
    private String rguid;

    @Before
    public void setUp() {
        Host.start();
        // Installed before any screen opens, so link intents can be aimed at Chrome.PACKAGE.
        Chrome.install();
        rguid = "u13-" + System.nanoTime();
        UserPrefs.setRguid(rguid);
    }

    /** The purchase screen once the plans from the stand-in fill its carousel. */
    private static PremiumPurchaseActivity openPlans() {
        PremiumPurchaseActivity screen = Robolectric.buildActivity(PremiumPurchaseActivity.class).setup().get();
        RecyclerView carousel = screen.findViewById(R.id.rv_premium_plans);
        // 15 s allowed for the plans request. A non-zero child count means at least one plan row
        // is laid out.
        assertTrue(Host.runUntil(() -> carousel.getChildCount() > 0, 15000));
        return screen;
    }

    private static String text(RecyclerView carousel, int row, int id) {
        // Throws NullPointerException if the row has no holder yet, so it is called only for rows
        // already shown.
        return ((TextView) carousel.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** The stand-in's recorded calls of one kind ("#46", ...) whose parameter key has value. */
    private static List<JSONObject> events(String kind, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        // kind is URL-encoded because it starts with #, which would otherwise end the URL's path
        // and query and begin a fragment.
        try (InputStream in = new URL(Host.backend().base() + "/__stub/events?kind=" + URLEncoder.encode(kind, "UTF-8")).openStream()) {
            JSONArray all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("events");
            for (int i = 0; i < all.length(); i++) {
                // optString gives an empty string for a missing key, so events without the key
                // match only an empty value.
                if (value.equals(all.getJSONObject(i).getJSONObject("params").optString(key))) {
                    found.add(all.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped so callers, including runUntil lambdas, need not
            // declare them.
            throw new IllegalStateException(e);
        }
        return found;
    }

    @Test
    public void plansFromTheStandInFillTheCarouselAndTheLinksOpenTermsAndPrivacy() {
        PremiumPurchaseActivity screen = openPlans();

        RecyclerView carousel = screen.findViewById(R.id.rv_premium_plans);
        // The adapter holds 3 plans, counted through the adapter rather than the bound rows.
        assertEquals(3, carousel.getAdapter().getItemCount());
        // prices in the user's currency (the stand-in places 127.* in India), whole units
        assertEquals("Half-yearly", text(carousel, 1, R.id.tv_plan_name));
        // Save 16% goes with 499 for half a year: 499 / 6 is about 83.2, shown in whole units as
        // 83 a month.
        assertEquals("Save 16%", text(carousel, 1, R.id.tv_offer_title));
        assertEquals("Just \u20b983/month", text(carousel, 1, R.id.tv_plan_monthly_price));
        assertEquals("Buy for \u20b9499", text(carousel, 1, R.id.tv_button_text));
        // a plan without a discount shows the no-discount mark instead of the offer
        View monthly = carousel.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 is a plan without a discount. Its discount container is INVISIBLE rather than
        // GONE, so it keeps its space.
        assertEquals(View.VISIBLE, monthly.findViewById(R.id.iv_no_discount).getVisibility());
        assertEquals(View.INVISIBLE, monthly.findViewById(R.id.container_discount).getVisibility());

        screen.findViewById(R.id.tv_terms_of_use).performClick();
        // A timed wait only: the condition is never true, so this runs the looper for 200 ms,
        // letting the click start its intent.
        Host.runUntil(() -> false, 200);
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The intent is aimed at Chrome's package rather than left for the system to resolve.
        assertEquals(Chrome.PACKAGE, terms.getPackage());
        assertEquals("https://www.musicstore.example/termscondition_app.php", terms.getDataString());
        screen.findViewById(R.id.tv_privacy).performClick();
        Host.runUntil(() -> false, 200);
        assertEquals("https://www.musicstore.example/privacy_policy_app.php", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void buyingWithoutAStoreLeavesTheUserFreeAndLogsBillingUnavailable() {
        PremiumPurchaseActivity screen = openPlans();
        RecyclerView carousel = screen.findViewById(R.id.rv_premium_plans);
        // Clears earlier logs so the BillingManager check below sees only lines from this click.
        ShadowLog.clear();

        carousel.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.runUntil(() -> false, 500);

        // the plan chosen, then Play's answer: billing unavailable (3), and nothing bought
        assertEquals(screen.plans.get(0).price, screen.planId);
        assertTrue(ShadowLog.getLogsForTag("BillingManager").stream()
                .anyMatch(l -> l.msg.equals("onBillingSetupFinished() error code: " + BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)));
        assertFalse(ShadowToast.showedToast("Purchase Successful"));
        // No purchase callback (#46) carries this user's rguid as developerPayload.
        assertTrue(events("#46", "developerPayload", rguid).isEmpty());
        assertFalse(screen.isFinishing());
        assertFalse(UserPrefs.isPremiumState());
    }

    @Test
    public void aPurchaseHandedToTheAppGoesToTheBackendCallbackAndIsRefused() throws Exception {
        PremiumPurchaseActivity screen = openPlans();
        String sku = screen.plans.get(2).googleSku;
        // Built from JSON with the third plan's googleSku and this app's package name, in the
        // shape a purchase from Play takes.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.13-0001\",\"packageName\":\"" + screen.getPackageName()
                + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-13\",\"acknowledged\":false}", "test-signature");

        // Calls the app's listener directly, without the billing client, with an OK result and one
        // purchase.
        screen.billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(purchase));
        // The loading dialog is already showing when onPurchasesUpdated returns, and closes once
        // the backend answers.
        assertTrue(screen.loadingDialog.isShowing());
        assertTrue(Host.runUntil(() -> !screen.loadingDialog.isShowing(), 15000));
        // An extra 500 ms, so any follow-up call after the dialog closes would already be
        // recorded.
        Host.runUntil(() -> false, 500);

        List<JSONObject> callbacks = events("#46", "developerPayload", rguid);
        assertFalse(callbacks.isEmpty());
        JSONObject sent = callbacks.get(0).getJSONObject("params");
        // The backend receives the product id as subscriptionId, together with the order id and
        // the purchase token.
        assertEquals(sku, sent.getString("subscriptionId"));
        assertEquals("GPA.13-0001", sent.getString("orderId"));
        assertEquals("token-13", sent.getString("token"));
        // refused: no activation asked for, the screen stays, the user stays free
        assertTrue(events("#47", "rguid", rguid).isEmpty());
        assertFalse(screen.isFinishing());
        assertFalse(UserPrefs.isPremiumState());
    }

    @Test
    public void freeTrialActivationIsRefused() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clears intents queued by HomeActivity's own startup, so the null check below concerns
        // the trial only.
        shadowOf(home).clearNextStartedActivities();

        // Called directly with null arguments. The request it sends is awaited through the
        // backend's #47 events.
        ActivityNavigator.activateFreeTrial(home, null, null, null, false);
        assertTrue(Host.runUntil(() -> !events("#47", "rguid", rguid).isEmpty(), 15000));
        Host.runUntil(() -> false, 500);

        JSONObject sent = events("#47", "rguid", rguid).get(0).getJSONObject("params");
        assertEquals("1", sent.getString("trialsub"));
        assertEquals("trialuser", sent.getString("transaction_id"));
        assertFalse(ShadowToast.showedToast("Taala Premium Trial Activated Successfully"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
        assertFalse(UserPrefs.isPremiumState());
    }

    @Test
    public void webSubscriptionPageIsLoadedAndItsDoneMessageAsksForDeviceActivationWhichIsRefused() {
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        PurchaseActivity page = controller.get();
        ShadowWebView web = shadowOf(page.webView);
        String url = "https://ww2.ralrorix.com/svc/cc_pay/subscription.php?rguid=" + rguid;
        // The loaded URL is the subscription page with this rguid, followed by a devicetoken
        // parameter whose value is not checked.
        assertTrue(web.getLastLoadedUrl().startsWith(url + "&devicetoken="));

        // the page starts loading, and its script tells the app the subscription is done
        web.getWebViewClient().onPageStarted(page.webView, web.getLastLoadedUrl(), null);
        ((PurchaseActivity.PurchaseJsBridge) web.getJavascriptInterface("Android")).showSubscriptionMsg("1");

        // The bridge call with 1 finishes the page at once, with isPremiumCompleted 1 in the
        // result. The -1 default shows up only if the extra is missing.
        assertTrue(page.isFinishing());
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("isPremiumCompleted", -1));
        // Device activation (#49) is then requested for this rguid. After the backend refuses it,
        // the device stays inactive and the user stays free.
        assertTrue(Host.runUntil(() -> !events("#49", "rguid", rguid).isEmpty(), 15000));
        Host.runUntil(() -> false, 500);
        assertFalse(OfflineUtils.isDeviceActive());
        assertFalse(UserPrefs.isPremiumState());
        // Runs the rest of the lifecycle so the activity is torn down within this test.
        controller.pause().stop().destroy();
    }

    @Test
    public void bridgeCallsFromAnotherOriginAreIgnored() {
        PurchaseActivity page = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        ShadowWebView web = shadowOf(page.webView);

        // The first page is the right host over plain http, the second another host over https.
        // Neither bridge call may finish the page or set RESULT_OK.
        web.getWebViewClient().onPageStarted(page.webView, "http://ww2.ralrorix.com/svc/cc_pay/subscription.php", null);
        ((PurchaseActivity.PurchaseJsBridge) web.getJavascriptInterface("Android")).showSubscriptionMsg("1");
        web.getWebViewClient().onPageStarted(page.webView, "https://other.example/pay", null);
        ((PurchaseActivity.PurchaseJsBridge) web.getJavascriptInterface("Android")).showSubscriptionMsg("0");

        assertFalse(page.isFinishing());
        assertNotEquals(android.app.Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
