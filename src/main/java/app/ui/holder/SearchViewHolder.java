/*
 * Row holder that keeps the TextView found by R.id.tv_search_view, for binding code to fill with
 * the row's text.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralrorix.taala.android.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {
      public TextView searchText;

    public SearchViewHolder(View view) {
           super(view);
           this.searchText = view.findViewById(R.id.tv_search_view);
    }
}
