/*
 * Holds the browse category section: a title set to "Browse Category" and a nested RecyclerView
 * laid out by a FlexboxLayoutManager. The constructor finds both views by ID and sets the title
 * once. It then attaches a DiscoverSearchAdapter built from the holder's MusicCategory items and
 * the two skeleton lists the caller passes in.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.model.MusicCategory;
import app.music.model.Skeleton;
import app.ui.adapter.DiscoverSearchAdapter;

public class BrowseCategoryHolder extends RecyclerView.ViewHolder {
     public TextView titleView;
     public RecyclerView recyclerView;
     public DiscoverSearchAdapter adapter;

     public ArrayList<MusicCategory> items = new ArrayList<>();

     public BrowseCategoryHolder(Context context, View view, ArrayList<Skeleton> skeletons, ArrayList<Skeleton> otherSkeletons) {
         super(view);
         this.titleView = view.findViewById(R.id.holder_row_title);
         this.recyclerView = view.findViewById(R.id.holder_row_recycler_view);
         this.titleView.setText("Browse Category");
         FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
         // setFlexWrap and setAlignItems are applied before the manager is attached to the RecyclerView.
         manager.setFlexWrap(1);
         // Value 2 is AlignItems.CENTER, which centres the items of each line on the cross axis.
         manager.setAlignItems(2);
         this.recyclerView.setLayoutManager(manager);
         DiscoverSearchAdapter discoverSearchAdapter = new DiscoverSearchAdapter(context, this.items, skeletons, otherSkeletons);
         this.adapter = discoverSearchAdapter;
         this.recyclerView.setAdapter(discoverSearchAdapter);
    }
}
