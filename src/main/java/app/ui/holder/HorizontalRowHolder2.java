/*
 * Holds one horizontal row of MustListen items: a play icon, a title, a subtitle, a view-more
 * label and a nested RecyclerView. The constructor finds each child by ID and gives the nested
 * list a horizontal LinearLayoutManager. It then attaches a MustListenAdapter built on the
 * holder's items list.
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

import app.music.model.MustListen;
import app.ui.adapter.MustListenAdapter;

public class HorizontalRowHolder2 extends RecyclerView.ViewHolder {
    public ImageView playButton;
    public RecyclerView recyclerView;
    public MustListenAdapter adapter;
    public TextView titleView;
    public TextView subtitleView;
    public TextView viewMoreView;

    public ArrayList<MustListen> items = new ArrayList<>();

    public HorizontalRowHolder2(Context context, View view) {
        super(view);
        this.playButton = view.findViewById(R.id.holder_row_play);
        this.titleView = view.findViewById(R.id.holder_row_title);
        this.subtitleView = view.findViewById(R.id.holder_row_subtitle);
        this.viewMoreView = view.findViewById(R.id.holder_row_view_more);
        this.recyclerView = view.findViewById(R.id.holder_row_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(context, 0, false);
        this.recyclerView.setLayoutManager(manager);
        // The empty string and -1 are the same for every row this holder builds; only the context
        // and items list vary.
        MustListenAdapter mustListenAdapter = new MustListenAdapter(context, this.items, "", -1);
        this.adapter = mustListenAdapter;
        this.recyclerView.setAdapter(mustListenAdapter);
    }
}
