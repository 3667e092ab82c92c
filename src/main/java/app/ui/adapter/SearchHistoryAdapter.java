/*
 * Shows recent search terms, one per row. A row tap goes to SearchTermClickListener, which
 * receives the adapter and the term. The callback given to the constructor is kept in listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.callback.StringCallback;
import ralrorix.taala.android.R;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> items;
    public StringCallback listener;

    /**
     * A non-static inner holder, so each instance is tied to its adapter; it caches the history
     * TextView.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HistoryHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_history);
        }
    }

    public SearchHistoryAdapter(Context context, List<String> list, StringCallback stringCallback) {
        this.context = context;
        this.items = list;
        this.listener = stringCallback;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because unlike DiscoverSearchAdapter this count has no null
        // guard.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HistoryHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_search_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String str = this.items.get(i);
        HistoryHolder historyHolder = (HistoryHolder) viewHolder;
        historyHolder.titleView.setText(str);
        // The term itself is captured, not the position, so the tap acts on the text the row
        // showed when it was bound.
        historyHolder.itemView.setOnClickListener(new SearchTermClickListener(this, str));
    }
}
