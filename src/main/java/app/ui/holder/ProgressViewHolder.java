/*
 * Holder for a loading row; the progress bar is looked up into a local only, so no field is kept
 * for binding code.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import ralrorix.taala.android.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {
     public ProgressViewHolder(View view) {
           super(view);
          ProgressBar progressBar = view.findViewById(R.id.progress_view);
    }
}
