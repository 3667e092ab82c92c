/*
 * Lists discovery categories as plain titles in a RecyclerView. A tap on a row is handed to
 * PlaylistItemClickListener with the adapter and the bound position. Only the item list passed to
 * the constructor is stored.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.MusicCategory;
import app.music.model.Skeleton;
import ralrorix.taala.android.R;

public class DiscoverSearchAdapter extends RecyclerView.Adapter {
    public ArrayList<MusicCategory> items;

    public static class DiscoverHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public DiscoverHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_item_title);
        }
    }

    public DiscoverSearchAdapter(Context context, ArrayList<MusicCategory> items, ArrayList<Skeleton> list, ArrayList<Skeleton> secondList) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false, because RecyclerView attaches the
        // row itself.
        return new DiscoverHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_discover, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DiscoverHolder discoverHolder = (DiscoverHolder) viewHolder;
        discoverHolder.titleView.setText(this.items.get(discoverHolder.getAdapterPosition()).title);
        // A new listener is set on every bind, so a recycled row never keeps the position of the
        // item it showed before.
        discoverHolder.itemView.setOnClickListener(new PlaylistItemClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        ArrayList<MusicCategory> arrayList = this.items;
        // A null list and an empty list both give zero rows instead of a crash.
        if (arrayList == null || arrayList.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }
}
