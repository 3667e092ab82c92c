/*
 * RecyclerView adapter for must-listen items with two presentations selected by listType. When
 * listType matches HorizontalRecyclerHolder's simple name, rows use the small layout and the item
 * at highlightPosition gets an accent circle background; otherwise rows use the full layout with
 * no background change. Every row shows the item name, loads its profile image and gets a
 * MustListenClickListener for that item.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.util.LocaleHelper;
import app.music.model.MustListen;
import app.util.AppStrings;
import app.ui.holder.HorizontalRecyclerHolder;

import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.SelectableRoundedImageView;

public class MustListenAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<MustListen> items;
    /**
     * Compared case-insensitively with a class name in both create and bind; a null value throws
     * NullPointerException there.
     */
    public String listType;
    /**
     * Row to highlight in horizontal mode; any negative value highlights none.
     */
    public int highlightPosition;

    /*
    Constructor
     */
    public MustListenAdapter(Context context, ArrayList items, String listType, int highlightPosition) {
        // The raw ArrayList is stored in the typed field unchecked, so a non-MustListen element
        // fails only at the cast in onBindViewHolder.
        this.context = context;
        this.items = items;
        this.listType = listType;
        this.highlightPosition = highlightPosition;
    }


    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so onBindViewHolder is never called for it.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /*
    Methods
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MustListenViewHolder viewHolder = (MustListenViewHolder) holder;
        MustListen currentTrack = (MustListen) items.get(position);

        if (listType.equalsIgnoreCase(HorizontalRecyclerHolder.class.getSimpleName())) {

            // Both branches set a background, so a recycled holder never keeps an earlier
            // highlight. Example: highlightPosition 2 gives row 2 the accent circle and every
            // other row the white one.
            if (highlightPosition >= 0 && highlightPosition == position) {
                viewHolder.imageContainer.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_accent_fill_shadow));
            } else {
                viewHolder.imageContainer.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_white_fill_shadow));
            }
        }

        viewHolder.titleView.setText(currentTrack.listenName);


        // The default square image shows while loading and also replaces the image if loading
        // fails.
        LocaleHelper.glide(context)
                .load(currentTrack.profileImg)
                .placeholder(R.drawable.img_default_square).error(R.drawable.img_default_square)
                .into(viewHolder.imageView);


        viewHolder.itemView.setOnClickListener(new MustListenClickListener(this, currentTrack));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same listType test as onBindViewHolder, so the highlight is applied only to
        // holders built from the small layout.
        if (listType.equalsIgnoreCase(HorizontalRecyclerHolder.class.getSimpleName())) {
            View itemView = AppStrings.inflate(parent, R.layout.adapter_must_listen_small, parent, false);
            RecyclerView.ViewHolder viewHolder = new MustListenViewHolder(itemView);
            return viewHolder;
        } else {
            View itemView = AppStrings.inflate(parent, R.layout.adapter_must_listen, parent, false);
            RecyclerView.ViewHolder viewHolder = new MustListenViewHolder(itemView);
            return viewHolder;
        }
    }

    /*
    View Holder
     */
    public static class MustListenViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public SelectableRoundedImageView imageView;
        public RelativeLayout imageContainer;

        public MustListenViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_must_listen_title);
            imageView = itemView.findViewById(R.id.iv_must_listen_image);
            imageContainer = itemView.findViewById(R.id.container_must_listen_image);
        }
    }
}
