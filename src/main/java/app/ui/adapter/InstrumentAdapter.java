/*
 * Shows Artist entries either as compact one-column rows or as grid cards, choosing per item from
 * the layout manager's span count, and can narrow the list by name through a Filter. The first
 * constructor also adds a scroll check to the RecyclerView that calls loadMoreListener as the end
 * nears, using isLoading so it fires once until reset. items is the list that is counted and
 * bound, while filteredItems keeps the list given at construction for the filter to search.
 * Publishing filter results replaces items, and taps go to click listeners created at bind time
 * for each artist.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.album.ExploreArtistsFragment;
import app.music.model.Artist;
import app.playlist.MusicUtils;
import app.ui.callback.Action;
import app.util.LocaleHelper;
import app.util.AppStrings;
import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.SelectableRoundedImageView;
import ralrorix.taala.android.widget.WrapContentGridLayoutManager;

public class InstrumentAdapter extends RecyclerView.Adapter implements Filterable {

    public InstrumentFilter filter;
    public ArrayList<Artist> items;
    public ArrayList<Artist> filteredItems;
    public Context context;
    public String screenName;

    /**
     * Load-more state: visibleThreshold is how close to the end, in items, the last visible
     * position may get before more is requested.
     */
    public int lastVisibleItem, totalItemCount = 0, visibleThreshold = 10;
    public WrapContentGridLayoutManager layoutManager;
    public Action loadMoreListener;
    /**
     * Set once a load-more is triggered; until it goes back to false, further scrolls request
     * nothing.
     */
    public boolean isLoading = false;

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the compact row for a one-column layout. Anything else is type 2, including a
        // null layout manager as left by the three-argument constructor.
        if (layoutManager != null && layoutManager.getSpanCount() == 1) {
            return 1;
        }
        return 2;
    }

    public RecyclerView recyclerView;

    public InstrumentAdapter(Context context, ArrayList<Artist> items, RecyclerView recyclerView, String screenName, WrapContentGridLayoutManager layoutManager) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        this.recyclerView = recyclerView;
        this.screenName = screenName;
        this.layoutManager = layoutManager;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Example: with 40 items and position 30 last visible, 40 <= 30 + 10, so more is
                // requested; at position 29 nothing happens. The recycler's manager must be a
                // LinearLayoutManager or a subclass for the cast above.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.execute();
                    }
                    // Set even when no listener is attached, so the check stays quiet until
                    // isLoading is cleared.
                    isLoading = true;
                }
            }
        });
    }

    public InstrumentAdapter(Context context, ArrayList<Artist> items, String screenName) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        this.screenName = screenName;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            // The artists-explore screen gets the wrap-content card, and every other screen gets
            // the fixed-size one.
            if (screenName.equalsIgnoreCase(ExploreArtistsFragment.class.getSimpleName())) {
                return new InstrumentViewHolder(AppStrings.inflate(parent, R.layout.adapter_instrument_wrap, parent, false));
            } else {
                return new InstrumentViewHolder(AppStrings.inflate(parent, R.layout.adapter_instrument_fixed, parent, false));
            }
        } else {
            return new SmallInstrumentViewHolder(AppStrings.inflate(parent, R.layout.adapter_instrument_small, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (screenName.equalsIgnoreCase(ExploreArtistsFragment.class.getSimpleName())) {
            // Binding the last row adds bottom padding equal to the bottom menu's peek height; the
            // padding then stays.
            if (position == items.size() - 1) {
                recyclerView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.bottom_menu_peek_height));
            }
        }

        if (getItemViewType(position) == 2) {
            InstrumentViewHolder viewHolder = (InstrumentViewHolder) holder;
            Artist item = items.get(position);
            viewHolder.titleText.setText(item.name);
            // Recycled holders still show the previous artist's image, so an empty URL sets the
            // default drawable explicitly.
            if (!TextUtils.isEmpty(item.profileImg)) {
                LocaleHelper.glide(context).load(item.profileImg)
                        .placeholder(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .into(viewHolder.image);
            } else {
                viewHolder.image.setImageResource(R.drawable.img_default_square);
            }
            // The radio label and the whole card get separate listeners, each bound to this
            // artist.
            viewHolder.radioText.setOnClickListener(new InstrumentPlayClickListener(this, item));
            viewHolder.itemView.setOnClickListener(new InstrumentDetailsLaunchClickListener(this, item));
        } else {
            SmallInstrumentViewHolder viewHolder = (SmallInstrumentViewHolder) holder;
            Artist item = items.get(position);
            viewHolder.title.setText(item.name);
            viewHolder.cast.setText(MusicUtils.toTitleCase(item.castTypeName));
            if (!TextUtils.isEmpty(item.profileImg)) {
                LocaleHelper.glide(context).load(item.profileImg)
                        .placeholder(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .into(viewHolder.image);
            } else {
                viewHolder.image.setImageResource(R.drawable.img_default_square);
            }
            // Compact rows have a single click target, the whole row.
            viewHolder.itemView.setOnClickListener(new InstrumentDetailsClickListener(this, item));
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and then reused. It filters the full list (the first page's list once that
        // has arrived), not the currently shown subset.
        if (filter == null) {
            filter = new InstrumentFilter(filteredItems, InstrumentAdapter.this);
        }
        return filter;
    }

    public static class InstrumentViewHolder extends RecyclerView.ViewHolder {
        public TextView radioText;
        public ImageView image;
        public TextView titleText;

        /**
         * Looks up the card's views once, so binding only sets their contents.
         */
        public InstrumentViewHolder(View view) {
            super(view);
            radioText = view.findViewById(R.id.tv_artist_radio);
            titleText = view.findViewById(R.id.tv_artist_title);
            image = view.findViewById(R.id.iv_artist_image);
        }
    }

    public static class SmallInstrumentViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView cast;
        public SelectableRoundedImageView image;

        public SmallInstrumentViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_artist_title);
            cast = view.findViewById(R.id.tv_artist_cast);
            image = view.findViewById(R.id.iv_artist_image);
        }
    }

    public static class InstrumentFilter extends Filter {
        public ArrayList<Artist> items;
        public InstrumentAdapter adapter;

        public InstrumentFilter(ArrayList<Artist> items, InstrumentAdapter adapter) {
            this.adapter = adapter;
            this.items = items;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                String filterString = constraint.toString().toLowerCase();
                ArrayList filteredItem = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).name.toLowerCase().contains(filterString)) {
                        filteredItem.add(items.get(i));
                    }
                }
                results.count = filteredItem.size();
                results.values = filteredItem;
            } else {
                results.count = items.size();
                results.values = items;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The result list becomes items directly, so counting and
            // binding use it after the full refresh.
            adapter.items = (ArrayList<Artist>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
