/*
 * Holds the recent-searches section: a title set once to "Recent" and a nested RecyclerView shown
 * as a vertical list. The constructor attaches a SearchHistoryAdapter2 built from the holder's
 * string items and the StringCallback the caller passes in.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.ui.adapter.SearchHistoryAdapter2;
import app.ui.callback.StringCallback;

public class RecentHolder extends RecyclerView.ViewHolder {
     public TextView titleView;
     public RecyclerView recyclerView;
     public SearchHistoryAdapter2 adapter;

     public ArrayList<String> items = new ArrayList<>();

     public RecentHolder(Context context, View view, StringCallback callback) {
           super(view);
          this.titleView = view.findViewById(R.id.holder_row_title);
          this.recyclerView = view.findViewById(R.id.holder_row_recycler_view);
          this.titleView.setText("Recent");
          // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal
          // top-to-bottom order.
          LinearLayoutManager manager = new LinearLayoutManager(context, 1, false);
          this.recyclerView.setLayoutManager(manager);
          SearchHistoryAdapter2 historyAdapter = new SearchHistoryAdapter2(context, this.items, callback);
          this.adapter = historyAdapter;
          this.recyclerView.setAdapter(historyAdapter);
    }
}
