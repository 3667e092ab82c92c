/*
 * Turns the premium plans response into the purchase screen: it parses the plans, wires the close,
 * terms and privacy links, and shows the plans in a horizontal, center-zooming RecyclerView whose
 * adapter reports purchases to PremiumPurchaseCallback.
 */
package app.listener;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;
import ralrorix.taala.android.widget.CenterZoomLayoutManager;
import app.ui.adapter.PremiumPlanAdapter;

public final class PremiumPlansCallback implements Response.Listener {
    public final PremiumPurchaseActivity activity;

    public PremiumPlansCallback(PremiumPurchaseActivity premiumPurchaseActivity) {
        this.activity = premiumPurchaseActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        PremiumPurchaseActivity premiumPurchaseActivity = this.activity;
        // This listener receives the response as a raw String, parsed below into JSON.
        String body = (String) obj;
        // Cleared before parsing, so a failed parse leaves no plans behind rather than stale ones.
        premiumPurchaseActivity.plans.clear();
        try {
            JSONObject data = new JSONObject(body).getJSONObject("data");
            // Plans sit under data.plans and are parsed with the SongListTypeToken2 type.
            premiumPurchaseActivity.plans.addAll((Collection) new GsonBuilder().create().fromJson(String.valueOf(data.getJSONArray("plans")), new SongListTypeToken2(premiumPurchaseActivity).getType()));
            ImageView imageView = (ImageView) premiumPurchaseActivity.findViewById(R.id.ic_close);
            TextView textView = (TextView) premiumPurchaseActivity.findViewById(R.id.tv_terms_of_use);
            TextView textView2 = (TextView) premiumPurchaseActivity.findViewById(R.id.tv_privacy);
            imageView.setOnClickListener(new PremiumBackClickListener(premiumPurchaseActivity));
            textView.setOnClickListener(new PremiumTermsClickListener(premiumPurchaseActivity));
            textView2.setOnClickListener(new PremiumPrivacyClickListener(premiumPurchaseActivity));
            RecyclerView recyclerView = (RecyclerView) premiumPurchaseActivity.findViewById(R.id.rv_premium_plans);
            // A new adapter is built on each response over the shared plans list and kept on the
            // activity.
            premiumPurchaseActivity.planAdapter = new PremiumPlanAdapter(premiumPurchaseActivity, premiumPurchaseActivity.plans, new PremiumPurchaseCallback(premiumPurchaseActivity));
            // Orientation 0 is horizontal, and false keeps the normal, non-reversed item order.
            recyclerView.setLayoutManager(new CenterZoomLayoutManager(premiumPurchaseActivity, 0, false));
            recyclerView.setAdapter(premiumPurchaseActivity.planAdapter);
            PremiumPlanAdapter premiumPlanAdapter = premiumPurchaseActivity.planAdapter;
            premiumPlanAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // Only JSON errors are caught; on one, the view setup above is skipped and the screen
            // keeps its previous state.
            e.printStackTrace();
        }
    }
}
