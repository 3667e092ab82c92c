/*
 * Holds a horizontal row with a title, a subtitle, a view-more label and a nested RecyclerView of
 * CastMember items. The constructor finds these views by ID and sets a horizontal
 * LinearLayoutManager on the nested list. It then attaches a RadioListAdapter built from the
 * holder's items, the outer RecyclerView and an empty source string.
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

import app.music.model.CastMember;
import app.ui.adapter.RadioListAdapter;

public class TrackRowHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public RadioListAdapter adapter;
    public TextView titleView;
    public TextView subtitleView;
    public TextView viewMoreView;

    public ArrayList<CastMember> items = new ArrayList<>();

    public TrackRowHolder(Context context, RecyclerView parentRecyclerView, View view) {
        super(view);
        // The play icon is looked up into a local only, so unlike AdapterRowHolder this holder has
        // no play button field.
        ImageView playButton = view.findViewById(R.id.holder_row_play);
        this.titleView = view.findViewById(R.id.holder_row_title);
        this.subtitleView = view.findViewById(R.id.holder_row_subtitle);
        this.viewMoreView = view.findViewById(R.id.holder_row_view_more);
        this.recyclerView = view.findViewById(R.id.holder_row_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(context, 0, false);
        this.recyclerView.setLayoutManager(manager);
        RadioListAdapter radioListAdapter = new RadioListAdapter(context, this.items, parentRecyclerView, "");
        this.adapter = radioListAdapter;
        this.recyclerView.setAdapter(radioListAdapter);
    }
}
