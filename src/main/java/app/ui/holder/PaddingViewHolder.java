/*
 * Holder for a spacer row that adds no fields, so binding code gets nothing beyond the base
 * ViewHolder.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ralrorix.taala.android.R;

public class PaddingViewHolder extends RecyclerView.ViewHolder {
    public PaddingViewHolder(View view) {
        super(view);
        view.findViewById(R.id.padding_view);
    }
}
