/*
 * RecyclerView adapter that shows past search terms, one row per string, each with a history icon
 * and a delete icon. Each bind hands the row's term to two listeners. The delete icon gets a
 * DeleteSearchHistoryClickListener and the whole row gets a SearchTermRemoveListener, both built
 * with this adapter and the term.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.callback.StringCallback;
import ralrorix.taala.android.R;

public class SearchHistoryAdapter2 extends RecyclerView.Adapter {
    public List<String> items;
    public StringCallback callback;
    public Context context;

    public static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView historyView;
        public ImageView deleteView;

        /**
         * The delete icon is set visible for every holder, whatever visibility the layout
         * declares.
         */
        public SearchHistoryViewHolder(View view) {
            super(view);
            this.historyView = (TextView) view.findViewById(R.id.tv_history);
            this.deleteView = (ImageView) view.findViewById(R.id.iv_delete_history);
            this.deleteView.setVisibility(View.VISIBLE);
        }
    }

    public SearchHistoryAdapter2(Context context, List<String> arrayList, StringCallback stringCallback) {
        this.context = context;
        this.items = arrayList;
        this.callback = stringCallback;
    }

    @Override
    public int getItemCount() {
        List<String> list = this.items;
        // A null list counts as zero rows, so onBindViewHolder is never called against it.
        return (list == null || list.size() <= 0) ? 0 : this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchHistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_search_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SearchHistoryViewHolder searchHistoryViewHolder = (SearchHistoryViewHolder) viewHolder;
        String str = this.items.get(i);
        searchHistoryViewHolder.historyView.setText(str);
        searchHistoryViewHolder.historyView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_search_history, 0, 0, 0);
        // New listener objects are made on every bind, so a recycled holder always acts on the
        // term it currently shows.
        searchHistoryViewHolder.deleteView.setOnClickListener(new DeleteSearchHistoryClickListener(this, str));
        searchHistoryViewHolder.itemView.setOnClickListener(new SearchTermRemoveListener(this, str));
    }
}
