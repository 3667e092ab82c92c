/*
 * Lists Library entries, each with a title, an icon picked from its tag and a listener that opens
 * it. When an entry is selected, every bound icon gets a circular background, tinted black: an
 * accent fill where the tag matches and a stroked white circle for the rest. With no selection,
 * backgrounds are left unchanged.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.music.model.Library;
import app.util.AppStrings;
import ralrorix.taala.android.R;

public class LibraryAdapter extends RecyclerView.Adapter {

    public ArrayList<Library> items;

    public Context context;
    /**
     * Compared by tag, ignoring case, while binding; a change shows only on rows that are bound
     * again.
     */
    public Library selected;

    public LibraryAdapter(Context context, ArrayList items, String screenName) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LibraryViewHolder(AppStrings.inflate(parent, R.layout.adapter_library, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LibraryViewHolder viewHolder = (LibraryViewHolder) holder;
        Library item = items.get(position);
        viewHolder.titleText.setText(item.title);
        // Tags match here exactly, case included; any tag other than these four sets no image.
        switch (item.tag) {
            case "my_playlists":
                viewHolder.iconImage.setImageResource(R.drawable.ic_lib_my_playlists);
                break;
            case "favorites":
                viewHolder.iconImage.setImageResource(R.drawable.ic_lib_favorites);
                break;
            case "my_downloads":
                viewHolder.iconImage.setImageResource(R.drawable.ic_lib_my_downloads);
                break;
            case "my_status_cards":
                viewHolder.iconImage.setImageResource(R.drawable.ic_status_card);
                break;
        }

        // Errors while styling, such as having no drawable to tint, are printed and skipped, so
        // the click listener below is still set.
        try {
            if (selected != null) {
                if (selected.tag.equalsIgnoreCase(item.tag)) {
                    viewHolder.iconImage.setBackgroundResource(R.drawable.shape_circle_accent_fill);
                    // The tint is applied to the wrapped drawable. Both branches use black, so
                    // only the background marks the selection.
                    DrawableCompat.wrap(viewHolder.iconImage.getDrawable())
                            .setTint(ContextCompat.getColor(context, R.color.black));
                } else {
                    viewHolder.iconImage.setBackgroundResource(R.drawable.shape_circle_white_bg_fill_separator_stoke);
                    DrawableCompat.wrap(viewHolder.iconImage.getDrawable())
                            .setTint(ContextCompat.getColor(context, R.color.black));
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        viewHolder.itemView.setOnClickListener(new LibraryOpenClickListener(this, item));

    }

    public static class LibraryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconImage;

        public LibraryViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            iconImage = view.findViewById(R.id.iv_image);
        }
    }
}
