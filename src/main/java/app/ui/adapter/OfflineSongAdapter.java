/*
 * Lists downloaded songs in a RecyclerView. Each bound row shows the song's art or a default
 * square, its title, and a subtitle built as HTML from the album name and release year. The row
 * gets a SongOptionClickListener2, and the delete icon a DeleteSongClickListener with the
 * bind-time position. A scroll listener added in the constructor sets the loading flag once the
 * last visible row is within visibleThreshold rows of the end.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.util.AppStrings;
import app.util.LocaleHelper;
import app.download.IntStringCallback;
import app.music.model.Song;
import ralrorix.taala.android.R;

public class OfflineSongAdapter extends RecyclerView.Adapter {
    public RecyclerView recyclerView;
    public Context context;
    public boolean loading = false;
    public int totalItemCount = 0;
    public int lastVisibleItem;
    public int visibleThreshold = 10;
    public ArrayList<Song> songs;
    public IntStringCallback listener;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Padding is added when the second-to-last row binds, e.g. at position 8 with 10 songs.
        // With one song, size - 2 is -1, so it is never added. Once set, the padding stays.
        if (position == songs.size()-2){
            recyclerView.setPadding(0,0,0,context.getResources().getDimensionPixelSize(R.dimen.bottom_padding_with_player_menu_peek_height));
        }

        SongViewHolder songViewHolder = (SongViewHolder) holder;
        Song item = songs.get(position);

        // The song's thumbnail is requested when album art is non-empty; otherwise the default image is shown.
        if (!TextUtils.isEmpty(item.albumArt))
            LocaleHelper.glide(context).load(item.albumArt).placeholder(R.drawable.img_default_square).error(R.drawable.img_default_square).into(songViewHolder.thumb);
        else
            LocaleHelper.glide(context).load(R.drawable.img_default_square).into(songViewHolder.thumb);
        String title = item.songTitle;
        songViewHolder.title.setText(title);
        // Example: album "Hits" with relYear 1999 gives the name, a bullet between non-breaking
        // spaces, then 1999. An empty album with a year starts with the separator, and relYear 0
        // leaves only the name.
        String album = "";
        if (!TextUtils.isEmpty(item.album))
            album = item.album;
        if (item.relYear != 0)
            album += "&#160; &#8226; &#160; " + item.relYear;

        // Html.fromHtml turns the character entities into text; any markup inside the album name
        // is interpreted as well.
        songViewHolder.albumTitle.setText(Html.fromHtml(album));

        songViewHolder.itemView.setOnClickListener(new SongOptionClickListener2(this,item));
        // The position is captured at bind time and indexes the current songs list.
        songViewHolder.deleteButton.setOnClickListener(new DeleteSongClickListener(this,position,item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SongViewHolder(AppStrings.inflate(viewGroup, R.layout.adapter_offline_song, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return songs != null && songs.size() > 0 ? this.songs.size() : 0;
    }

    /**
     * category is accepted but not stored.
     */
    public OfflineSongAdapter(Context context, ArrayList<Song> songs, RecyclerView recyclerView, String category, IntStringCallback listener) {
        this.context = context;
        this.songs = songs;
        this.recyclerView = recyclerView;
        this.listener = listener;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Same check as in the album list: with 40 items and row 30 last visible, 40 <= 30
                // + 10, so loading turns true.
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    loading = true;
                }
            }
        });
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView title, albumTitle;
        public ImageView thumb,deleteButton;

        public SongViewHolder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.iv_song_thumb);
            title = (TextView) view.findViewById(R.id.tv_song_title);
            albumTitle = (TextView) view.findViewById(R.id.tv_album_title);
            deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }
}
