/*
 * RecyclerView adapter for live radio cards: each row gets one of eight gradient backgrounds
 * chosen by its position, shows the item's lang and album text, and attaches a
 * SortOrderClickListener carrying that item. Views come from adapter_live_radio and are cached in
 * the inner holder class, and rows are read straight from the items list, so the owner must notify
 * the adapter after changing that list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.music.model.LiveRadio;
import app.util.AppStrings;

import ralrorix.taala.android.R;

public class LiveRadioAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Must be non-null: getItemCount and onBindViewHolder use it without checks.
     */
    public ArrayList<LiveRadio> items;


    /*
    Methods
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveRadioViewHolder viewHolder = (LiveRadioViewHolder) holder;
        // -1 is RecyclerView.NO_POSITION; binding such a holder would index the list out of range.
        if (position == -1) {
            return;
        }

        LiveRadio currentItem = items.get(position);

        try {

            // Backgrounds cycle every eight rows, with remainders 0 to 7 mapped onto radio1,
            // radio2 and radio4 through radio9. Example: position 10 gives 10 % 8 = 2, so
            // gradient_live_radio4.
            int i = position % 8;
            if (i == 0) {
                viewHolder.container.setBackgroundResource(R.drawable.gradient_live_radio1);
            } else if (i == 1) {
                viewHolder.container.setBackgroundResource(R.drawable.gradient_live_radio2);
            } else if (i == 2) {
                viewHolder.container.setBackgroundResource(R.drawable.gradient_live_radio4);
            } else if (i == 3) {
                viewHolder.container.setBackgroundResource(R.drawable.gradient_live_radio5);
            } else if (i == 4) {
                viewHolder.container.setBackgroundResource(R.drawable.gradient_live_radio6);
            } else if (i == 5) {
                viewHolder.container.setBackgroundResource(R.drawable.gradient_live_radio7);
            } else if (i == 6) {
                viewHolder.container.setBackgroundResource(R.drawable.gradient_live_radio8);
            } else if (i == 7) {
                viewHolder.container.setBackgroundResource(R.drawable.gradient_live_radio9);
            }

            // Both views are made visible on each bind, so a recycled holder always shows them.
            viewHolder.playButton.setVisibility(View.VISIBLE);
            viewHolder.indicatorView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(currentItem.lang);
            viewHolder.timeView.setText(currentItem.album);

            // A new listener per bind ties the click to this position's item and replaces the one
            // left from the holder's previous use.
            viewHolder.itemView.setOnClickListener(new SortOrderClickListener(this, currentItem));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /*
         Constructor
    */
    public LiveRadioAdapter(Context context, ArrayList<LiveRadio> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppStrings.inflate(parent, R.layout.adapter_live_radio, parent, false);
        RecyclerView.ViewHolder viewHolder = new LiveRadioViewHolder(itemView);
        return viewHolder;
    }

    /*
    View Holder
     */
    public class LiveRadioViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView titleView, timeView, indicatorView;
        public ImageView playButton;

        /**
         * Looks up the five child views once per holder; as a non-static inner class the holder
         * also keeps a reference to its adapter.
         */
        public LiveRadioViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.foryou_instant_root_container);
            titleView = itemView.findViewById(R.id.live_feed_title);
            timeView = itemView.findViewById(R.id.live_feed_playtime);
            indicatorView = itemView.findViewById(R.id.live_feed_indicator);
            playButton = itemView.findViewById(R.id.live_feed_play_btn);

        }
    }

}
