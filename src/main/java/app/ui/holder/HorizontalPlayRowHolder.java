/*
 * Row holder with a play button, title, subtitle and see-more link above a horizontal RecyclerView
 * of artists. The constructor builds an InstrumentAdapter from the holder's own items list and the
 * given source name and attaches it, so the nested list has an adapter before the row is first
 * bound.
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

import app.music.model.Artist;
import app.ui.adapter.InstrumentAdapter;

public class HorizontalPlayRowHolder extends RecyclerView.ViewHolder {

    public ImageView play;
    public TextView title;
    public TextView subtitle;
    public TextView viewMore;
    public RecyclerView recyclerView;
    public InstrumentAdapter adapter;
    /**
     * The field initializer runs after super(itemView) but before the rest of the constructor, so
     * the adapter never receives null.
     */
    public ArrayList<Artist> items = new ArrayList<>();

    public TextView getTitleView() { return title; }
    public TextView getSubtitleView() { return subtitle; }
    public TextView getViewMoreView() { return viewMore; }

    public HorizontalPlayRowHolder(Context context, View itemView, String sourceName) {
        super(itemView);
        play = itemView.findViewById(R.id.holder_row_play);
        title = itemView.findViewById(R.id.holder_row_title);
        subtitle = itemView.findViewById(R.id.holder_row_subtitle);
        viewMore = itemView.findViewById(R.id.holder_row_view_more);
        recyclerView = itemView.findViewById(R.id.holder_row_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new InstrumentAdapter(context, items, sourceName);
        recyclerView.setAdapter(adapter);
    }
}
