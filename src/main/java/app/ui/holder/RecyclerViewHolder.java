/*
 * Holds a row whose only looked-up child is the RecyclerView found by R.id.rv, laid out
 * horizontally. The constructor attaches a FilterAdapter built from the holder's RadioFilter items
 * and the filter the caller passes in as selected.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.music.model.RadioFilter;
import app.ui.adapter.FilterAdapter;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public FilterAdapter adapter;

    public ArrayList<RadioFilter> items = new ArrayList<>();

    public RecyclerViewHolder(Context context, RadioFilter selectedFilter, View view) {
        super(view);
        this.recyclerView = view.findViewById(R.id.rv);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the filters scroll sideways in a
        // single line.
        LinearLayoutManager manager = new LinearLayoutManager(context, 0, false);
        this.recyclerView.setLayoutManager(manager);
        FilterAdapter filterAdapter = new FilterAdapter(context, this.items, selectedFilter);
        this.adapter = filterAdapter;
        this.recyclerView.setAdapter(filterAdapter);
    }
}
