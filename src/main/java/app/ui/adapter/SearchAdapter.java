/*
 * Shows TopSearch results in a RecyclerView, with one row per result. Each row shows a title-cased
 * title and a subtitle, a thumbnail that is oval for "celeb" results, and a type indicator icon.
 * When chId is set, a dot and the language names are appended to the subtitle in a smaller
 * secondary-coloured style. A scroll listener sets the public loading flag when the last visible
 * row nears the end. When sourceName matches ExploreArtistsFragment, binding the last row adds
 * bottom padding. A click on a row hands its TopSearch to SearchResultClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.album.ExploreArtistsFragment;
import app.music.model.TopSearch;
import app.playlist.MusicUtils;
import app.util.AppStrings;
import app.util.LocaleHelper;
import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.SelectableRoundedImageView;

public class SearchAdapter extends RecyclerView.Adapter {


    /**
     * Example: with 40 items and row 30 the last visible, 30 + 10 >= 40, so loading becomes true.
     */
    public int visibleThreshold = 10;
    public int totalCount = 0;
    public int firstVisible;
    public boolean loading = false;

    public Context context;
    public ArrayList<TopSearch> items;
    public String sourceName;
    public RecyclerView recyclerView;

    public SearchAdapter(Context context, ArrayList<TopSearch> catList,
                         RecyclerView recyclerView, String sourceName) {
        this.context = context;
        this.items = catList;
        this.recyclerView = recyclerView;
        this.sourceName = sourceName;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                totalCount = view.getLayoutManager().getItemCount();
                // Requires a LinearLayoutManager; the value is the last visible position.
                firstVisible = ((LinearLayoutManager)view.getLayoutManager()).findLastVisibleItemPosition();

                // Only the flag is set here; nothing else happens when the end is near.
                if (!loading && (totalCount<=(firstVisible + visibleThreshold))) {
                    // end has been reached
                    loading = true;
                }

            }
        });
    }

    //Returns the size of the List
    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        if (items != null && items.size()>0)
            return this.items.size();
        else{
            return 0;
        }
    }

    //Creating a RecyclerView.ViewHolder which holds the TextView for each list item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = AppStrings.inflate(viewGroup, R.layout.adapter_listen, viewGroup, false);
        return new SearchViewHolder(v);
    }

    //Method used to set the data to the TextView
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // sourceName must be non-null; the padding lets the last row scroll clear of the bottom
        // menu and stays once set.
        if (sourceName.equalsIgnoreCase(ExploreArtistsFragment.class.getSimpleName())) {
            if(position == items.size()-1){
                recyclerView.setPadding(0, 0 ,0,
                        context.getResources().getDimensionPixelSize(R.dimen.bottom_menu_peek_height));

            }
        }

        SearchViewHolder holder = (SearchViewHolder) viewHolder;

        TopSearch thisSearchItem = items.get(position);
        holder.titleView.setText(MusicUtils.toTitleCase(thisSearchItem.title));

        // The span offsets are measured on the raw subtitle while the text shown is its
        // title-cased form, so they line up only if toTitleCase keeps the length unchanged.
        String mainTxt = thisSearchItem.subTitle;
        String thisSubTitle = mainTxt;
        if (!TextUtils.isEmpty(thisSearchItem.chId)) {
            // The appended part is the mid_dot string followed by the names that MusicUtils
            // derives from chId.
            String charSeq = context.getResources().getString(R.string.mid_dot) + MusicUtils.languageCodesToNames(thisSearchItem.chId);
            thisSubTitle = MusicUtils.toTitleCase(thisSubTitle) + charSeq;
            // Example: a 10-character subtitle and an 8-character appended part give a span from
            // 10 to 18, covering just the appended part.
            int start = mainTxt.length();
            int end = start + charSeq.length();
            int smallTxtSize = context.getResources().getDimensionPixelSize(R.dimen.text_small);
            SpannableString spannableString = new SpannableString(thisSubTitle);

            // SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text later inserted at the span's
            // end; the other spans use EXCLUSIVE_EXCLUSIVE and do not.
            spannableString.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(R.color.text_secondary)), 
                    start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(smallTxtSize),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // BulletSpan(40) draws a bullet with a 40-pixel gap before the text.
            spannableString.setSpan(new BulletSpan(40), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.subtitleView.setText(spannableString);

        }
        else {
            // Without chId, the subtitle is the plain title-cased text with no styling.
            holder.subtitleView.setText(MusicUtils.toTitleCase(thisSubTitle));
        }

        // type must be non-null, and the layout's thumbnail must be a SelectableRoundedImageView,
        // or the cast throws.
        if(thisSearchItem.type.equalsIgnoreCase("celeb")) {
            ((SelectableRoundedImageView)holder.imageView).setOval(true);
        }
        else {
            ((SelectableRoundedImageView)holder.imageView).setOval(false);
        }
        
        String thisImageUrl = thisSearchItem.image;

        // The default square image fills the slot both while loading and when the load fails.
        LocaleHelper.glide(context)
                .load(thisImageUrl)
                .placeholder(R.drawable.img_default_square)
                .error(R.drawable.img_default_square)
                .into(holder.imageView);

        // Every branch sets both the icon and the background, so a recycled row never keeps the
        // previous result's indicator.
        if(thisSearchItem.type.equalsIgnoreCase("track")) {
            holder.typeIndicator.setImageResource(R.drawable.ic_play_solid_primary_small);
            holder.typeIndicator.setBackground(context.getResources().getDrawable(R.drawable.shape_card_accent_fill));
        }
        else if(thisSearchItem.type.equalsIgnoreCase("celeb")) {
            holder.typeIndicator.setImageResource(R.drawable.ic_radio_primary);
            holder.typeIndicator.setBackground(context.getResources().getDrawable(R.drawable.shape_card_accent_fill));
        }
        else {
            // Any type other than "track" or "celeb" gets an arrow on a plain white background.
            holder.typeIndicator.setImageResource(R.drawable.ic_right_arrow);
            holder.typeIndicator.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.itemView.setOnClickListener(new SearchResultClickListener(this, thisSearchItem));

    }

    /**
     * Holds the four views a search row updates on each bind.
     */
    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView imageView;
        public ImageView typeIndicator;


        public SearchViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_search_title);
            this.subtitleView = itemView.findViewById(R.id.tv_search_subtitle);
            this.imageView = itemView.findViewById(R.id.iv_search_thumb);
            this.typeIndicator = itemView.findViewById(R.id.iv_type_indicator);
        }
    }
}
