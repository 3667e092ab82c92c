/*
 * RecyclerView adapter for trending search terms that reuses the search history row layout. Each
 * row shows a TrendingSearch's name with the trending icon in place of the history icon. A row
 * click goes to CollectionCopyClickListener with this adapter and the TrendingSearch item.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.TrendingSearch;
import app.ui.callback.StringCallback;
import ralrorix.taala.android.R;

public class TrendingSearchAdapter extends RecyclerView.Adapter {
    public List<TrendingSearch> items;
    public Context context;

    public static class TrendingViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TrendingViewHolder(View view) {
            super(view);
            // Only tv_history is bound; the holder does not touch the layout's delete icon, so
            // that icon keeps whatever visibility the layout declares.
            this.titleView = (TextView) view.findViewById(R.id.tv_history);
        }
    }

    public TrendingSearchAdapter(Context context, List<TrendingSearch> arrayList, StringCallback stringCallback) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        List<TrendingSearch> list = this.items;
        // Null or empty lists report zero rows, so binding never reads a null list.
        return (list == null || list.size() <= 0) ? 0 : this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TrendingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_search_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TrendingViewHolder trendingViewHolder = (TrendingViewHolder) viewHolder;
        TrendingSearch trendingSearch = this.items.get(i);
        trendingViewHolder.titleView.setText(trendingSearch.name);
        trendingViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_search_trending, 0, 0, 0);
        // The listener is rebuilt on every bind, so a recycled row acts on the item it currently
        // shows.
        trendingViewHolder.itemView.setOnClickListener(new CollectionCopyClickListener(this, trendingSearch));
    }
}
