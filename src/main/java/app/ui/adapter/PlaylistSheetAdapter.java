/*
 * Lists the user's playlists in a bottom sheet, one row each, with a URL-decoded name, a song
 * count and a thumbnail. The song count appears only when positive. The thumbnail URL is rewritten
 * to a 150 size segment, and a default image is used when there is no thumbnail. Each row gets an
 * AddSongsToPlaylistClickListener holding the adapter and the row's position. The
 * OnPlaylistSelectListener passed in is only stored.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.music.model.Playlist;
import app.util.AppStrings;
import ralrorix.taala.android.R;

public class PlaylistSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declares no methods; an instance is kept in the listener field.
     */
    public interface OnPlaylistSelectListener {
    }

    public Context context;
    public List<Playlist> playlists;
    public OnPlaylistSelectListener listener;

    public PlaylistSheetAdapter(Context context,
                                ArrayList<Playlist> catList1, OnPlaylistSelectListener listener) {
        this.context = context;
        this.playlists = catList1;
        this.listener = listener;
    }


    //Returns the size of the List
    @Override
    public int getItemCount() {
        // playlists must be non-null; an empty list gives 0 rows.
        return playlists.size();
    }

    /**
     * Inner (non-static) holder, so each instance keeps a reference to its adapter.
     */
    public class PlaylistViewHolder extends RecyclerView.ViewHolder
            {
        public ImageView thumbnail;
        public TextView nameView;
        public TextView countView;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.iv_playlist);
            this.nameView = itemView.findViewById(R.id.tv_playlist_name);
            this.countView = itemView.findViewById(R.id.tv_playlist_count);

        }
    }

    //Creating a RecyclerView.ViewHolder which holds the TextView for each list item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = AppStrings.inflate(viewGroup, R.layout.item_bottom_sheet_playlists, viewGroup, false);
        return new PlaylistViewHolder(v);
    }

    //Method used to set the data to the TextView
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // -1: the holder has no adapter position
        if (position == -1) {
            return;
        }
        if(viewHolder instanceof PlaylistViewHolder) {
            PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;

            Playlist thisPlaylist = this.playlists.get(position);

            try {
                // Decodes percent escapes and '+' into characters: "My%20Mix+2" becomes "My Mix
                // 2". A malformed escape such as "%zz" throws, and the catch below shows the raw
                // name instead.
                String decodedUrl = URLDecoder.decode(thisPlaylist.playlistName, "UTF-8");
                holder.nameView.setText(decodedUrl);
            } catch (Exception e) {
                e.printStackTrace();
                holder.nameView.setText(thisPlaylist.playlistName);
            }

            // Example: songCount 3 is formatted with the "song" plural resource for quantity 3; 0
            // or a negative count hides the view.
            if (thisPlaylist.songCount > 0) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(context.getResources().getQuantityString(R.plurals.song, thisPlaylist.songCount, thisPlaylist.songCount));
            }
            else {
                // Visibility is set in both branches because holders are recycled, and a row would
                // otherwise keep the previous playlist's state.
                holder.countView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(thisPlaylist.playlistImage)) {
                String thisImage = thisPlaylist.playlistImage;
                // Requests a smaller image by path segment: ".../300/a.jpg" and ".../450/a.jpg"
                // both become ".../150/a.jpg"; URLs without either segment are loaded unchanged.
                thisImage = thisImage.replace("/300/", "/150/");
                thisImage = thisImage.replace("/450/", "/150/");
                Glide.with(context).load(thisImage)
                        .placeholder(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .into(holder.thumbnail);
            }
            else {
                // Clearing cancels any Glide load still pending for this recycled view, so an
                // older playlist's image can't replace the default set next.
                Glide.with(context).clear(holder.thumbnail);
                holder.thumbnail.setImageResource(R.drawable.img_default_square);
            }
            // The listener captures the position at bind time, not the Playlist object.
            AddSongsToPlaylistClickListener listener = new AddSongsToPlaylistClickListener(this, position);
            holder.itemView.setOnClickListener(listener);
            }
        }



}
