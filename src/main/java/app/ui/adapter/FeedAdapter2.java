/*
 * Shows Talk items in a RecyclerView, where a null entry is drawn as a progress row and a real
 * entry is drawn in one of two layouts chosen by sourceName. When sourceName matches HomeFragment,
 * rows show a title and image and play the talk on click. Otherwise, rows also show a subtitle and
 * get download, share and "more" buttons, each wired to its own listener. A scroll listener calls
 * loadMoreListener once the last visible row is within visibleThreshold rows of the end. It then
 * sets loading so the call isn't repeated while loading stays true.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;

import java.util.ArrayList;

import app.album.HomeFragment;
import app.music.model.Talk;
import app.ui.callback.Action;
import app.ui.holder.ProgressViewHolder;
import app.util.AppStrings;
import app.util.LocaleHelper;
import ralrorix.taala.android.R;

public class FeedAdapter2 extends RecyclerView.Adapter {

    /**
     * Example: with 20 items and row 15 the last visible, 15 + 5 >= 20, so the load-more check
     * fires.
     */
    public int visibleThreshold = 5;
    public int totalCount = 0;
    public int firstVisible;
    public boolean loading = false;
    /**
     * Optional callback; when null, reaching the end only sets loading.
     */
    public Action loadMoreListener;

    public Context context;
    public ArrayList<Talk> items;
    public String sourceName;
    public RecyclerView recyclerView;

    public FeedAdapter2(Context context, ArrayList<Talk> catList,
                        RecyclerView recyclerView, String sourceName) {
        this.context = context;
        this.items = catList;
        this.recyclerView = recyclerView;
        this.sourceName = sourceName;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                totalCount = view.getLayoutManager().getItemCount();
                // The cast requires a LinearLayoutManager, and the value stored is the last
                // visible position, not the first.
                firstVisible = ((LinearLayoutManager)view.getLayoutManager()).findLastVisibleItemPosition();

                if (!loading && (totalCount<=(firstVisible + visibleThreshold))) {
                    if (loadMoreListener != null) {
                        loadMoreListener.execute();
                    }
                    // loading is set even when there is no listener, so later scrolls do nothing
                    // until this public flag is set back to false elsewhere.
                    loading = true;
                }

            }
        });
    }

    //Returns the size of the List
    @Override
    public int getItemCount() {
        if (items != null && items.size()>0)
            return this.items.size();
        else{
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // View type 1 marks a real Talk and 0 marks a null placeholder; items must be non-null
        // whenever RecyclerView asks for a type.
        return items.get(position) != null ? 1 : 0;
    }

    //Creating a RecyclerView.ViewHolder which holds the TextView for each list item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 always gets a progress holder whatever the sourceName, so a null entry never
        // reaches the casts in onBindViewHolder.
        if(i==1) {
            View view = null;
            // The holder class chosen here must match the cast in onBindViewHolder, which repeats
            // the same sourceName test; changing one test without the other causes a
            // ClassCastException.
            if(sourceName.equalsIgnoreCase(HomeFragment.class.getSimpleName())) {
                view = AppStrings.inflate(viewGroup, R.layout.adapter_talk, viewGroup, false);
                return new TalkViewHolder(view);

            } else {
                view = AppStrings.inflate(viewGroup, R.layout.adapter_track_item_feed, viewGroup, false);
                return new TrackViewHolder(view);
            }

        } else {
            View view = AppStrings.inflate(viewGroup, R.layout.holder_progress, viewGroup, false);
            return new ProgressViewHolder(view);
        }
    }

    //Method used to set the data to the TextView
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Binding the last item adds bottom padding equal to the bottom menu's peek height, so
        // the final row can scroll clear of that menu. The padding then stays.
        if(position == items.size()-1){
            recyclerView.setPadding(0, 0 ,0,
                    context.getResources().getDimensionPixelSize(R.dimen.bottom_menu_peek_height));

        }

        // Progress rows have nothing to bind; only their layout is shown.
        if(!(viewHolder instanceof ProgressViewHolder)) {
            String thisImageUrl;
            if (sourceName.equalsIgnoreCase(HomeFragment.class.getSimpleName())) {

                // This cast holds only because onCreateViewHolder made a TalkViewHolder under the
                // same HomeFragment test.
                TalkViewHolder holder = (TalkViewHolder) viewHolder;

                Talk thisTalk = items.get(position);

                holder.titleView.setText(thisTalk.title);

                thisImageUrl = thisTalk.image;
                // On a load failure the same default landscape image is shown as while loading, so
                // a bad or missing URL still fills the slot.
                LocaleHelper.glide(context)
                        .load(thisImageUrl)
                        .placeholder(R.drawable.img_default_land)
                        .error(R.drawable.img_default_land)
                        .into(holder.imageView);

                // The listener captures the position at bind time; if items move without a rebind,
                // the stored position no longer matches the row.
                holder.itemView.setOnClickListener(
                        new PlayTalkPodcastClickListener(this, position, thisTalk));

            } else {

                TrackViewHolder holder = (TrackViewHolder) viewHolder;

                Talk thisTrack = items.get(position);

                holder.titleView.setText(thisTrack.title);
                holder.subtitleView.setText(thisTrack.subtitle);

                thisImageUrl = thisTrack.image;
                LocaleHelper.glide(context)
                        .load(thisImageUrl)
                        .placeholder(R.drawable.img_default_land)
                        .error(R.drawable.img_default_land)
                        .into(holder.imageView);

                // Each button gets a fresh listener holding this row's Talk, replacing whatever a
                // recycled holder carried before.
                holder.downloadButton.setOnClickListener(new SongDetailsClickListener(this, thisTrack));

                holder.shareButton.setOnClickListener(new PodcastActionClickListener(this, thisTrack));

                holder.moreButton.setOnClickListener(new ShowMoreClickListener2(this, thisTrack));

                // Track rows use PlayTalkPodcastsClickListener, a different class from the
                // PlayTalkPodcastClickListener used for talk rows above.
                PlayTalkPodcastsClickListener listener = new PlayTalkPodcastsClickListener(this, position, thisTrack);
                holder.itemView.setOnClickListener(listener);

            }

        }

    }

    /**
     * Holder for the non-HomeFragment row layout; the subtitle is shown in the view with id
     * tv_item_fav_count.
     */
    public static class TrackViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView imageView;
        public ImageView downloadButton;
        public ImageView shareButton;
        public ImageView moreButton;

        public TrackViewHolder(View v) {
            super(v);
            this.titleView = v.findViewById(R.id.tv_item_title);
            this.subtitleView = v.findViewById(R.id.tv_item_fav_count);

            this.imageView = v.findViewById(R.id.iv_item_image);
            this.downloadButton = v.findViewById(R.id.iv_item_download);
            LikeButton favButton = v.findViewById(R.id.iv_item_fav);
            this.shareButton = v.findViewById(R.id.iv_item_whatsapp_share);
            this.moreButton = v.findViewById(R.id.iv_item_more);
        }
    }

    /**
     * Holder for the HomeFragment row layout, which has only a title and an image.
     */
    public static class TalkViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;

        public TalkViewHolder(View itemView) {

            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_item_title);
            this.imageView = itemView.findViewById(R.id.iv_item_image);
        }
    }

}
