/*
 * Row holder whose only view is a vertical RecyclerView of top searches, shown through a
 * SearchAdapter over the holder's items list.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.music.model.TopSearch;
import app.ui.adapter.SearchAdapter;

public class VerticalRecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public SearchAdapter adapter;
    public ArrayList<TopSearch> items = new ArrayList<>();

    public VerticalRecyclerHolder(Context context, RecyclerView parentRecyclerView, View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.holder_row_recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // The adapter gets the outer parentRecyclerView, not the nested one, along with an empty
        // source name.
        adapter = new SearchAdapter(context, items, parentRecyclerView, "");
        recyclerView.setAdapter(adapter);
    }
}
