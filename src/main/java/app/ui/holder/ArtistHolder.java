/*
 * Row view holder for an artist card. The constructor looks up the image, title, subtitle,
 * description, listen, share and favorite views once, so code that binds the row can reach them
 * through the public fields without repeated findViewById calls.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import ralrorix.taala.android.R;

public class ArtistHolder extends RecyclerView.ViewHolder {

    /**
     * The hdodenhof CircleImageView draws the artist image cropped to a circle.
     */
    public CircleImageView artistImage;
    public TextView artistTitle;
    public TextView artistSubtitle;
    public TextView artistDesc;
    public TextView listenText;
    public TextView shareText;
    public ImageView favoriteIcon;

    public ArtistHolder(View itemView) {
        super(itemView);
        artistImage = itemView.findViewById(R.id.iv_artist_image);
        artistTitle = itemView.findViewById(R.id.tv_artist_title);
        artistSubtitle = itemView.findViewById(R.id.tv_artist_subtitle);
        artistDesc = itemView.findViewById(R.id.tv_artist_desc);
        listenText = itemView.findViewById(R.id.tv_listen);
        shareText = itemView.findViewById(R.id.tv_share);
        ImageView moreMenu = itemView.findViewById(R.id.iv_more);
        favoriteIcon = itemView.findViewById(R.id.iv_artist_favorite);
    }
}
