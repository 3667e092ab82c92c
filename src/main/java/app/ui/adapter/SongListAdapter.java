/*
 * Shows songs in editable rows with a title filter, tap and long-press selection and per-row
 * download state. songs is the shown list and allSongs the full one that SongFilter searches;
 * publishResults replaces only songs. Selection lives in selectedIds keyed by song id, and
 * toggleSelection records selectedPosition so the next bind of that row animates the change in
 * updateSelection, while other binds just set the final look. For premium users each bind
 * subscribes to the holder's download cache to reflect download state; other users get an add-song
 * click on the download icon.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tonyodev.fetch2core.FetchCoreUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import app.music.model.Song;
import app.playlist.CardFlipAnimator;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;
import app.offline.OfflineUtils;
import app.ui.callback.Flag;
import app.ui.callback.Tag;
import app.ui.holder.AddSongClickListener;
import app.ui.holder.DownloadStateObserver2;
import app.ui.holder.SongHolder;

import app.util.LocaleHelper;
import ralrorix.taala.android.R;

public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Tag, Filterable {
    /**
     * Set by the scroll check once the last visible row is within threshold of the end; nothing in
     * this class clears it or starts a load.
     */
    public boolean loadingMore = false;
    public Context context;
    public ArrayList<Song> songs;
    public int firstVisible;
    public int totalItemCount = 0;
    public int threshold = 10;
    public SongFilter filter;
    /**
     * Full list given to the constructor; SongFilter searches it, so narrowing songs never loses
     * rows.
     */
    public ArrayList<Song> allSongs;
    public Flag listener;


    public boolean hasSelection = false;
    public RecyclerView recyclerView;
    public boolean showThumbnails = true;

    /**
     * Selected song ids mapped to true; deselecting deletes the key, so only selected songs are
     * present, and keying by id keeps selections across filtering.
     */
    public SparseBooleanArray selectedIds = new SparseBooleanArray();
    /**
     * Row whose selection was just toggled, or -1; updateSelection animates only that row and then
     * resets this.
     */
    public int selectedPosition = -1;


    /**
     * The RecyclerView is used only for the scroll check; the recyclerView field stays null unless
     * assigned from outside, and while null the padding step in onBindViewHolder is skipped.
     */
    public SongListAdapter(Context context, ArrayList<Song> songs,
                           RecyclerView recyclerView) {
        this.context = context;
        this.songs = songs;
        this.allSongs = songs;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Example: with 30 rows and the last visible position at 20, 30 <= 20 + 10 sets
                // loadingMore; the layout manager must be a LinearLayoutManager or a subclass.
                if (!loadingMore && (totalItemCount <= (firstVisible + threshold))) {
                    loadingMore = true;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_song_row_editable, parent, false);
        return new SongHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SongHolder songHolder = (SongHolder) holder;
        // A -1 position leaves the recycled row as it was.
        if (position == -1) {
            return;
        }

        // Binding the last row adds bottom padding of the player peek height; the padding then
        // stays.
        if (recyclerView != null) {
            if (position == songs.size() - 1) {
                recyclerView.setPadding(0, 0, 0, context.getResources()
                        .getDimensionPixelSize(R.dimen.bottom_player_peek_height));
            }
        }

        Song song = songs.get(position);

        if (UserPrefs.isPremiumState()) {
            // ids of every download request this song may have been queued under
            int qualityId = FetchCoreUtils.getUniqueId(MusicUtils.buildDownloadUrl(song.mediaUrl, song.encrypted),
                    OfflineUtils.getMusicPath(song.getSongIdString()));
            int downloadId = FetchCoreUtils.getUniqueId(MusicUtils.toDownloadUrl(song.mediaUrl),
                    OfflineUtils.getMusicPath(song.getSongIdString()));
            int mediaId = FetchCoreUtils.getUniqueId(song.mediaUrl, OfflineUtils.getMusicPath(song.getSongIdString()));
            int mediaIdCopy = FetchCoreUtils.getUniqueId(song.mediaUrl, OfflineUtils.getMusicPath(song.getSongIdString()));
            ArrayList<Integer> downloadIds = new ArrayList<>();
            downloadIds.add(qualityId);
            downloadIds.add(downloadId);
            downloadIds.add(mediaId);
            downloadIds.add(mediaIdCopy);
            // The cache lookup runs on the io scheduler, and DownloadStateObserver2 receives the
            // result on the main thread.
            songHolder.cache.getDownloads(downloadIds).asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DownloadStateObserver2(songHolder, context, song));
        } else {
            // Non-premium rows get no download-state lookup; a tap on the download icon goes to
            // AddSongClickListener instead.
            songHolder.downloadIcon.setOnClickListener(
                    new AddSongClickListener(songHolder, context, song));
        }

        // Rows are recycled, so background, thumbnail visibility and icon states are set on every
        // bind rather than kept from the previous song.
        songHolder.rootContainer.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        songHolder.title.setText(song.songTitle);
        songHolder.album.setText(song.singers);
        if (showThumbnails) {
            songHolder.thumb.setVisibility(View.VISIBLE);
            // A cover image already on disk is preferred over the remote album thumbnail; both
            // loads show a 30% size preview first and cache the source data on disk.
            if (new File(OfflineUtils.getImagePath(song.getSongIdString())).exists()) {
                LocaleHelper.glide(context).load(OfflineUtils.getImagePath(song.getSongIdString())).placeholder(R.drawable.img_default_square)
                        .fallback(R.drawable.img_default_square).error(R.drawable.img_default_square).thumbnail(0.3f)
                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(songHolder.thumb);
            } else {
                LocaleHelper.glide(context).load(song.albumThumb).placeholder(R.drawable.img_default_square)
                        .fallback(R.drawable.img_default_square).error(R.drawable.img_default_square).thumbnail(0.3f)
                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(songHolder.thumb);
            }
        } else {
            songHolder.thumb.setVisibility(View.INVISIBLE);
        }
        // Listeners are recreated on each bind so each carries this row's holder and song.
        songHolder.checkBox.setOnClickListener(new DownloadTrackClickListener(this, songHolder, song));
        songHolder.thumb.setOnClickListener(new DownloadClickListener(this, songHolder, song));
        songHolder.itemView.setOnClickListener(new DownloadSelectClickListener(this, songHolder, song));
        songHolder.itemView.setOnLongClickListener(new SelectionLongClickListener(this, songHolder, song));
        songHolder.moreMenu.setOnClickListener(new SelectModeClickListener(this, songHolder));
        songHolder.downloadIcon.setVisibility(View.VISIBLE);
        songHolder.checkBox.setVisibility(View.GONE);
        songHolder.moreMenu.setVisibility(View.VISIBLE);
        selectedIds.get(song.songId, false);
        // Applies selectedIds to the thumbnail and check icon, animating only if this row was just
        // toggled.
        updateSelection(songHolder, position);
        songHolder.downloadIcon.setVisibility(View.VISIBLE);
        songHolder.moreMenu.setImageResource(R.drawable.ic_more_secondary_small);
        songHolder.moreMenu.setOnTouchListener(NoOpTouchListener.INSTANCE);
        songHolder.moreMenu.setOnClickListener(NoOpClickListener.INSTANCE);
    }



    @Override
    public int getItemCount() {
        // Counts songs, the possibly filtered list, so filtering shrinks the row count.
        return songs.size();
    }

    /**
     * Two paths: the row just toggled flips between thumbnail and check icon and clears
     * selectedPosition; any other bind snaps to the end state with rotations reset, the thumbnail
     * at alpha 0 when selected and the check icon shown only then. Example: toggleSelection(4) on
     * an unselected song stores its id and sets selectedPosition to 4, and the rebind of row 4
     * shows the icon and flips to it.
     */
    public void updateSelection(SongHolder holder, int position) {
        boolean selected = selectedIds.get(songs.get(position).songId, false);
        if (selectedPosition == position) {
            if (selected) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
                CardFlipAnimator.flip(context, holder.thumb, holder.selectedIcon, false);
            } else {
                CardFlipAnimator.flip(context, holder.thumb, holder.selectedIcon, true);
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }
            // Cleared so later rebinds of this row, such as on scroll, do not replay the flip.
            selectedPosition = -1;
        } else {
            holder.thumb.setRotationY(0f);
            holder.thumb.setAlpha(selected ? 0f : 1f);
            holder.selectedIcon.setRotationY(0f);
            holder.selectedIcon.setAlpha(1f);
            holder.selectedIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * position indexes songs, the shown list, but the state is stored by song id;
     * notifyItemChanged makes updateSelection run for just this row.
     */
    public void toggleSelection(int position) {
        boolean selection = selectedIds.get(songs.get(position).songId, false);
        if (selection) {
            selectedIds.delete(songs.get(position).songId);
        } else {
            selectedIds.put(songs.get(position).songId, true);
        }
        selectedPosition = position;
        notifyItemChanged(position);
    }

    @Override
    public Filter getFilter() {
        // Built once on first use, over allSongs.
        if (filter == null)
            filter = new SongFilter(allSongs, this);

        return filter;
    }

    /**
     * Keeps its own adapter reference; its songs is the full list to search, separate from the
     * adapter's shown songs.
     */
    public class SongFilter extends Filter {
        public SongListAdapter adapter;
        public ArrayList<Song> songs;

        public SongFilter(ArrayList<Song> filteredSongs, SongListAdapter adapter) {
            this.adapter = adapter;
            this.songs = filteredSongs;
        }


        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                String key = constraint.toString().toLowerCase();
                ArrayList<Song> filterList = new ArrayList<>();
                for (int i = 0; i < songs.size(); i++) {

                    if (songs.get(i).songTitle.toLowerCase().contains(key)) {
                        filterList.add(songs.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = songs.size();
                results.values = songs;
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Only the adapter's shown list is replaced; allSongs keeps every song for the next
            // query, and selections survive because they are keyed by song id.
            adapter.songs = (ArrayList<Song>) results.values;
            adapter.notifyDataSetChanged();
        }
    }


}
