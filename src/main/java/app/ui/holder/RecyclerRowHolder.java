/*
 * Holds a row whose only looked-up child is the RecyclerView found by R.id.rv. The constructor
 * gives it a vertical LinearLayoutManager and a RadioListAdapter built from the holder's
 * CastMember items, the outer RecyclerView and the source string.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.music.model.CastMember;
import app.ui.adapter.RadioListAdapter;

public class RecyclerRowHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public RadioListAdapter adapter;

    public ArrayList<CastMember> items = new ArrayList<>();

    public RecyclerRowHolder(Context context, String source, RecyclerView parentRecyclerView, View view) {
        super(view);
        this.recyclerView = view.findViewById(R.id.rv);
        // Orientation 1 is vertical, so the entries stack down the row rather than scrolling
        // sideways.
        LinearLayoutManager manager = new LinearLayoutManager(context, 1, false);
        this.recyclerView.setLayoutManager(manager);
        RadioListAdapter radioListAdapter = new RadioListAdapter(context, this.items, parentRecyclerView, source);
        this.adapter = radioListAdapter;
        this.recyclerView.setAdapter(radioListAdapter);
    }
}
