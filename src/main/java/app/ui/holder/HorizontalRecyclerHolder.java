/*
 * Row holder whose only view is a horizontal RecyclerView of MustListen items, shown through a
 * MustListenAdapter over the holder's items list.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.music.model.MustListen;
import app.ui.adapter.MustListenAdapter;

public class HorizontalRecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public MustListenAdapter adapter;
    public ArrayList<MustListen> items = new ArrayList<>();

    public HorizontalRecyclerHolder(Context mContext, View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.holder_row_recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        // The adapter gets this class's simple name as its source label and -1 as its last
        // argument. Because the name is read at run time, renaming the class changes the label.
        adapter = new MustListenAdapter(mContext, items, HorizontalRecyclerHolder.class.getSimpleName(), -1);
        recyclerView.setAdapter(adapter);
    }
}
