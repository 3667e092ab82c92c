/*
 * Holds the trending-searches section: a title set to "Trending" and a nested RecyclerView shown
 * as a vertical list. The constructor attaches a TrendingSearchAdapter built from the holder's
 * TrendingSearch items and the StringCallback the caller passes in.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.model.TrendingSearch;
import app.ui.adapter.TrendingSearchAdapter;
import app.ui.callback.StringCallback;

public class TrendingHolder extends RecyclerView.ViewHolder {
     public TextView titleView;
     public RecyclerView recyclerView;
     public TrendingSearchAdapter adapter;

    public ArrayList<TrendingSearch> items = new ArrayList<>();

    public TrendingHolder(Context context, View view, StringCallback callback) {
        super(view);
        this.titleView = view.findViewById(R.id.holder_row_title);
        this.recyclerView = view.findViewById(R.id.holder_row_recycler_view);
        this.titleView.setText("Trending");
        LinearLayoutManager manager = new LinearLayoutManager(context, 1, false);
        this.recyclerView.setLayoutManager(manager);
        // The callback is handed straight to the adapter; this holder never calls it itself.
        TrendingSearchAdapter trendingAdapter = new TrendingSearchAdapter(context, this.items, callback);
        this.adapter = trendingAdapter;
        this.recyclerView.setAdapter(trendingAdapter);
    }
}
