/*
 * Renders an artist page as a vertical list of rows, where each ItemHolder's kind picks both the
 * view holder that onCreateViewHolder builds and the way onBindViewHolder fills it. Kinds 5, 6 and
 * 16 are nested rows whose payload list is handed to the holder's own adapter, 15 is the artist
 * header, 0 is padding and any other kind gets an empty view. A scroll listener registered at
 * construction tracks how close the list is to its end and sets nearEndReached. Rows are read from
 * rowItems by position on every bind.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.model.Album
import app.music.model.Artist
import app.music.model.ItemHolder
import app.music.model.Song
import app.playlist.FavouritesHelper
import app.playlist.MusicUtils
import app.ui.holder.ArtistHolder
import app.ui.holder.ArtistRowViewHolder
import app.ui.holder.HorizontalRowHolder
import app.ui.holder.PaddingViewHolder
import app.ui.holder.VerticalRowHolder
import app.util.LocaleHelper
import ralrorix.taala.android.R

class HomeRowAdapter(
    @JvmField val context: Context,
    val rowItems: ArrayList<ItemHolder>,
    val recyclerView: RecyclerView,
    val simpleName: String,
    @JvmField val headerArtist: Artist
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        // Flags once the list has scrolled to within prefetchThreshold items of its end
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Needs a LinearLayoutManager attached, otherwise a !! throws. Example with the
                // threshold of 10: 30 items and last visible position 20 gives 30 <= 30, so the
                // flag turns true, while at position 19 it stays false. Once true, nothing in this
                // adapter sets it back.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    totalItemCount = recyclerView.layoutManager!!.itemCount
                    lastVisiblePosition =
                        (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                    if (!nearEndReached) {
                        if (totalItemCount <= lastVisiblePosition + prefetchThreshold) {
                            nearEndReached = true
                        }
                    }
                }
            })
    }

    /**
     * Each cast must match the holder onCreateViewHolder created for the same kind. Kind 0 and
     * unknown kinds match no branch and are left unbound.
     */
    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        val type = rowItems[position].kind
        when (type) {
            // Album row: the subtitle is hidden when empty, the see-all view is shown only when
            // hasSeeAll is set, and the payload list goes to the nested adapter. A payload that is
            // not an ArrayList fails the cast.
            5 -> {
                val mRVH = viewholder as ArtistRowViewHolder
                mRVH.titleView?.text = rowItems[position].skeleton.title
                if (mRVH.subtitleView != null) {
                    if (!TextUtils.isEmpty(rowItems[position].skeleton.subtitle)) {
                        mRVH.subtitleView.visibility = View.VISIBLE
                        mRVH.subtitleView.text = rowItems[position].skeleton.subtitle
                    } else {
                        mRVH.subtitleView.visibility = View.GONE
                    }
                }
                if (rowItems[position].skeleton.hasSeeAll) {
                    mRVH.viewMoreView.visibility = View.VISIBLE
                } else {
                    mRVH.viewMoreView.visibility = View.GONE
                }
                mRVH.viewMoreView.setOnClickListener(ArtistTabStartListener(this))
                val albumRowAdapter = mRVH.adapter
                albumRowAdapter.setItems(rowItems[position].payload as ArrayList<Album>)
            }
            // Artist row, bound like kind 5 but with an artist list and its own see-all listener.
            6 -> {
                val mRVH = viewholder as HorizontalRowHolder
                mRVH.titleView?.text = rowItems[position].skeleton.title
                if (mRVH.subtitleView != null) {
                    if (!TextUtils.isEmpty(rowItems[position].skeleton.subtitle)) {
                        mRVH.subtitleView.visibility = View.VISIBLE
                        mRVH.subtitleView.text = rowItems[position].skeleton.subtitle
                    } else {
                        mRVH.subtitleView.visibility = View.GONE
                    }
                }
                if (rowItems[position].skeleton.hasSeeAll) {
                    mRVH.viewMoreView.visibility = View.VISIBLE
                } else {
                    mRVH.viewMoreView.visibility = View.GONE
                }
                mRVH.viewMoreView.setOnClickListener(ArtistTabOpenListener(this))
                val artistRowAdapter = mRVH.adapter
                artistRowAdapter.setItems(rowItems[position].payload as ArrayList<Artist>)
            }
            // Header row: name, cast type and counts come from the payload artist, but the follow
            // icon reflects headerArtist.
            15 -> {
                val artist = rowItems[position].payload as Artist
                (viewholder as ArtistHolder).artistTitle.text =
                    MusicUtils.toTitleCase(artist.name)
                viewholder.artistSubtitle.text =
                    MusicUtils.toTitleCase(artist.castTypeName)
                // The three counts are concatenated as strings in the order albums, songs,
                // followers, with the mid_dot string resource placed between them.
                viewholder.artistDesc.text =
                    artist.albumCount + " Albums " + context.resources.getString(
                        R.string.mid_dot
                    ) + artist.recs + " Songs " + context.resources.getString(R.string.mid_dot) + artist.fancount + " Followers "
                val artistGuid = headerArtist.profileGuid
                val followList = FavouritesHelper.follows
                val artistFollowList = FavouritesHelper.artistFavourites
                // Favourites may hold the guid with or without braces, so both forms are checked.
                // For example, "{ab12}" becomes "ab12", and a match on either counts as following.
                val removedGuid =
                    artistGuid.replace("{", "").replace("}", "").trim()
                val following: Boolean =
                    artistFollowList.contains(removedGuid) || artistFollowList.contains(
                        artistGuid
                    )
                if (following) {
                    viewholder.favoriteIcon.setImageDrawable(
                        context.resources.getDrawable(
                            R.drawable.ic_favorite_fill_primary
                        )
                    )
                } else {
                    viewholder.favoriteIcon.setImageDrawable(
                        context.resources.getDrawable(
                            R.drawable.ic_favorite_empty_primary
                        )
                    )
                }
                // These listeners get this adapter plus the position, so they read the row back
                // from rowItems when clicked.
                viewholder.listenText.setOnClickListener(ArtistFollowClickListener(this, position))
                viewholder.shareText.setOnClickListener(ArtistProfileClickListener(this, position))
                viewholder.favoriteIcon.setOnClickListener(LoginGatedClickListener(this, viewholder))
                // The image is only requested when profileImg is non-empty; placeholder, error,
                // fallback and an empty profileImg all show the default artist image.
                if (!TextUtils.isEmpty(artist.profileImg)) {
                    LocaleHelper.glide(context)
                        .loadFromString(artist.profileImg)
                        .placeholder(R.drawable.img_default_artist)
                        .error(R.drawable.img_default_artist)
                        .fallback(R.drawable.img_default_artist)
                        .into(viewholder.artistImage)
                } else {
                    LocaleHelper.glide(context).load(R.drawable.img_default_artist).into(viewholder.artistImage)
                }
            }
            // Song row, bound like the other nested rows. Its holder is inflated from the same
            // horizontal layout as kinds 5 and 6.
            16 -> {
                val mRVH = viewholder as VerticalRowHolder
                mRVH.title?.text = rowItems[position].skeleton.title
                if (mRVH.subtitle != null) {
                    if (!TextUtils.isEmpty(rowItems[position].skeleton.subtitle)) {
                        mRVH.subtitle.visibility = View.VISIBLE
                        mRVH.subtitle.text = rowItems[position].skeleton.subtitle
                    } else {
                        mRVH.subtitle.visibility = View.GONE
                    }
                }
                if (rowItems[position].skeleton.hasSeeAll) {
                    mRVH.viewMore.visibility = View.VISIBLE
                } else {
                    mRVH.viewMore.visibility = View.GONE
                }
                mRVH.viewMore.setOnClickListener(ArtistTabLaunchListener(this))
                val songRowAdapter = mRVH.adapter
                songRowAdapter.setItems(rowItems[position].payload as ArrayList<Song>)
            }
        }
    }

    /**
     * Holder for kinds that onCreateViewHolder does not recognise. onBindViewHolder never binds
     * it.
     */
    class EmptyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    /**
     * The kind is returned unchanged as the view type, so it must be one of the values
     * onCreateViewHolder handles, or the row becomes an empty view.
     */
    override fun getItemViewType(position: Int): Int {
        val type = rowItems[position].kind
        return type
    }

    /**
     * Every kind except 16 inflates with the parent's context; 16 uses the adapter's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, inViewType: Int): RecyclerView.ViewHolder {
        return when (inViewType) {
            0 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_padding, parent, false)
                PaddingViewHolder(v)
            }
            16 -> {
                val v = LayoutInflater.from(context).inflate(R.layout.holder_horizontal, parent, false)
                VerticalRowHolder(
                    context, simpleName, v
                )
            }
            6 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_horizontal, parent, false)
                HorizontalRowHolder(
                    context,
                    v,
                    simpleName
                )
            }
            5 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_horizontal, parent, false)
                ArtistRowViewHolder(
                    context, simpleName, recyclerView, v
                )
            }
            15 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_artist_header, parent, false)
                ArtistHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_empty, parent, false
                )
                EmptyViewHolder(v)
            }
        }
    }

    /**
     * These fields are initialised after the init block has registered the listener. That order is
     * harmless because scroll callbacks only arrive after construction ends.
     */
    var nearEndReached = false
    var lastVisiblePosition = 0
    var totalItemCount = 0
    /**
     * Number of remaining items at which the list counts as near its end.
     */
    val prefetchThreshold = 10

}
