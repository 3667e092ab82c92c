/*
 * Row holder that keeps the single Button found by R.id.btn_title, for binding code to use.
 */
package app.ui.holder;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import ralrorix.taala.android.R;

public class ButtonHolder extends RecyclerView.ViewHolder {
     public Button button;

     public ButtonHolder(View view) {
           super(view);
           this.button = view.findViewById(R.id.btn_title);
   }
}
