/*
 * Row holder that nests a vertical RecyclerView of collections inside a parent list. The
 * constructor finds the title, see-more and list views, sets the see-more label to fixed text, and
 * attaches a CollectionsAdapter built from the holder's own items list, the parent RecyclerView
 * and an empty source name.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.music.model.TaalaCollection;
import app.ui.adapter.CollectionsAdapter;

public class CollectionsHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView viewMore;
    public RecyclerView recyclerView;
    public CollectionsAdapter adapter;
    /**
     * The field initializer runs after super(itemView) but before the rest of the constructor, so
     * the list already exists when it is handed to the adapter.
     */
    public ArrayList<TaalaCollection> items = new ArrayList<>();

    public TextView getTitleView() { return title; }
    public TextView getViewMoreView() { return viewMore; }

    public CollectionsHolder(Context context, RecyclerView parentRecyclerView, View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.holder_row_title);
        viewMore = itemView.findViewById(R.id.holder_row_view_more);
        recyclerView = itemView.findViewById(R.id.holder_row_recycler_view);
        viewMore.setText("See More Collections");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new CollectionsAdapter(context, items, parentRecyclerView, "");
        recyclerView.setAdapter(adapter);
    }
}
