/*
 * Row holder for a titled section whose nested list shows the entries of artists through an
 * AlbumsAdapter, with a layout chosen by the callback string.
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
import ralrorix.taala.android.activity.ArtistHomeActivity;

import app.ui.adapter.AlbumsAdapter;
import app.music.model.Album;

public class ArtistRowViewHolder extends RecyclerView.ViewHolder {

    public ImageView playButton;
    public TextView titleView;
    public TextView subtitleView;
    public TextView viewMoreView;

    public RecyclerView recyclerView;

    public ArrayList<Album> artists = new ArrayList<>();
    public AlbumsAdapter adapter;

    public ArtistRowViewHolder(final Context context, final String callback, final RecyclerView recyclerView, final View view) {
        super(view);

        playButton = view.findViewById(R.id.holder_row_play);
        titleView = view.findViewById(R.id.holder_row_title);
        subtitleView = view.findViewById(R.id.holder_row_subtitle);
        viewMoreView = view.findViewById(R.id.holder_row_view_more);
        this.recyclerView = view.findViewById(R.id.holder_row_recycler_view);
        // A callback equal to ArtistHomeActivity's simple name, in any letter case, gives a single
        // horizontal row (orientation 0). Any other value gives a two-row horizontal grid, so six
        // items fill three columns. A null callback throws here.
        if (callback.equalsIgnoreCase(ArtistHomeActivity.class.getSimpleName()))
            this.recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        else
            this.recyclerView.setLayoutManager(new GridLayoutManager(context, 2, 0, false));
        // The adapter receives callback and the parameter recyclerView, which shadows the field
        // and so is the enclosing list, not the nested one.
        adapter = new AlbumsAdapter(context, artists, recyclerView, callback);
        this.recyclerView.setAdapter(adapter);
    }
}
