/*
 * Shows a list of artists in a RecyclerView, picking the row layout from the hosting fragment's
 * simple name passed as type, and binding name, cast role label and profile image into each row.
 * Two lists are kept: filteredItems is the full list that ArtistFilter searches, and items is what
 * is shown, which the filter's publishResults replaces. Constructors given a RecyclerView attach a
 * scroll check that calls the Action listener once the last visible row comes within threshold of
 * the end. After that call they set loadingMore, so the check fires only once until the flag is
 * cleared from outside. setItems swaps in new data and keeps an existing filter pointed at it.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppStrings;
import app.util.LocaleHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.album.AlbumFragment;
import app.album.ArtistOverviewFragment;
import app.album.ExploreArtistsFragment;
import app.album.FavoritesFragment;
import app.music.model.Artist;
import app.ui.callback.Action;

import ralrorix.taala.android.R;

public class ArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public Context context;
    /**
     * Rows currently shown; getItemCount and onBindViewHolder read it, and
     * ArtistFilter.publishResults replaces it with each filter result.
     */
    public ArrayList<Artist> items;
    /**
     * Full unfiltered list; getFilter builds ArtistFilter over it, so filtering always searches
     * every artist rather than the previous result.
     */
    public ArrayList<Artist> filteredItems;
    /**
     * Holds the last visible adapter position, as written by the scroll listener.
     */
    public int firstVisible;
    public int totalItemCount = 0;
    public int threshold = 10;
    /**
     * Set when the scroll check fires so the listener is not called again on every scroll; nothing
     * in this class clears it, so another request only happens after something outside resets it
     * to false.
     */
    public boolean loadingMore = false;
    /**
     * Simple name of the hosting fragment class; it selects the layout, the view type and whether
     * bottom padding is added.
     */
    public String type;
    public ArtistFilter filter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Called to load more artists; when null, the near-end check only sets loadingMore.
     */
    public Action listener;
    public RecyclerView recyclerView;

    /**
     * The RecyclerView's layout manager must be a LinearLayoutManager or a subclass such as
     * GridLayoutManager, or the cast in onScrolled fails.
     */
    public ArtistAdapter(Context context, ArrayList<Artist> artistData, RecyclerView recyclerView, String type) {
        this.context = context;
        this.items = artistData;
        this.filteredItems = artistData;
        this.recyclerView = recyclerView;
        this.type = type;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Example: with 50 items and the last visible position at 40, 50 <= 40 + 10 holds,
                // so the listener runs once and loadingMore blocks repeats.
                if (!loadingMore && (totalItemCount <= (firstVisible + threshold))) {
                    if (listener != null) {
                        listener.execute();
                    }
                    loadingMore = true;
                }
            }
        });
    }

    /**
     * No scroll check and no RecyclerView here; onBindViewHolder uses recyclerView for the Explore
     * and Overview types, so those need one of the other constructors.
     */
    public ArtistAdapter(Context context, ArrayList<Artist> artistData, String type) {
        this.context = context;
        this.items = artistData;
        this.filteredItems = artistData;
        this.type = type;
    }

    /**
     * Same as the first constructor, plus the grid layout manager whose span count getItemViewType
     * reads; without it every row gets view type 2.
     */
    public ArtistAdapter(Context context, ArrayList<Artist> artistData, RecyclerView recyclerView, String type, GridLayoutManager gridLayoutManager) {
        this.context = context;
        this.items = artistData;
        this.filteredItems = artistData;
        this.recyclerView = recyclerView;
        this.type = type;
        this.gridLayoutManager = gridLayoutManager;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (!loadingMore && (totalItemCount <= (firstVisible + threshold))) {
                    if (listener != null) {
                        listener.execute();
                    }
                    loadingMore = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts items, the possibly filtered list, so a filter changes how many rows are bound;
        // null or empty gives 0.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int i) {

        // type is compared to fragment simple names ignoring case, and it must be non-null. View
        // type 1 picks the linear layout in onCreateViewHolder and 2 picks the wrapped grid.
        if (type.equalsIgnoreCase(ExploreArtistsFragment.class.getSimpleName()) && gridLayoutManager != null && gridLayoutManager.getSpanCount() == 1) {

            return 1;

        } else {
            // Favorites and Overview types always land here, so in onCreateViewHolder they always
            // get the wrapped grid.
            return 2;
        }
    }

    /**
     * The Album type always inflates the cast layout and ignores viewType; Explore, Favorites and
     * Overview choose by viewType; any other type gets the fixed grid.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (type.equalsIgnoreCase(AlbumFragment.class.getSimpleName())) {
            view = AppStrings.inflate(parent, R.layout.adapter_artist_cast, parent, false);
            return new ArtistViewHolder(view);
        } else if (type.equalsIgnoreCase(ExploreArtistsFragment.class.getSimpleName()) || type.equalsIgnoreCase(FavoritesFragment.class.getSimpleName()) || type.equalsIgnoreCase(ArtistOverviewFragment.class.getSimpleName())) {
            if (viewType == 1) {
                view = AppStrings.inflate(parent, R.layout.adapter_artist_linear, parent, false);

            } else {
                view = AppStrings.inflate(parent, R.layout.adapter_artist_grid_wrap, parent, false);
            }
        } else {
            view = AppStrings.inflate(parent, R.layout.adapter_artist_grid_fixed, parent, false);
        }
        return new ArtistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (type.equalsIgnoreCase(ExploreArtistsFragment.class.getSimpleName()) || type.equalsIgnoreCase(ArtistOverviewFragment.class.getSimpleName())) {
            // When the last row binds, bottom padding of the menu peek height is added so that row
            // can scroll clear of it; the padding is never removed afterwards.
            if (position == items.size() - 1) {
                recyclerView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.bottom_menu_peek_height));
            }
        }

        ArtistViewHolder artistViewHolder = (ArtistViewHolder) holder;
        final Artist artist = items.get(position);
        artistViewHolder.titleView.setText(artist.name);
        String castType = items.get(position).castType;
        // An empty castType clears castView. "S" and
        // "CL" share the singer label, and unknown codes get the generic artist label.
        if (!TextUtils.isEmpty(castType)) {
            switch (castType) {
                case "IN":
                    artistViewHolder.castView.setText(R.string.instrumentalist);
                    break;
                case "S":
                case "CL":
                    artistViewHolder.castView.setText(R.string.singer);
                    break;
                case "MD":
                    artistViewHolder.castView.setText(R.string.music_dir);
                    break;
                case "A":
                    artistViewHolder.castView.setText(R.string.actor);
                    break;
                case "AC":
                    artistViewHolder.castView.setText(R.string.actress);
                    break;
                case "D":
                    artistViewHolder.castView.setText(R.string.deity);
                    break;
                case "HI":
                    artistViewHolder.castView.setText(R.string.hindustani);
                    break;
                case "L":
                    artistViewHolder.castView.setText(R.string.lyricist);
                    break;
                default:
                    artistViewHolder.castView.setText(R.string.activity_artist);
                    break;
            }
        } else {
            artistViewHolder.castView.setText("");
        }
        // A missing image URL shows the default picture directly; otherwise Glide shows that
        // picture while loading and if the load fails.
        if (!TextUtils.isEmpty(artist.profileImg))
            LocaleHelper.glide(context).load(artist.profileImg).placeholder(R.drawable.img_default_artist)
                    .error(R.drawable.img_default_artist).into(artistViewHolder.imageView);
        else
            artistViewHolder.imageView.setImageResource(R.drawable.img_default_artist);
        // A fresh listener on each bind carries this row's artist, so a recycled row never opens
        // the artist it showed before.
        artistViewHolder.itemView.setOnClickListener(new ArtistHomeClickListener(ArtistAdapter.this, artist));
    }

    public void setItems(ArrayList<Artist> items) {
        // Passing the same list object does nothing. An ArtistFilter that already exists is
        // pointed at the new list.
        if (this.items != items) {
            this.items = items;
            this.filteredItems = items;
            if (filter != null) {
                filter.items = items;
            }
            // Any active filter result is dropped: items is reset to the new full list and all
            // rows rebind.
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and reused; it starts over filteredItems, the full list, and setItems later
        // swaps the list it searches.
        if (filter == null) {
            filter = new ArtistFilter(filteredItems, this);
        }
        return filter;
    }

    /**
     * Looks up the title, cast and image views once per inflated row; onBindViewHolder writes to
     * all three, so every layout chosen in onCreateViewHolder needs these ids.
     */
    public static class ArtistViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, castView;
        public CircleImageView imageView;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_artist_title);
            castView = itemView.findViewById(R.id.tv_artist_cast);
            imageView = itemView.findViewById(R.id.iv_artist_image);
        }
    }

    public static class ArtistFilter extends Filter {
        public ArtistAdapter adapter;
        /**
         * List that performFiltering searches; it stays the full list even after publishResults
         * narrows adapter.items.
         */
        public ArrayList<Artist> items;

        public ArtistFilter(ArrayList<Artist> items, ArtistAdapter adapter) {
            this.adapter = adapter;
            this.items = items;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                String key = constraint.toString().toLowerCase();
                ArrayList<Artist> filterList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).name.toLowerCase().contains(key)) {
                        filterList.add(items.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = items.size();
                results.values = items;
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list changes; filteredItems is untouched, so the next query again
            // searches every artist.
            adapter.items = (ArrayList<Artist>) results.values;
            adapter.notifyDataSetChanged();
        }
    }


}
