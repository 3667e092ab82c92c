/*
 * Marker implementation that holds a reference to the premium purchase screen and defines no
 * methods of its own.
 */
package app.listener;

import app.ui.callback.Marker;
import ralrorix.taala.android.activity.PremiumPurchaseActivity;

public class PremiumPurchaseCallback implements Marker {

    public final PremiumPurchaseActivity activity;

    public PremiumPurchaseCallback(PremiumPurchaseActivity activity) {
        this.activity = activity;
    }

}
