/*
 * Row holder with a title, subtitle and see-more link above a horizontal RecyclerView of artists,
 * shown through an ArtistAdapter built from the holder's items list and the caller's source name.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.music.model.Artist;
import app.ui.adapter.ArtistAdapter;

public class HorizontalRowHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView subtitle;
    public TextView viewMore;
    public RecyclerView recyclerView;
    public ArtistAdapter adapter;
    public ArrayList<Artist> items = new ArrayList<>();

    /**
     * These getters return the same views as the public fields, all found once in the constructor.
     */
    public TextView getTitleView() { return title; }
    public TextView getSubtitleView() { return subtitle; }
    public TextView getViewMoreView() { return viewMore; }

    public HorizontalRowHolder(Context mContext, View itemView, String sourceName) {
        super(itemView);
        title = itemView.findViewById(R.id.holder_row_title);
        subtitle = itemView.findViewById(R.id.holder_row_subtitle);
        viewMore = itemView.findViewById(R.id.holder_row_view_more);
        recyclerView = itemView.findViewById(R.id.holder_row_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // sourceName is not stored on the holder; it is only handed to the adapter.
        adapter = new ArtistAdapter(mContext, items, sourceName);
        recyclerView.setAdapter(adapter);
    }
}
