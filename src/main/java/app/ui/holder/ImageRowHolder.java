/*
 * Row holder for an image card with a title, a description and a WhatsApp icon, each looked up
 * once from the row layout in the constructor.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralrorix.taala.android.R;

public class ImageRowHolder extends RecyclerView.ViewHolder {

    public TextView desc;
    public TextView title;
    public ImageView image;
    /**
     * No click listener is set on this icon in the holder.
     */
    public ImageView whatsapp;

    public ImageRowHolder(View itemView) {
        super(itemView);
        desc = itemView.findViewById(R.id.holder_row_desc);
        title = itemView.findViewById(R.id.holder_row_title);
        image = itemView.findViewById(R.id.holder_row_image_view);
        whatsapp = itemView.findViewById(R.id.holder_row_whatsapp);
        TextView holderRowPlay = itemView.findViewById(R.id.holder_row_play);
    }
}
