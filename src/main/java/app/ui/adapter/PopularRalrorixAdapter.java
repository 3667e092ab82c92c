/*
 * Binds each PopularRalrorix to a card, colors it by position and routes taps: PlayClickListener
 * on the icon, PlayAllClickListener on the card. Holders and binds both compare category, ignoring
 * case, with the simple class names of HomeFragment and PopularRalrorixActivity. Scrolling near
 * the end calls loadMoreListener, if set, and sets loading, which stops further calls while it
 * stays true.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.util.AppStrings;
import app.album.HomeFragment;
import app.music.model.PopularRalrorix;
import app.ui.callback.Action;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

/**
 * Shows popular ralrorix cards that cycle through five color schemes. Padding and card width depend
 * on which screen's class name is passed as category.
 */
public class PopularRalrorixAdapter extends RecyclerView.Adapter {
    public static class RalrorixViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public TextView title, description,listenLabel;
        public ImageView listenCircle;
        public ImageView whatsappIcon;

        /**
         * Only the home screen category overrides the card width; other categories keep the
         * layout's width. category must be non-null here.
         */
        public RalrorixViewHolder(Context context, String category, View view) {
            super(view);
            container = view.findViewById(R.id.container_bg_color);
            title = view.findViewById(R.id.tv_title);
            description = view.findViewById(R.id.tv_desc);
            listenLabel = view.findViewById(R.id.tv_listen);
            listenCircle = view.findViewById(R.id.iv_listen_circle);
            whatsappIcon = view.findViewById(R.id.iv_whatsapp);
            if (category.equalsIgnoreCase(HomeFragment.class.getSimpleName() )){
                ViewGroup.LayoutParams params = container.getLayoutParams();
                params.width = context.getResources().getDimensionPixelSize(R.dimen.popular_ralrorix_width);
                container.setLayoutParams(params);
            }
        }
    }

    public RecyclerView recyclerView;
    public Context context;
    /**
     * Once true, the scroll listener skips loadMoreListener; this class never sets it back to
     * false, and the field is public.
     */
    public boolean loading = false;
    public int totalItemCount = 0;
    public int lastVisibleItem;
    public int visibleThreshold = 10;
    public ArrayList<PopularRalrorix> raagas;
    /**
     * Optional; when null, scrolling near the end only sets loading.
     */
    public Action loadMoreListener;
    /**
     * Compared, ignoring case, with the simple class names of HomeFragment in the holder and
     * PopularRalrorixActivity on bind.
     */
    public String category;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // category must not be null. Bottom padding is only managed on the popular ralrorix screen,
        // and there only the last row's bind adds it.
        if (category.equalsIgnoreCase(PopularRalrorixActivity.class.getSimpleName())){
            if (position == raagas.size()-1){
                recyclerView.setPadding(0,0,0,context.getResources().getDimensionPixelSize(R.dimen.bottom_menu_peek_height));
            }
        }

        RalrorixViewHolder ralrorixViewHolder = (RalrorixViewHolder) holder;
        PopularRalrorix item = raagas.get(position);
        ralrorixViewHolder.title.setText(item.ralrorixName);
        ralrorixViewHolder.description.setText(item.description);
        // The scheme index is position % 5, e.g. position 7 picks case 2 and position 10 picks
        // case 0. Schemes 0 and 3 share text and icon colors but differ in card background and
        // circle drawable; schemes 1 and 3 share the card background.
        switch (position % 5){
            case 0:
                ralrorixViewHolder.container.setCardBackgroundColor(Color.parseColor("#D1D5FF"));
                ralrorixViewHolder.title.setTextColor(Color.parseColor("#3941A2"));
                ralrorixViewHolder.description.setTextColor(Color.parseColor("#4A5088"));
                ralrorixViewHolder.listenLabel.setTextColor(Color.parseColor("#4A5088"));
                ralrorixViewHolder.listenCircle.setBackgroundResource(R.drawable.shape_circle_popular_fill_1);
                // In every scheme the icon is tinted with the same color as the title.
                tintIcon(ralrorixViewHolder.whatsappIcon, Color.parseColor("#3941A2"));
            break;
            case 1:
                ralrorixViewHolder.container.setCardBackgroundColor(Color.parseColor("#F5C9FF"));
                ralrorixViewHolder.title.setTextColor(Color.parseColor("#FF1757"));
                ralrorixViewHolder.description.setTextColor(Color.parseColor("#B92951"));
                ralrorixViewHolder.listenLabel.setTextColor(Color.parseColor("#B92951"));
                ralrorixViewHolder.listenCircle.setBackgroundResource(R.drawable.shape_circle_popular_fill_2);
                tintIcon(ralrorixViewHolder.whatsappIcon, Color.parseColor("#FF1757"));
            break;
            case 2:
                ralrorixViewHolder.container.setCardBackgroundColor(Color.parseColor("#DDD5D2"));
                ralrorixViewHolder.title.setTextColor(Color.parseColor("#501B01"));
                ralrorixViewHolder.description.setTextColor(Color.parseColor("#885B4A"));
                ralrorixViewHolder.listenLabel.setTextColor(Color.parseColor("#885B4A"));
                ralrorixViewHolder.listenCircle.setBackgroundResource(R.drawable.shape_circle_popular_fill_3);
                tintIcon(ralrorixViewHolder.whatsappIcon, Color.parseColor("#501B01"));
            break;
            case 3:
                ralrorixViewHolder.container.setCardBackgroundColor(Color.parseColor("#F5C9FF"));
                ralrorixViewHolder.title.setTextColor(Color.parseColor("#3941A2"));
                ralrorixViewHolder.description.setTextColor(Color.parseColor("#4A5088"));
                ralrorixViewHolder.listenLabel.setTextColor(Color.parseColor("#4A5088"));
                ralrorixViewHolder.listenCircle.setBackgroundResource(R.drawable.shape_circle_popular_fill_4);
                tintIcon(ralrorixViewHolder.whatsappIcon, Color.parseColor("#3941A2"));
            break;
            case 4:
                ralrorixViewHolder.container.setCardBackgroundColor(Color.parseColor("#81E9ED"));
                ralrorixViewHolder.title.setTextColor(Color.parseColor("#023335"));
                ralrorixViewHolder.description.setTextColor(Color.parseColor("#0C1F1F"));
                // Only in this scheme does the listen label take the title color instead of the
                // description color.
                ralrorixViewHolder.listenLabel.setTextColor(Color.parseColor("#023335"));
                ralrorixViewHolder.listenCircle.setBackgroundResource(R.drawable.shape_circle_popular_fill_5);
                tintIcon(ralrorixViewHolder.whatsappIcon, Color.parseColor("#023335"));
            break; }

        ralrorixViewHolder.whatsappIcon.setOnClickListener(new PlayClickListener(this,item));
        ralrorixViewHolder.itemView.setOnClickListener(new PlayAllClickListener(this,item));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RalrorixViewHolder(context,category,AppStrings.inflate(viewGroup, R.layout.adapter_popular_ralrorix, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return raagas != null && raagas.size() > 0 ? this.raagas.size() : 0;
    }

    public PopularRalrorixAdapter(Context context, ArrayList<PopularRalrorix> raagas, RecyclerView recyclerView, String category) {
        this.context = context;
        this.raagas = raagas;
        this.recyclerView = recyclerView;
        this.category = category;
        // Example: with 20 items and row 12 last visible, 20 <= 12 + 10 holds, so loadMoreListener
        // runs once and loading turns true; later scrolls skip the block until loading is false
        // again.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMoreListener != null)
                        loadMoreListener.execute();
                    loading = true;
                }
            }
        });
    }

    /**
     * Tints the whole icon with one color. API 29 and above use BlendModeColorFilter with
     * SRC_ATOP, and older versions use the PorterDuff overload with the same mode, so the result
     * looks the same on both.
     */
    public final void tintIcon(ImageView icon, int color) {
            if (Build.VERSION.SDK_INT >= 29) {
                // Android 10+
                icon.setColorFilter(new android.graphics.BlendModeColorFilter(color, android.graphics.BlendMode.SRC_ATOP));
            } else {
                // Fallback for older Android
                icon.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
            }

    }
}
