/*
 * Shows a list of TaalaCollection names, one row per item, in a RecyclerView. The constructor
 * attaches a scroll listener that sets the public loading flag once the last visible row is within
 * visibleThreshold rows of the end. Binding fills each row's title and gives it a
 * CollectionDetailsClickListener for that collection. When sourceName matches CollectionsActivity,
 * binding the last row also adds bottom padding to the RecyclerView.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.music.model.TaalaCollection;
import app.util.AppStrings;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.CollectionsActivity;

public class CollectionsAdapter extends RecyclerView.Adapter {


    /**
     * Rows-from-the-end distance that counts as reaching the end: with 30 items and row 20 the
     * last visible, 20 + 10 >= 30, so loading is set.
     */
    public int visibleThreshold = 10;
    public int totalCount = 0;
    public int firstVisible;
    /**
     * Set to true by the scroll listener and never set back to false here, so the check fires at
     * most once unless other code resets this public field.
     */
    public boolean loading = false;

    public Context context;
    public ArrayList<TaalaCollection> items;
    public String sourceName;
    public RecyclerView recyclerView;

    public CollectionsAdapter(Context context, ArrayList<TaalaCollection> catList,
                              RecyclerView recyclerView, String sourceName) {
        this.context = context;
        this.items = catList;
        this.recyclerView = recyclerView;
        this.sourceName = sourceName;

        // The listener is registered once, on the RecyclerView passed in, for as long as that view
        // lives.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                // The cast on the next line requires a LinearLayoutManager (or subclass); any
                // other layout manager throws ClassCastException on the first scroll.
                totalCount = view.getLayoutManager().getItemCount();
                // Despite its name, firstVisible holds the position of the last visible row, which
                // is what the end-of-list test needs.
                firstVisible = ((LinearLayoutManager)view.getLayoutManager()).findLastVisibleItemPosition();

                if (!loading && (totalCount<=(firstVisible + visibleThreshold))) {
                    // end has been reached
                    loading = true;
                }

            }
        });
    }

    //Returns the size of the List
    @Override
    public int getItemCount() {
        // A null or empty list both yield 0, so RecyclerView draws nothing rather than failing.
        if (items != null && items.size()>0)
            return this.items.size();
        else{
            return 0;
        }
    }

    //Creating a RecyclerView.ViewHolder which holds the TextView for each list item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = AppStrings.inflate(viewGroup, R.layout.adapter_collections, viewGroup, false);
        return new CollectionViewHolder(v);
    }

    //Method used to set the data to the TextView
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // sourceName must be non-null here; the comparison ignores case and uses the activity's
        // simple class name.
        if (sourceName.equalsIgnoreCase(CollectionsActivity.class.getSimpleName())) {
            if(position == items.size()-1){
                // Bottom padding equal to the bottom menu's peek height lets the last row scroll
                // clear of that menu; the padding is never removed afterwards.
                recyclerView.setPadding(0, 0 ,0,
                        context.getResources().getDimensionPixelSize(R.dimen.bottom_menu_peek_height));

            }
        }

        CollectionViewHolder holder = (CollectionViewHolder) viewHolder;

        TaalaCollection thisCollection = items.get(position);

        holder.titleView.setText(thisCollection.name);

        // A new listener is made on every bind, so it always refers to the collection currently
        // shown in this recycled row.
        holder.itemView.setOnClickListener(new CollectionDetailsClickListener(this, thisCollection));

    }

    public static class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;


        public CollectionViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder and reused across rebinds.
            this.titleView = itemView.findViewById(R.id.tv_collection_title);
        }
    }
}
