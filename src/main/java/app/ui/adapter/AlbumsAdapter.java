/*
 * Shows albums in a RecyclerView in one of three layouts chosen by the source string, with
 * filtering by name and paging. The scroll listener added in the constructor calls
 * loadMoreListener when the last visible row comes within visibleThreshold of the end.
 * onCreateViewHolder and onBindViewHolder both branch on source, so the holder type they expect
 * has to agree. items is what is shown and allItems the full list: AlbumFilter narrows items, and
 * setItems replaces both. Row taps and buttons get small listener objects that capture the adapter
 * and the album.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.util.LocaleHelper;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.AlbumsExploreActivity;
import app.album.ArtistOverviewFragment;
import app.util.AppStrings;
import app.playlist.ShowErrorToastCallback;
import app.playlist.FavoriteToggleHandler;
import app.playlist.AppLogger;
import app.playlist.FavouritesHelper;
import app.playlist.DateUtils;
import app.playlist.MusicUtils;
import app.playlist.ToastHelper;
import app.playlist.UserPrefs;
import app.music.model.Album;
import app.ui.callback.Action;
import api.ApiParams;
import api.RequestManager;

public class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Unfiltered list; the constructor and setItems point it at the same list object as items.
     */
    public ArrayList<Album> allItems;
    /**
     * Compared case-insensitively with the simple names of AlbumsExploreActivity and
     * ArtistOverviewFragment; any other value gets the fixed album layout.
     */
    public String source;
    /**
     * List currently shown; getItemCount and onBindViewHolder read it, and AlbumFilter replaces it
     * with its results.
     */
    public ArrayList<Album> items;
    /**
     * Set to true after a load-more request; while it stays true, scrolling requests no further
     * pages.
     */
    public boolean isLoading = false;
    /**
     * Holds the last visible position, as set by the scroll listener, not the first.
     */
    public int firstVisibleItem = 0;
    public int totalItemCount = 0;
    /**
     * How many rows before the end the next page is asked for.
     */
    public int visibleThreshold = 10;
    public Action loadMoreListener;
    public Context context;
    public RecyclerView recyclerView;
    public AlbumFilter filter;

    public AlbumsAdapter(Context context, ArrayList<Album> objects, RecyclerView recyclerView, String str) {
        this.context = context;
        this.items = objects;
        this.allItems = objects;
        this.source = str;
        this.recyclerView = recyclerView;
        // The layout manager must be a LinearLayoutManager or a subclass of it, because onScrolled
        // casts it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Asks for the next page once the list is scrolled close to its end
            @Override
            public void onScrolled(RecyclerView recyclerView2, int i, int i2) {
                AlbumsAdapter adapter = AlbumsAdapter.this;
                adapter.totalItemCount = recyclerView2.getLayoutManager().getItemCount();
                AlbumsAdapter albumsAdapter = AlbumsAdapter.this;
                albumsAdapter.firstVisibleItem = ((LinearLayoutManager) recyclerView2.getLayoutManager()).findLastVisibleItemPosition();

                AlbumsAdapter adapter2 = AlbumsAdapter.this;
                // Example: with 30 items, threshold 10 and last visible position 20, 30 <= 30
                // holds, so a page is requested; at position 19, 30 <= 29 fails. The flag is set
                // even when no listener is registered.
                if (!adapter2.isLoading && adapter2.totalItemCount <= adapter2.firstVisibleItem + adapter2.visibleThreshold) {
                    Action callback = adapter2.loadMoreListener;
                    if (callback != null) {
                        callback.execute();
                    }
                    AlbumsAdapter.this.isLoading = true;
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        // Created once on first use over the list allItems held then; a later setItems does not
        // change what this filter searches.
        if (filter == null) {
            filter = new AlbumFilter(this.allItems, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        TextView favouriteView;
        String albumId;
        // For these two sources the whole list gets bottom padding of bottom_menu_peek_height when
        // the last position binds. The padding then stays.
        if (this.source.equalsIgnoreCase(ArtistOverviewFragment.class.getSimpleName()) || this.source.equalsIgnoreCase(AlbumsExploreActivity.class.getSimpleName())) {
            if (i == this.items.size() - 1) {
                this.recyclerView.setPadding(0, 0, 0, this.context.getResources().getDimensionPixelSize(R.dimen.bottom_menu_peek_height));
            }
        }
        final Album album = this.items.get(i);
        // Explore rows use RadioViewHolder with action buttons; this cast matches
        // onCreateViewHolder, which makes that holder for the same source.
        if (this.source.equalsIgnoreCase(AlbumsExploreActivity.class.getSimpleName())) {
            final RadioViewHolder radioViewHolder = (RadioViewHolder) viewHolder;
            // One try covers the whole row, so a failure part way logs the exception and leaves
            // the remaining fields and listeners as the recycled view had them.
            try {
                // The image is requested only for a non-empty art URL, with the default square as
                // placeholder and error image; an empty URL shows the default square.
                if (!TextUtils.isEmpty(album.albumArt)) {
                    LocaleHelper.glide(this.context).load(album.albumArt).placeholder(R.drawable.img_default_square).fallback(R.drawable.img_default_square).error(R.drawable.img_default_square).thumbnail(0.3f).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(radioViewHolder.image);
                } else {
                    LocaleHelper.glide(this.context).load(R.drawable.img_default_square).into(radioViewHolder.image);
                }
                favouriteView = radioViewHolder.favouriteButton;
                albumId = album.albumId;
                // Passing true only draws the filled or empty heart from FavouritesHelper; no
                // request is sent.
                updateFavouriteState(albumId, true, favouriteView);
                // Empty fields are skipped, not cleared, so a recycled row keeps its old text for
                // them.
                if (!TextUtils.isEmpty(album.albumName)) {
                    radioViewHolder.title.setText(album.albumName);
                }
                if (!TextUtils.isEmpty(album.music)) {
                    radioViewHolder.desc.setText(MusicUtils.toTitleCase(album.music));
                }
                if (!TextUtils.isEmpty(album.language)) {
                    // The language field goes through languageCodesToNames and then title case
                    // before display.
                    radioViewHolder.favCount.setText(MusicUtils.toTitleCase(MusicUtils.languageCodesToNames(album.language)));
                }
                // Each listener gets the album of this position at bind time; the favourite
                // button's listener also receives the holder.
                radioViewHolder.itemView.setOnClickListener(new AlbumDetailsClickListener(this, album));
                radioViewHolder.playButton.setOnClickListener(new AlbumPlayClickListener2(this, album));
                radioViewHolder.shareButton.setOnClickListener(new AlbumShareClickListener(this, album));
                radioViewHolder.whatsappButton.setOnClickListener(new SongClickListener(this, album));
                radioViewHolder.addToButton.setOnClickListener(new AlbumShareClickListener2(this, album));
                radioViewHolder.downloadButton.setOnClickListener(new AlbumShareOnClickListener(this, album));
                radioViewHolder.favouriteButton.setOnClickListener(new AlbumPlayClickListener(this, album, radioViewHolder));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            // Explore rows stop here; the plain album binding below is for the other sources.
            return;
        }
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
        // Only image loading is guarded here; the title, music text and click listener are still
        // set if loading fails.
        try {
            if (!TextUtils.isEmpty(album.albumArt)) {
                LocaleHelper.glide(this.context).load(album.albumArt).placeholder(R.drawable.img_default_square).fallback(R.drawable.img_default_square).error(R.drawable.img_default_square).thumbnail(0.3f).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(albumViewHolder.image);
            } else {
                LocaleHelper.glide(this.context).load(R.drawable.img_default_square).into(albumViewHolder.image);
            }
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
        if (!TextUtils.isEmpty(album.albumName)) {
            albumViewHolder.title.setText(album.albumName);
        }
        if (!TextUtils.isEmpty(album.music)) {
            albumViewHolder.music.setText(album.music);
        }
        albumViewHolder.itemView.setOnClickListener(new AlbumDetailClickListener(this, album));
    }

    public void setItems(ArrayList<Album> arrayList) {
        // Passing the list already shown does nothing, so changes made in place to that list need
        // their own notify call. A new list also replaces allItems and any filtered result on
        // screen.
        if (this.items != arrayList) {
            this.items = arrayList;
            this.allItems = arrayList;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Same source tests as onBindViewHolder: explore gets the radio layout, the artist
        // overview a wrap-size album layout, everything else the fixed-size album layout.
        if (this.source.equalsIgnoreCase(AlbumsExploreActivity.class.getSimpleName())) {
            return new RadioViewHolder(AppStrings.inflate(viewGroup, R.layout.adapter_radio_list, viewGroup, false));
        }
        if (this.source.equalsIgnoreCase(ArtistOverviewFragment.class.getSimpleName())) {
            return new AlbumViewHolder(AppStrings.inflate(viewGroup, R.layout.adapter_album_wrap, viewGroup, false));
        }
        return new AlbumViewHolder(AppStrings.inflate(viewGroup, R.layout.adapter_album_fixed, viewGroup, false));
    }

    /**
     * Matches album names against a query over the list it was built with and writes the result
     * into the adapter's items.
     */
    public static class AlbumFilter extends Filter {
        public AlbumsAdapter adapter;
        public ArrayList<Album> sourceItems;

        public AlbumFilter(ArrayList<Album> objects, AlbumsAdapter albumsAdapter) {
            this.adapter = albumsAdapter;
            this.sourceItems = objects;
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // A null or empty query returns the source list itself, so items points at the same
            // object as the source again.
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.count = this.sourceItems.size();
                filterResults.values = this.sourceItems;
            } else {
                // Case-insensitive substring match: the query "Rock" becomes "rock" and keeps an
                // album named "Soft Rocks" but not "Jazz".
                String lowerCase = charSequence.toString().toLowerCase();
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < this.sourceItems.size(); i++) {
                    if (this.sourceItems.get(i).albumName.toLowerCase().contains(lowerCase)) {
                        arrayList.add(this.sourceItems.get(i));
                    }
                }
                filterResults.count = arrayList.size();
                filterResults.values = arrayList;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // Runs on the main thread after performFiltering; only items changes, so allItems
            // keeps the full list for the next query.
            this.adapter.items = (ArrayList) filterResults.values;
            this.adapter.notifyDataSetChanged();
        }
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView music;
        public TextView title;

        public AlbumViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.adapter_album_title);
            this.music = (TextView) view.findViewById(R.id.adapter_album_music);
            this.image = (ImageView) view.findViewById(R.id.adapter_album_image);
            ImageView imageView = (ImageView) view.findViewById(R.id.adapter_album_more);
        }
    }

    /**
     * Holder for explore rows: art, title, description, language text and six action buttons.
     */
    public static class RadioViewHolder extends RecyclerView.ViewHolder {
        public TextView desc;
        public TextView favCount;
        public TextView favouriteButton;
        public ImageView image;
        public TextView playButton;
        public TextView shareButton;
        public TextView title;
        public TextView whatsappButton;

        public TextView addToButton, downloadButton;

        public RadioViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.adapter_radio_image);
            this.title = (TextView) view.findViewById(R.id.adapter_radio_title);
            this.desc = (TextView) view.findViewById(R.id.adapter_radio_desc);
            this.favCount = (TextView) view.findViewById(R.id.adapter_radio_fav_count);
            this.playButton = (TextView) view.findViewById(R.id.adapter_radio_play);
            this.shareButton = (TextView) view.findViewById(R.id.tv_share);
            this.whatsappButton = (TextView) view.findViewById(R.id.tv_whatsapp);
            this.addToButton = (TextView) view.findViewById(R.id.tv_add_to);
            // The download button is made visible each time a holder is created.
            this.downloadButton = (TextView) view.findViewById(R.id.tv_download); downloadButton.setVisibility(View.VISIBLE);
            this.favouriteButton = (TextView) view.findViewById(R.id.tv_favorite);
        }
    }

    /**
     * Draws or toggles the album's favourite state on textView, with the heart placed above the
     * text. With z true it only draws the heart. With z false, an album already in favourites gets
     * the filled heart and a toast; otherwise an add-favourite request is queued, and
     * FavoriteToggleHandler, holding the same album id and view, handles the response.
     */
    public final void updateFavouriteState(final String albumId, boolean z, final TextView textView) {
        if (z) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, FavouritesHelper.isAlbumFavourite(albumId) ? this.context.getResources().getDrawable(R.drawable.ic_favorite_fill_dark) : this.context.getResources().getDrawable(R.drawable.ic_favorite_empty_dark), null, null);
        } else if (FavouritesHelper.isAlbumFavourite(albumId)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, this.context.getResources().getDrawable(R.drawable.ic_favorite_fill_dark), null, null);
            Context context = this.context;
            ToastHelper.showLongToast(context, context.getResources().getString(R.string.already_favorites));
        } else {
            Context context2 = this.context;
            // These checks fail fast on a null context, album id or view before the request is
            // built.
            Intrinsics.checkNotNullParameter(context2, "mContext");
            Intrinsics.checkNotNullParameter(albumId, "albumId");
            Intrinsics.checkNotNullParameter(textView, "tvFavorite");
            // The request carries the album id, the user's rguid as "ip", the app name and a Unix
            // timestamp as "rnd"; a failure shows an error toast through ShowErrorToastCallback.
            ApiParams apiParams = new ApiParams("https://api1.music-service.example/userfav-album", String.class, false);
            apiParams.addParam("albumid", albumId);
            apiParams.addParam("ip", UserPrefs.getRguid());
            apiParams.addParam("appname", "taala");
            apiParams.addParam("rnd", DateUtils.getUnixTimestamp());
            apiParams.responseListener = new FavoriteToggleHandler(albumId, context2, textView);
            apiParams.errorListener = new ShowErrorToastCallback(context2);
            RequestManager.getInstance().add2(apiParams, "API_ADD_ALBUM_TO_FAVOURITE");
        }
    }
}
