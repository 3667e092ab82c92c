/*
 * View holder for a listen-mix card with one large image, four small images, a title and a shuffle
 * button. bind sets the title, makes the shuffle button play the mix, and uses the size of the
 * mix's image list to decide which images to load. Exactly one image fills only the big view. Five
 * or more fill the big view and all four small views and show them. Any other count ends with the
 * small views hidden.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ralrorix.taala.android.R;

import app.music.model.ListenMix;
import app.request.AppRequestManager;

public class MixHolder extends RecyclerView.ViewHolder {

    public ImageView bigImage;
    public ImageView smallImage1;
    public ImageView smallImage2;
    public ImageView smallImage3;
    public ImageView smallImage4;
    public TextView mixTitle;
    public Button shuffleButton;


    public MixHolder(View itemView) {
        super(itemView);
        bigImage = itemView.findViewById(R.id.iv_profile_big);
        smallImage1 = itemView.findViewById(R.id.iv_profile_small_1);
        smallImage2 = itemView.findViewById(R.id.iv_profile_small_2);
        smallImage3 = itemView.findViewById(R.id.iv_profile_small_3);
        smallImage4 = itemView.findViewById(R.id.iv_profile_small_4);
        mixTitle = itemView.findViewById(R.id.tv_listen_title);
        shuffleButton = itemView.findViewById(R.id.btn_shuffle_play);
    }

    /**
     * Every branch sets the big image and the visibility of the small views, so a recycled holder
     * keeps nothing from the previous mix that would show.
     */
    public void bind(Context context, ListenMix mix) {
        mixTitle.setText(mix.title);
        shuffleButton.setOnClickListener(new PlayMixClickListener(context, mix));
        if (mix.imageList.size() == 1) {
            // The cast assumes Glide.with returns an AppRequestManager, which provides
            // loadFromString.
            AppRequestManager appRequestManager = (AppRequestManager) Glide.with(context);
            appRequestManager.loadFromString(mix.imageList.get(0))
                    .placeholder(R.drawable.img_default_square)
                    .error(R.drawable.img_default_square)
                    .into(bigImage);
        } else if (mix.imageList.size() > 1) {
            // fewer than five images ends in the catch and hides the small views
            try {
                AppRequestManager appRequestManager = (AppRequestManager) Glide.with(context);
                appRequestManager.loadFromString(mix.imageList.get(0))
                        .placeholder(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .into(bigImage);
                // Requests made before the failing get are already sent. With three images,
                // indexes 0 to 2 load into the big view and two small views, and then get(3)
                // throws.
                appRequestManager.loadFromString(mix.imageList.get(1))
                        .placeholder(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .into(smallImage1);
                appRequestManager.loadFromString(mix.imageList.get(2))
                        .placeholder(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .into(smallImage2);
                appRequestManager.loadFromString(mix.imageList.get(3))
                        .placeholder(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .into(smallImage3);
                appRequestManager.loadFromString(mix.imageList.get(4))
                        .placeholder(R.drawable.img_default_square)
                        .error(R.drawable.img_default_square)
                        .into(smallImage4);
                smallImage1.setVisibility(View.VISIBLE);
                smallImage2.setVisibility(View.VISIBLE);
                smallImage3.setVisibility(View.VISIBLE);
                smallImage4.setVisibility(View.VISIBLE);
                // Returning here skips the hiding below, and only the five-or-more path gets this
                // far.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty list shows the default big image and falls through to hide the small views.
            Glide.with(context).clear(bigImage);
            // The clear call before this cancels any Glide load still pending for bigImage from an
            // earlier bind, so that load cannot replace the default image later.
            bigImage.setImageResource(R.drawable.img_default_square);
        }
        // Reached by the single-image, empty and caught-exception paths.
        smallImage1.setVisibility(View.GONE);
        smallImage2.setVisibility(View.GONE);
        smallImage3.setVisibility(View.GONE);
        smallImage4.setVisibility(View.GONE);
    }
}
