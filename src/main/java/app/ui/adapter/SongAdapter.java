/*
 * RecyclerView adapter for song rows showing title with duration, singers and music credits,
 * artwork, a like button and a download control; it also asks for more items as the list nears its
 * end. The constructor attaches a scroll listener that calls loadMoreListener when the last
 * visible row comes within visibleThreshold of the item count, then sets isLoading. For premium
 * users each bind looks up the song's existing downloads through Fetch and hands them to
 * DownloadStateBinder; for other users the download icon gets a QueueSongClickListener. The source
 * string decides the row width, whether artwork shows and whether the list gets bottom padding.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2core.Extras;
import com.tonyodev.fetch2core.FetchCoreUtils;
import com.tonyodev.fetch2rx.RxFetch;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.album.AlbumFragment;
import app.album.ArtistOverviewFragment;
import app.album.HomeFragment;
import app.music.model.Song;
import app.listener.PlayerBaseActivity;
import app.offline.OfflineUtils;
import app.playlist.FavouritesHelper;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;
import app.ui.callback.Action;
import app.util.AppStrings;
import app.util.LocaleHelper;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.CollectionTrackListActivity;
import ralrorix.taala.android.activity.InstrumentTracksActivity;
import ralrorix.taala.android.singleton.App;

public class SongAdapter extends RecyclerView.Adapter {
    public ArrayList<Song> items;
    public Context context;
    public RecyclerView recyclerView;
    public Action loadMoreListener;
    /**
     * Refreshed from the layout manager on every scroll event, together with totalItemCount.
     */
    public int lastVisibleItem;
    /**
     * Set once a load-more request goes out; while it is true, scrolling makes no further
     * requests, and nothing in this class sets it back to false.
     */
    public boolean isLoading = false;
    /**
     * Simple class name of the hosting screen, compared case-insensitively with HomeFragment,
     * AlbumFragment, ArtistOverviewFragment, CollectionTrackListActivity and
     * InstrumentTracksActivity; it must be non-null because equalsIgnoreCase is called on it.
     */
    public String source;
    public int totalItemCount = 0;
    /**
     * Number of rows before the end at which a load-more request fires.
     */
    public int visibleThreshold = 10;

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_STATE = 0;
        /**
         * Each holder takes the app-wide Fetch instance when it is built; onBindViewHolder queries
         * it for download state.
         */
        public RxFetch fetch = App.instance.getFetchInstance();
        public ConstraintLayout container;
        public LikeButton likeButton;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView moreMenuView;
        public ImageView downloadView;
        public ImageView thumbView;

        /**
         * Starts an offline download of a single song by wrapping it in a one-item list for
         * OfflineUtils.startDownload; context must be a PlayerBaseActivity, or the cast throws
         * ClassCastException.
         */
        public static void downloadSong(SongViewHolder songViewHolder, Context context, Song song) {
            ArrayList<Song> arrayList = new ArrayList<>();
            arrayList.add(song);
            OfflineUtils.startDownload((PlayerBaseActivity) context, arrayList);
        }

        /**
         * context and source are used only to choose the row width; every view lookup expects the
         * adapter_song layout.
         */
        public SongViewHolder(Context context, String source, View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_song_title);
            this.subtitleView = (TextView) view.findViewById(R.id.tv_artist_subtitle);
            this.moreMenuView = (ImageView) view.findViewById(R.id.iv_song_more_menu);
            this.downloadView = (ImageView) view.findViewById(R.id.iv_download);
            this.thumbView = (ImageView) view.findViewById(R.id.iv_song_thumb);
            this.likeButton = (LikeButton) view.findViewById(R.id.iv_song_add_to_fav);
            this.container = (ConstraintLayout) view.findViewById(R.id.container_song);
            // Rows built for HomeFragment get a fixed width from trending_width instead of the
            // width in the layout.
            if (source.equalsIgnoreCase(HomeFragment.class.getSimpleName())) {
                ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.trending_width);
                this.container.setLayoutParams(layoutParams);
            }
        }
    }

    public SongAdapter(Context context, ArrayList<Song> arrayList, RecyclerView recyclerView, String str) {
        this.context = context;
        this.items = arrayList;
        this.recyclerView = recyclerView;
        this.source = str;
        // Registered once per adapter on the RecyclerView given here; the layout manager must be a
        // LinearLayoutManager because of the cast in onScrolled.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                // Example: with 30 items and visibleThreshold 10, scrolling until position 20 is
                // the last visible gives 30 <= 20 + 10 and triggers a load; at position 19 it
                // gives 30 <= 29 and does not.
                SongAdapter.this.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                SongAdapter.this.lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Asks for more items once, when scrolling comes within the threshold of the end
                if (!SongAdapter.this.isLoading && SongAdapter.this.totalItemCount <= SongAdapter.this.lastVisibleItem + SongAdapter.this.visibleThreshold) {
                    Action action = SongAdapter.this.loadMoreListener;
                    // loadMoreListener may be null; isLoading is still set in that case, and no
                    // request is made.
                    if (action != null) {
                        action.execute();
                    }
                    SongAdapter.this.isLoading = true;
                }
            }
        });
    }

    public void setItems(ArrayList<Song> arrayList) {
        // The comparison is by reference, so passing the same list object again, even after its
        // contents change, does not notify the RecyclerView.
        if (this.items != arrayList) {
            this.items = arrayList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<Song> arrayList = this.items;
        // A null or empty items list counts as zero rows.
        return (arrayList == null || arrayList.size() <= 0) ? 0 : this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SongViewHolder(this.context, this.source, AppStrings.inflate(viewGroup, R.layout.adapter_song, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String subtitle = "";
        // Bottom padding lets the last row scroll clear of the bottom menu peek. Binding the last
        // row sets it on the whole RecyclerView, and it then stays.
        if (this.source.equalsIgnoreCase(ArtistOverviewFragment.class.getSimpleName()) || this.source.equalsIgnoreCase(CollectionTrackListActivity.class.getSimpleName()) || this.source.equalsIgnoreCase(InstrumentTracksActivity.class.getSimpleName())) {
            if (i == this.items.size() - 1) {
                this.recyclerView.setPadding(0, 0, 0, this.context.getResources().getDimensionPixelSize(R.dimen.bottom_menu_peek_height));
            }
        }
        SongViewHolder songViewHolder = (SongViewHolder) viewHolder;
        Song song = this.items.get(i);
        Context context = this.context;
        int defaultState = SongViewHolder.DEFAULT_STATE;
        if (UserPrefs.isPremiumState()) {
            String buildDownloadUrl = MusicUtils.buildDownloadUrl(song.mediaUrl, song.encrypted);
            String musicPath = OfflineUtils.getMusicPath(song.getSongIdString());
            new LinkedHashMap<>();
            com.tonyodev.fetch2.Error priority = com.tonyodev.fetch2.Error.NONE;
            EnqueueAction networkType = EnqueueAction.UPDATE_ACCORDINGLY;
            Extras extras = Extras.getEmptyExtras();
            // Each id is Fetch's unique id for a (URL, file path) pair, all with the same local
            // path derived from the song id. The URLs are the download URL built from mediaUrl and
            // the encrypted flag, the plain download URL and the raw mediaUrl, so a download
            // stored under any of these forms is matched.
            int encryptedId = FetchCoreUtils.getUniqueId(buildDownloadUrl, musicPath);
            String downloadUrl = MusicUtils.toDownloadUrl(song.mediaUrl);
            String musicPath2 = OfflineUtils.getMusicPath(song.getSongIdString());
            new LinkedHashMap<>();
            int downloadId = FetchCoreUtils.getUniqueId(downloadUrl, musicPath2);
            String media = song.mediaUrl;
            String musicPath3 = OfflineUtils.getMusicPath(song.getSongIdString());
            new LinkedHashMap<>();
            int mediaId = FetchCoreUtils.getUniqueId(media, musicPath3);
            String media2 = song.mediaUrl;
            String musicPath4 = OfflineUtils.getMusicPath(song.getSongIdString());
            new LinkedHashMap<>();
            int mediaId2 = FetchCoreUtils.getUniqueId(media2, musicPath4);
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(Integer.valueOf(encryptedId));
            ids.add(Integer.valueOf(downloadId));
            ids.add(Integer.valueOf(mediaId));
            ids.add(Integer.valueOf(mediaId2));
            // Looks up the downloads for these ids and binds their state to the row on the main thread
            songViewHolder.fetch.getDownloads(ids).asObservable().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new DownloadStateBinder(songViewHolder, context, song));
        } else {
            // On this path no download state is looked up; QueueSongClickListener gets the holder,
            // context and song.
            songViewHolder.downloadView.setOnClickListener(new QueueSongClickListener(songViewHolder, context, song));
        }
        // Album screens hide the artwork (8 is View.GONE). Other screens show it (0 is
        // View.VISIBLE) and load albumArt with Glide, using img_default_artist while loading and
        // on error.
        if (this.source.equalsIgnoreCase(AlbumFragment.class.getSimpleName())) {
            songViewHolder.thumbView.setVisibility(8);
        } else {
            songViewHolder.thumbView.setVisibility(0);
            LocaleHelper.glide(this.context).load(song.albumArt).placeholder(R.drawable.img_default_artist).error(R.drawable.img_default_artist).into(songViewHolder.thumbView);
        }
        String str2 = song.songTitle;
        // Without a duration the plain title is shown; otherwise the mid_dot string and the
        // duration are appended and styled.
        if (TextUtils.isEmpty(song.duration)) {
            songViewHolder.titleView.setText(str2);
        } else {
            String durationText = this.context.getResources().getString(R.string.mid_dot) + song.duration;
            Context context2 = this.context;
            String fullTitle = str2 + durationText;
            int length = str2.length();
            // Example: a 10-character title with a 6-character mid_dot plus duration gives spans
            // over characters 10 to 16, so only the appended part gets the secondary colour, the
            // small size and a BulletSpan with a 40 px gap.
            int length2 = durationText.length() + length;
            SpannableString spannableString = new SpannableString(fullTitle);
            // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, and 33 in the next two calls is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(context2.getResources().getColor(R.color.text_secondary)), length, length2, 34);
            spannableString.setSpan(new AbsoluteSizeSpan(context2.getResources().getDimensionPixelSize(R.dimen.text_small)), length, length2, 33);
            spannableString.setSpan(new BulletSpan(40), length, length2, 33);
            songViewHolder.titleView.setText(spannableString);
        }
        // If only singers is set, the subtitle is the singers; if only music is set, it is the
        // music. If both are set, they are joined by HTML entities for a non-breaking space, a
        // bullet and a non-breaking space; if neither is set, it stays empty.
        if (!TextUtils.isEmpty(song.singers)) {
            subtitle = song.singers;
        }
        if (!TextUtils.isEmpty(song.music)) {
            if (TextUtils.isEmpty(song.singers)) {
                subtitle = song.music;
            } else {
                subtitle = new StringBuilder().append(subtitle).append("&#160; &#8226; &#160; ").append(song.music).toString();
            }
        }
        // Html.fromHtml also interprets any markup or entities inside singers and music, not only
        // the separator.
        songViewHolder.subtitleView.setText(Html.fromHtml(subtitle));
        // The like state is set explicitly on every bind because holders are recycled across
        // songs.
        if (FavouritesHelper.isSongFavourite(song.getSongIdString())) {
            songViewHolder.likeButton.setLiked(Boolean.valueOf(true));
        } else {
            songViewHolder.likeButton.setLiked(Boolean.valueOf(false));
        }
        // Row and more-menu listeners are rebuilt on each bind with this adapter and the current
        // song.
        songViewHolder.itemView.setOnClickListener(new TrackActionClickListener(this, song));
        songViewHolder.moreMenuView.setOnClickListener(new ShowMoreClickListener(this, song));
        // liked sends a vote of 1 and unLiked sends a vote of 0 for the song bound to this row.
        songViewHolder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                MusicUtils.voteSongLikeButton(SongAdapter.this.context, songViewHolder.likeButton, song, 1);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                MusicUtils.voteSongLikeButton(SongAdapter.this.context, songViewHolder.likeButton, song, 0);
            }
        });
    }
}
