/*
 * Row holder with a play button, title, subtitle and see-more link above a horizontal RecyclerView
 * of talks. These are shown through a FeedAdapter2 that receives the holder's items list, the
 * nested RecyclerView itself and the caller's source name.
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

import app.music.model.Talk;
import app.ui.adapter.FeedAdapter2;

public class PlayRowHolder extends RecyclerView.ViewHolder {

    public ImageView play;
    public TextView title;
    public TextView subtitle;
    public TextView viewMore;
    public RecyclerView recyclerView;
    public FeedAdapter2 adapter;
    public ArrayList<Talk> items = new ArrayList<>();

    public PlayRowHolder(Context mContext, String sourceName, View itemView) {
        super(itemView);
        play = itemView.findViewById(R.id.holder_row_play);
        title = itemView.findViewById(R.id.holder_row_title);
        subtitle = itemView.findViewById(R.id.holder_row_subtitle);
        viewMore = itemView.findViewById(R.id.holder_row_view_more);
        recyclerView = itemView.findViewById(R.id.holder_row_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The nested RecyclerView reaches the adapter only after its layout manager is set. If the
        // layout has no holder_row_recycler_view id, setLayoutManager above throws first.
        adapter = new FeedAdapter2(mContext, items, recyclerView, sourceName);
        recyclerView.setAdapter(adapter);
    }
}
