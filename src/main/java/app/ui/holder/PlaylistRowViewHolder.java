/*
 * Row holder for a titled section whose nested list shows songs through a SongAdapter, in a
 * two-row grid that scrolls sideways.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.ui.adapter.SongAdapter;
import app.music.model.Song;

public class PlaylistRowViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public TextView viewMoreView;

    public RecyclerView recyclerView;

    public ArrayList<Song> songs = new ArrayList<>();
    public SongAdapter adapter;

    public PlaylistRowViewHolder(final Context context, final String callback, final View view) {
        super(view);

        ImageView playButton = view.findViewById(R.id.holder_row_play);
        titleView = view.findViewById(R.id.holder_row_title);
        subtitleView = view.findViewById(R.id.holder_row_subtitle);
        viewMoreView = view.findViewById(R.id.holder_row_view_more);
        this.recyclerView = view.findViewById(R.id.holder_row_recycler_view);
        // With two spans and horizontal orientation, items fill columns of two, so five songs take
        // three columns. GridLayoutManager extends LinearLayoutManager, which is why it fits this
        // variable.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
        // There is no recyclerView parameter here, so the adapter gets the nested list held in the
        // field, unlike in the album and artist row holders.
        adapter = new SongAdapter(context, songs, recyclerView, callback);
        this.recyclerView.setAdapter(adapter);
    }
}
