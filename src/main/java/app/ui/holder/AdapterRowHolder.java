/*
 * Holds the views of one horizontally scrolling row: a play icon, a title, a subtitle, a view-more
 * label and a nested RecyclerView. The constructor finds each child by ID in the inflated row
 * view. It then gives the nested list a horizontal LinearLayoutManager and a
 * PopularRalrorixAdapter built from this holder's items list, the outer RecyclerView and the
 * source string.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.music.model.PopularRalrorix;
import app.ui.adapter.PopularRalrorixAdapter;

public class AdapterRowHolder extends RecyclerView.ViewHolder {
    public ImageView playButton;
    public RecyclerView recyclerView;
    public PopularRalrorixAdapter adapter;
    public TextView titleView;
    public TextView subtitleView;
    public TextView viewMoreView;

    /**
     * Starts empty; this list object is the one handed to the adapter's constructor below.
     */
    public ArrayList<PopularRalrorix> items = new ArrayList<>();

    public AdapterRowHolder(Context context, String source, RecyclerView parentRecyclerView, View view) {
        super(view);
        this.playButton = view.findViewById(R.id.holder_row_play);
        this.titleView = view.findViewById(R.id.holder_row_title);
        this.subtitleView = view.findViewById(R.id.holder_row_subtitle);
        this.viewMoreView = view.findViewById(R.id.holder_row_view_more);
        this.recyclerView = view.findViewById(R.id.holder_row_recycler_view);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the normal start-to-end
        // order.
        LinearLayoutManager manager = new LinearLayoutManager(context, 0, false);
        this.recyclerView.setLayoutManager(manager);
        PopularRalrorixAdapter popularRalrorixAdapter = new PopularRalrorixAdapter(context, this.items, parentRecyclerView, source);
        this.adapter = popularRalrorixAdapter;
        this.recyclerView.setAdapter(popularRalrorixAdapter);
    }
}
