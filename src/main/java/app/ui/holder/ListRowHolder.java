/*
 * Row holder that contains a horizontal RecyclerView of live radio entries, shown through a
 * LiveRadioAdapter over the holder's items list.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.music.model.LiveRadio;
import app.ui.adapter.LiveRadioAdapter;

public class ListRowHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public LiveRadioAdapter adapter;
    public ArrayList<LiveRadio> items = new ArrayList<>();

    public ListRowHolder(Context mContext, View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv);
        // The adapter is created before the layout manager is set. Both are in place before
        // setAdapter runs, so this order has no effect on the first layout.
        adapter = new LiveRadioAdapter(mContext, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
