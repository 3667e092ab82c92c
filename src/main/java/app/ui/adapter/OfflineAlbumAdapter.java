/*
 * Lists downloaded albums in a RecyclerView and filters them by name. Each bound row shows the
 * album art through Glide or a default square, the title, and a song count or fallback text. Each
 * row also gets a listener that opens the album and a delete listener given the row position. The
 * adapter keeps two references: albums is what is shown and allAlbums is what AlbumFilter
 * searches; the filter swaps albums for its result and refreshes the list. A scroll listener sets
 * the loading flag when the last visible row nears the end.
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

import java.util.ArrayList;

import app.util.AppStrings;
import app.util.LocaleHelper;
import app.download.IntStringCallback;
import app.music.model.Album;
import app.playlist.AppLogger;
import ralrorix.taala.android.R;

public class OfflineAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {
    public RecyclerView recyclerView;
    public Context context;
    public boolean loading = false;
    public int totalItemCount = 0;
    public int lastVisibleItem;
    public int visibleThreshold = 10;
    /**
     * albums is the list being displayed and may be a filtered list; allAlbums is the list given
     * to the constructor and is what the filter searches, so clearing the query brings every album
     * back.
     */
    public ArrayList<Album> albums,allAlbums;
    public IntStringCallback listener;
    /**
     * Created on the first getFilter call and then reused.
     */
    public AlbumFilter filter;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Only the last row's bind adds bottom padding equal to the player peek height. The
        // padding then stays.
        if (position == albums.size()-1){
            recyclerView.setPadding(0,0,0,context.getResources().getDimensionPixelSize(R.dimen.bottom_padding_with_player_menu_peek_height));
        }

        // The item comes from albums, so after filtering, position indexes the filtered list, not
        // allAlbums.
        final Album item = albums.get(position);
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;

        //load album image
        try{
            // Non-empty art URLs load with the default square as placeholder, fallback and error
            // image. A 30% size thumbnail is shown first, with no crossfade, and only the fetched
            // source data is cached on disk.
            if (!TextUtils.isEmpty(item.albumArt)){
                LocaleHelper.glide(context)
                        .load(item.albumArt)
                        .placeholder(R.drawable.img_default_square)
                        .fallback(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .thumbnail(.3f).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(albumViewHolder.thumb);
            } else {
                // Clearing cancels any Glide request still tied to this recycled view, so an
                // earlier row's image cannot land over the default set next.
                LocaleHelper.glide(context).clear(albumViewHolder.thumb);
                albumViewHolder.thumb.setImageResource(R.drawable.img_default_square);
            }
        }catch (Exception ex){
            // Image errors are only logged; the row still gets its text and listeners.
            AppLogger.logException(ex);
        }

        // An empty name leaves the text view untouched, so a recycled row keeps whatever title it
        // showed before.
        if (!TextUtils.isEmpty(item.albumName)){
            albumViewHolder.albumTitle.setText(item.albumName);
        }

        // A non-zero count uses the song plural resource with the number filled in, e.g. 1 takes
        // the singular form and 12 the plural. A count of zero shows musicEn as text instead.
        if (item.songCount!=0){
            albumViewHolder.albumDesc.setText((context.getResources().getQuantityString(R.plurals.song, item.songCount,item.songCount)));
        }else albumViewHolder.albumDesc.setText(""+item.musicEn);

        albumViewHolder.itemView.setOnClickListener(new AlbumDetailsClickListener2(this,item));
        // The delete listener gets the bind-time position, which indexes the current albums list
        // rather than allAlbums.
        albumViewHolder.deleteButton.setOnClickListener(new DeleteDownloadedAlbumClickListener(this,position,item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AlbumViewHolder(AppStrings.inflate(viewGroup, R.layout.adapter_offline_album, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * albums and allAlbums start as the same list object; category is accepted but not stored.
     */
    public OfflineAlbumAdapter(Context context,ArrayList<Album> albums, RecyclerView recyclerView, String category,IntStringCallback listener) {
        this.context=context;
        this.albums = albums;
        this.allAlbums = albums;
        this.recyclerView = recyclerView;
        this.listener = listener;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Example: with 40 items and row 30 the last visible, 40 <= 30 + 10 holds, so
                // loading turns true; with row 29 last visible it stays false. The cast requires a
                // LinearLayoutManager.
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    loading = true;
                }
            }
        });
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView albumTitle, albumDesc;
        public ImageView thumb,deleteButton;
        public AlbumViewHolder(View view) {
            super(view);
            albumTitle = view.findViewById(R.id.tv_album_title);
            albumDesc= view.findViewById(R.id.tv_album_desc);
            thumb=view.findViewById(R.id.iv_album_thumb);
            deleteButton = view.findViewById(R.id.iv_delete);
        }
    }

    @Override
    public Filter getFilter() {
        // Built lazily from allAlbums, so the filter keeps the list reference the adapter held at
        // that first call.
        if (filter == null)
            filter=new AlbumFilter(allAlbums,this);
        return filter;
    }

    public static class AlbumFilter extends Filter
    {
        public OfflineAlbumAdapter adapter;
        public ArrayList<Album> original_albums;


        public AlbumFilter(ArrayList<Album> allAlbums, OfflineAlbumAdapter adapter) {
            super();
            this.adapter=adapter;
            this.original_albums =allAlbums;

        }
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // A null or empty query returns the original list itself, not a copy.
            if (constraint == null || constraint.length() <= 0)
            {
                results.count = original_albums.size();
                results.values = original_albums;

            }else
            {
                // Matching is a case-insensitive substring test on the album name: query "Love"
                // keeps "Endless love songs" and drops "Loud".
                String type = constraint.toString().toLowerCase();

                ArrayList<Album> filter = new ArrayList<>();

                for (int i=0;i<original_albums.size();i++)
                {

                    if (original_albums.get(i).albumName.toLowerCase().contains(type))
                        filter.add(original_albums.get(i));
                }
                results.count = filter.size();
                results.values = filter;
            }
            return results;
        }
        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread after filtering; replacing albums leaves allAlbums untouched,
            // and the full refresh redraws every row from the new list.
            adapter.albums= (ArrayList<Album>) filterResults.values;
            adapter.notifyDataSetChanged();
        }
    }
}
