/*
 * Binds a list of RadioFilter items to buttons, one per item, showing each filter's name and
 * marking the selected filter by text color. The selected filter is found by comparing value
 * fields case-insensitively, so "Pop" and "pop" both count as selected. Each row's tap goes to a
 * RadioLaunchClickListener built with this adapter and that row's filter.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.music.model.RadioFilter;
import app.util.AppStrings;
import ralrorix.taala.android.R;

public class FilterAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<RadioFilter> items;
    public RadioFilter selectedFilter;

    public FilterAdapter(Context c, ArrayList<RadioFilter> items, RadioFilter selectedFilter) {
        this.context = c;
        this.items = items;
        this.selectedFilter = selectedFilter;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be created before its data arrives.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AppStrings.inflate(parent, R.layout.adapter_radio_filter, parent, false);
        return new FilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;

        RadioFilter data = items.get(position);

        holder.button.setText(data.name);


        // selectedFilter and its value must be non-null here. Both branches set a color, so a
        // recycled button never keeps the color it had for another filter.
        if (!selectedFilter.value.equalsIgnoreCase(data.value)) {
            holder.button.setTextColor(context.getResources().getColor(R.color.text_secondary));
        } else {
            holder.button.setTextColor(context.getResources().getColor(R.color.text_dark));
        }

        holder.itemView.setOnClickListener(new RadioLaunchClickListener(this, data));
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public Button button;
        public FilterViewHolder(View v) {
            super(v);
            button = v.findViewById(R.id.btn_title);
        }
    }
}
