/*
 * Binds CastMember items to one of two row layouts, chosen by comparing the sourceName passed to
 * the constructor with RadioActivity's simple class name, ignoring case. The full layout shows the
 * image, name, a language line and the cast type. It wires separate listeners to the row, the
 * image and the play, share, WhatsApp, add and favorite controls. The compact layout shows the
 * image, name and cast type, and plays the item when the row is tapped. The constructor also
 * attaches a scroll listener that sets the loading flag once the last visible row comes within
 * visibleThreshold rows of the end.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import app.music.model.CastMember;
import app.playlist.AppLogger;
import app.playlist.MusicUtils;
import app.util.AppStrings;
import app.util.LocaleHelper;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.RadioActivity;

public class RadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<CastMember> items;

    /**
     * Selects the layout in both onCreateViewHolder and onBindViewHolder, and the two checks must
     * agree because binding casts the holder to the type that creation made.
     */
    public String sourceName="";
    /**
     * Within this class, only the scroll listener writes this flag, and it only sets it to true.
     */
    public boolean loading = false;
    public int totalItemCount = 0;
    /**
     * Holds the index of the last visible row, as filled in by the scroll listener.
     */
    public int firstVisiblePosition = 0;
    /**
     * Number of rows from the end at which the loading flag is set.
     */
    public int visibleThreshold = 10;
    public RecyclerView recyclerView;
    public RadioListAdapter(Context c, ArrayList<CastMember> items, RecyclerView recyclerView,String type) {
        this.context = c;
        this.items = items;
        this.sourceName = type;
        this.recyclerView=recyclerView;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // The cast requires the RecyclerView to use a LinearLayoutManager or one of its
                // subclasses, such as GridLayoutManager; any other manager throws
                // ClassCastException on the first scroll.
                firstVisiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Flags loading once the end of the list comes within the threshold
                if (!loading && (totalItemCount <= (firstVisiblePosition + visibleThreshold))) {
                    // Example: with 30 items and a last visible index of 20, the check 30 <= 30
                    // holds and loading becomes true; at index 19 it stays false.
                    loading = true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires a non-null items list.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType plays no part in the choice; the holder type depends only on sourceName, so one
        // adapter instance always produces a single holder type.
        if (sourceName.equalsIgnoreCase(RadioActivity.class.getSimpleName())) {
            View radioView = AppStrings.inflate(parent, R.layout.adapter_radio_list, parent, false);
            return new RadioListViewHolder(radioView);
        } else {
            View radioView = AppStrings.inflate(parent, R.layout.adapter_radio, parent, false);
            return new RadioViewHolder(radioView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CastMember data = items.get(position);

        if (sourceName.equalsIgnoreCase(RadioActivity.class.getSimpleName())) {
            RadioListViewHolder holder = (RadioListViewHolder) viewHolder;
            // Any exception while binding the full row is logged, and the rest of this branch is
            // skipped for that bind.
            try {
                // Rows without a profile image load the default square drawable directly. Rows
                // with an image use the default drawable as placeholder, fallback and error image,
                // load a thumbnail at 0.3 of full size first, skip animation and cache the source
                // data on disk.
                if (!TextUtils.isEmpty(data.profileImage))
                    LocaleHelper.glide(context).load(data.profileImage).placeholder(R.drawable.img_default_square).fallback(R.drawable.img_default_square).error(R.drawable.img_default_square).thumbnail(0.3f).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.imageView);
                else
                    LocaleHelper.glide(context).load(R.drawable.img_default_square).into(holder.imageView);
                if (!TextUtils.isEmpty(data.name))
                    holder.titleView.setText(data.name);
                if (!TextUtils.isEmpty(data.channelId)) {
                    holder.descView.setText(MusicUtils.toTitleCase(MusicUtils.languageCodesToNames(data.channelId)));
                }
                // In this layout the cast type name fills favCountView, while in the compact
                // layout it fills descView.
                if (!TextUtils.isEmpty(data.castTypeName)) { holder.favCountView.setText(MusicUtils.toTitleCase(data.castTypeName));
                }

                // Each listener is built fresh on every bind, so it carries the item of the row
                // being bound; row taps go to RadioShareClickListener, which starts genre radio
                // for the item.
                holder.itemView.setOnClickListener(new RadioShareClickListener(this, data));
                holder.imageView.setOnClickListener(new SongShareClickListener(this, data));

                holder.playView.setOnClickListener(new SongAddClickListener(this, data));

                holder.shareView.setOnClickListener(new SongOptionClickListener(this, data));
                holder.whatsappView.setOnClickListener(new AlbumShareClickListener3(this, data));
                // addToView and favoriteView are made INVISIBLE in the holder constructor.
                holder.addToView.setOnClickListener(new AddToPlaylistClickListener(this));
                holder.favoriteView.setOnClickListener(new RadioFavoriteClickListener(this));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        } else {
            RadioViewHolder holder = (RadioViewHolder) viewHolder;
            try {
                if (!TextUtils.isEmpty(data.profileImage))
                    LocaleHelper.glide(context).load(data.profileImage).placeholder(R.drawable.img_default_square).fallback(R.drawable.img_default_square).error(R.drawable.img_default_square).thumbnail(0.3f).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.imageView);
                else
                    LocaleHelper.glide(context).load(R.drawable.img_default_square).into(holder.imageView);
            } catch (Exception e) {
                // Only image loading is guarded in this branch, so the title, description and row
                // listener still bind if Glide throws.
                AppLogger.logException(e);
            }

            if (!TextUtils.isEmpty(data.name)) holder.titleView.setText(data.name);
            if (!TextUtils.isEmpty(data.castTypeName)) holder.descView.setText(MusicUtils.toTitleCase(data.castTypeName));

            // The compact row passes the item to SongPlayClickListener on a tap anywhere in the
            // row.
            holder.itemView.setOnClickListener(new SongPlayClickListener(this, data));
        }
    }

    /**
     * Holder for the compact adapter_radio layout, which is used whenever sourceName does not
     * match RadioActivity.
     */
    public static class RadioViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descView;
        public ImageView imageView;

        public RadioViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_radio_title);
            descView = v.findViewById(R.id.tv_radio_desc);
            imageView = v.findViewById(R.id.iv_radio_image);
        }
    }

    /**
     * Holder for the full adapter_radio_list layout. Every id looked up here must exist in that
     * layout, or the later calls on these views throw NullPointerException.
     */
    public static class RadioListViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView descView;
        public TextView favCountView;

        public TextView playView;
        public TextView shareView;
        public TextView whatsappView;
        public TextView addToView;
        public TextView favoriteView;

        public RadioListViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.adapter_radio_image);
            titleView = v.findViewById(R.id.adapter_radio_title);
            descView = v.findViewById(R.id.adapter_radio_desc);
            favCountView = v.findViewById(R.id.adapter_radio_fav_count);

            playView = v.findViewById(R.id.adapter_radio_play);
            shareView = v.findViewById(R.id.tv_share);
            whatsappView = v.findViewById(R.id.tv_whatsapp);
            addToView = v.findViewById(R.id.tv_add_to);
            favoriteView = v.findViewById(R.id.tv_favorite);
            // The add-to and favorite controls are hidden at creation but keep their space, so the
            // other controls do not shift.
            addToView.setVisibility(View.INVISIBLE);
            favoriteView.setVisibility(View.INVISIBLE);
        }
    }
}
