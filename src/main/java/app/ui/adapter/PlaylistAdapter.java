/*
 * Shows the user's playlists in a RecyclerView. Each bound row loads the playlist image through
 * Glide, with the default square as placeholder and error image, and sets the name and a
 * song-count subtitle. It attaches a PlaylistDetailClickListener to the row and an
 * AlbumMoreClickListener to the menu icon. The list passed to the constructor is used directly, so
 * later changes to it show once the adapter is notified.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.util.AppStrings;
import app.util.LocaleHelper;
import app.music.model.Playlist;
import ralrorix.taala.android.R;

public class PlaylistAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Playlist> playlists;

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public TextView title, subtitle;
        public ImageView cdImage;
        public ImageView menuButton;

        public PlaylistViewHolder(View view) {
            super(view);
            cdImage = view.findViewById(R.id.iv_playlist_cd_image);
            title = view.findViewById(R.id.tv_playlist_title);
            subtitle = view.findViewById(R.id.tv_playlist_sub_title);
            menuButton = view.findViewById(R.id.iv_more_menu);

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;

        final Playlist playlist = playlists.get(position);
        LocaleHelper.glide(context)
                .load(playlist.playlistImage)
                .placeholder(R.drawable.img_default_square)
                .error(R.drawable.img_default_square)
                .into(playlistViewHolder.cdImage);
        //set text info
        playlistViewHolder.title.setText(playlist.playlistName);
        // The count is joined with a fixed word, e.g. 12 gives "12 songs " with a trailing space,
        // whatever the count.
        playlistViewHolder.subtitle.setText(playlist.songCount + " songs ");
        playlistViewHolder.itemView.setOnClickListener(new PlaylistDetailClickListener(this,playlist));
        playlistViewHolder.menuButton.setOnClickListener(new AlbumMoreClickListener(this,playlist));
    }

    /**
     * The raw ArrayList is stored unchecked; a non-Playlist element fails with ClassCastException
     * when its row is bound.
     */
    public PlaylistAdapter(Context context, ArrayList playlists) {
        this.context = context;
        this.playlists = playlists;
    }

    @Override
    public int getItemCount() {
        // playlists must not be null, since the size is read directly.
        return playlists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return new PlaylistViewHolder(AppStrings.inflate(viewGroup, R.layout.adapter_my_playlist, viewGroup, false));
    }
}
