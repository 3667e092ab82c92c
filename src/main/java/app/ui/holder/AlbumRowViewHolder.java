/*
 * Row holder for a titled section that lists albums in a nested vertical list; the albums list
 * starts empty, and it is the list the AlbumsAdapter is built over.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

import app.ui.adapter.AlbumsAdapter;
import app.music.model.Album;

public class AlbumRowViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView viewMoreView;

    public RecyclerView recyclerView;

    public ArrayList<Album> albums = new ArrayList<>();
    public AlbumsAdapter adapter;

    public AlbumRowViewHolder(final Context context, final RecyclerView recyclerView, final View view) {
        super(view);

        ImageView playButton = view.findViewById(R.id.holder_row_play);
        titleView = view.findViewById(R.id.holder_row_title);
        TextView subtitleView = view.findViewById(R.id.holder_row_subtitle);
        viewMoreView = view.findViewById(R.id.holder_row_view_more);
        this.recyclerView = view.findViewById(R.id.holder_row_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Here recyclerView is the constructor parameter, which shadows the field, so the adapter
        // gets the enclosing list while the field holds the nested one. The adapter's callback
        // string is AlbumsExploreActivity's simple class name.
        adapter = new AlbumsAdapter(context, albums, recyclerView, AlbumsExploreActivity.class.getSimpleName());
        this.recyclerView.setAdapter(adapter);
    }
}
