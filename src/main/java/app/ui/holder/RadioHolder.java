/*
 * Row holder for a radio card. It looks up the image, text and action views once, and hides the
 * add-to and favorite actions every time a holder is created.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralrorix.taala.android.R;

public class RadioHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView title;
    public TextView desc;
    public TextView favCount;
    public TextView play;
    public TextView share;
    public TextView whatsapp;
    public TextView addTo;
    public TextView favorite;

    public RadioHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.adapter_radio_image);
        title = itemView.findViewById(R.id.adapter_radio_title);
        desc = itemView.findViewById(R.id.adapter_radio_desc);
        favCount = itemView.findViewById(R.id.adapter_radio_fav_count);
        play = itemView.findViewById(R.id.adapter_radio_play);
        share = itemView.findViewById(R.id.tv_share);
        whatsapp = itemView.findViewById(R.id.tv_whatsapp);
        addTo = itemView.findViewById(R.id.tv_add_to);
        favorite = itemView.findViewById(R.id.tv_favorite);

        // GONE takes both views out of the layout, not just out of sight. Code that needs them
        // must set them visible again.
        addTo.setVisibility(View.GONE);
        favorite.setVisibility(View.GONE);
    }
}
