/*
 * Builds the search screen's pre-query list from ItemHolder rows. getItemViewType returns each
 * row's kind, and onCreateViewHolder picks a holder from it: 25 gives a recent holder, 26 a
 * trending holder, and any other kind a padding holder. onBindViewHolder then gives a kind-25 or
 * kind-26 row's item list to the nested adapter inside its holder. The recent and trending holders
 * share one section layout and the callback passed in at construction.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.TrendingSearch;
import app.music.model.ItemHolder;
import app.music.model.Skeleton;
import app.ui.callback.StringCallback;
import app.ui.holder.PaddingViewHolder;
import app.ui.holder.RecentHolder;
import app.ui.holder.TrendingHolder;
import ralrorix.taala.android.R;

/**
 * Rows of the search screen before a query is typed: kind 25 = recent searches (strings),
 * kind 26 = trending searches, kind 0 = bottom padding. A tap on an entry goes to the callback.
 */
public class SearchAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ItemHolder> items;
    public ArrayList<Skeleton> recentSearches;
    public ArrayList<Skeleton> trendingSearches;
    public RecyclerView recyclerView;
    public StringCallback callback;
    public String source;

    public SearchAdapter(Context context, ArrayList<ItemHolder> items, ArrayList<Skeleton> recentSearches,
                         ArrayList<Skeleton> trendingSearches, RecyclerView recyclerView,
                         StringCallback callback, String source) {
        this.context = context;
        this.items = items;
        this.recentSearches = recentSearches;
        this.trendingSearches = trendingSearches;
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        // A null items list shows as an empty screen. The other methods read items without a
        // check, but RecyclerView only asks for positions below this count.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's kind is used directly as the view type, so creating and binding always agree
        // on which holder class a position gets.
        return items.get(position).kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 25) {
            View v = inflater.inflate(R.layout.holder_search_section, viewGroup, false);
            return new RecentHolder(viewGroup.getContext(), v, callback);
        } else if (viewType == 26) {
            View v = inflater.inflate(R.layout.holder_search_section, viewGroup, false);
            return new TrendingHolder(viewGroup.getContext(), v, callback);
        }
        // Any kind other than 25 or 26 ends up here, so an unexpected kind still gets a holder,
        // and onBindViewHolder leaves it as it is.
        return new PaddingViewHolder(inflater.inflate(R.layout.holder_padding, viewGroup, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder row = items.get(position);
        if (row.kind == 25) {
            RecentHolder holder = (RecentHolder) viewHolder;
            // The cast only checks that the item is a List. A kind-25 row must carry strings,
            // because the element type is first tested when the nested adapter reads an entry.
            List<String> list = (List<String>) row.item;
            // Like the feed rows, the nested list is swapped only when it is a different object.
            if (holder.adapter.items != list) {
                holder.adapter.items = list;
                holder.adapter.notifyDataSetChanged();
            }
        } else if (row.kind == 26) {
            TrendingHolder holder = (TrendingHolder) viewHolder;
            List<TrendingSearch> list = (List<TrendingSearch>) row.item;
            // The same identity check applies here. Entries changed inside a list that is already
            // bound do not trigger a refresh from this method.
            if (holder.adapter.items != list) {
                holder.adapter.items = list;
                holder.adapter.notifyDataSetChanged();
            }
        }
    }
}
