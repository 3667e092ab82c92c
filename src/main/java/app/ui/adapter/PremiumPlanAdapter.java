/*
 * Binds subscription Plan items to rows that show the plan name, a discount banner, prices and
 * button text, and hands each row's tap to a PurchaseItemClickListener built with this adapter and
 * the row position. Price fields arrive as strings, and the string "0" means no value and leaves
 * that text empty. Any other value is parsed as a double and formatted by formatPrice with the
 * plan's currency code. When a plan has a regular price but no special price, the regular price
 * moves into the special-price view and the regular-price view is hidden.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;

import app.music.model.Plan;
import app.ui.callback.Marker;
import app.util.AppStrings;
import ralrorix.taala.android.R;

public class PremiumPlanAdapter extends RecyclerView.Adapter {

    public Marker listener;
    public ArrayList<Plan> items;
    public Context context;

    public PremiumPlanAdapter(Context c, ArrayList<Plan> items, Marker listener) {
        this.context = c;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppStrings.inflate(parent, R.layout.adapter_premium_plan, parent, false);
        return new PremiumPlanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PremiumPlanViewHolder holder = (PremiumPlanViewHolder) viewHolder;

        holder.planNameView.setText(items.get(position).planName);

        String discountTitle = items.get(position).discountTitle;
        // An empty discount title shows the no-discount icon in place of the banner. INVISIBLE
        // rather than GONE keeps the hidden view's space, so the row height stays the same either
        // way.
        if (discountTitle.equalsIgnoreCase("")) {
            holder.noDiscountIcon.setVisibility(View.VISIBLE);
            holder.discountContainer.setVisibility(View.INVISIBLE);
        } else {
            holder.discountContainer.setVisibility(View.VISIBLE);
            holder.noDiscountIcon.setVisibility(View.INVISIBLE);
            holder.discountTitleView.setText(items.get(position).discountTitle);
            holder.discountSubtitleView.setText(items.get(position).discountSubtitle);
        }

        // A special price of "0" empties the special view here, but the regular-price branch below
        // may fill it again.
        if (items.get(position).specialPrice.equalsIgnoreCase("0")) {
            holder.specialPriceView.setText("");
        } else {
            // Every non-"0" price string must parse as a double, or Double.parseDouble throws
            // NumberFormatException during binding.
            holder.specialPriceView.setText(formatPrice(items.get(position).currency, Double.parseDouble(items.get(position).specialPrice)));
        }

        // A regular price of "0" clears the text and swaps the background to transparent, which
        // removes any red line left from a plan this holder showed earlier.
        if (items.get(position).price.equalsIgnoreCase("0")) {
            holder.planPriceView.setText("");
            holder.planPriceView.setBackground(context.getResources().getDrawable(R.color.transparent));
        } else {
            // Example: price "199" with special "0" hides the regular view and shows 199 in the
            // special view. Price "199" with special "149" shows 149 in the special view and 199
            // in the regular view, with the red line background and the secondary color.
            if (items.get(position).specialPrice.equalsIgnoreCase("0")) {
                holder.planPriceView.setVisibility(View.GONE);
                holder.specialPriceView.setText(formatPrice(items.get(position).currency, Double.parseDouble(items.get(position).price)));
            } else {
                holder.planPriceView.setText(formatPrice(items.get(position).currency, Double.parseDouble(items.get(position).price)));
                holder.planPriceView.setBackground(context.getResources().getDrawable(R.drawable.red_line));
                holder.planPriceView.setTextColor(context.getResources().getColor(R.color.text_secondary));
            }
        }

        if (items.get(position).monthlyPrice.equalsIgnoreCase("0")) {
            holder.monthlyPriceView.setText("");
        } else {
            // A non-"0" monthly price is shown as "Just " followed by the formatted amount and
            // "/month".
            holder.monthlyPriceView.setText(AppStrings.newBuilder("Just ").append(formatPrice(items.get(position).currency, Double.parseDouble(items.get(position).monthlyPrice))).append("/month").toString());
        }

        holder.buttonTextView.setText(items.get(position).buttonText);

        holder.itemView.setOnClickListener(new PurchaseItemClickListener(this, position));
    }

    public class PremiumPlanViewHolder extends RecyclerView.ViewHolder {

        public TextView planNameView;
        public TextView planPriceView;
        public TextView specialPriceView;
        public TextView monthlyPriceView;
        public TextView buttonTextView;

        public ImageView noDiscountIcon;
        public ConstraintLayout discountContainer;
        public TextView discountTitleView;
        public TextView discountSubtitleView;

        public PremiumPlanViewHolder(View v) {
            super(v);

            planNameView = v.findViewById(R.id.tv_plan_name);
            planPriceView = v.findViewById(R.id.tv_plan_price);
            specialPriceView = v.findViewById(R.id.tv_plan_special_price);
            monthlyPriceView = v.findViewById(R.id.tv_plan_monthly_price);
            buttonTextView = v.findViewById(R.id.tv_button_text);
            noDiscountIcon = v.findViewById(R.id.iv_no_discount);
            discountContainer = v.findViewById(R.id.container_discount);
            discountTitleView = v.findViewById(R.id.tv_offer_title);
            discountSubtitleView = v.findViewById(R.id.tv_offer_sub_title);
        }

    }

    /**
     * symbol must be an ISO 4217 currency code, since Currency.getInstance throws
     * IllegalArgumentException for anything else. The pattern is the currency sign followed by a
     * whole number with no fraction digits, so amounts are rounded with DecimalFormat's default
     * half-even mode: 149.5 becomes 150 and 99.99 becomes 100, each prefixed by the currency's
     * symbol for the default locale.
     */
    public final String formatPrice(String symbol, double price) {
        Currency currency = Currency.getInstance(symbol);
        DecimalFormat df = new DecimalFormat("\u00A4#");
        df.setCurrency(currency);
        return df.format(price);
    }

}
