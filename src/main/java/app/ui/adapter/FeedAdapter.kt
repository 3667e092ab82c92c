/*
 * Drives a feed RecyclerView whose rows are ItemHolder entries, each picked by its integer kind.
 * getItemViewType hands that kind to onCreateViewHolder, which inflates a layout and builds the
 * matching holder. onBindViewHolder switches on the same kind, casts the holder and the row's
 * payload, skeleton, header or detail to the types that kind expects, and fills them in. Most rows
 * are horizontal or vertical lists whose inner adapters receive the payload list. A scroll
 * listener added at construction asks loadMoreListener for more rows near the end of the feed,
 * guarded by the public loadRequested flag, which nothing in this class clears.
 */
package app.ui.adapter

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.AlbumFragment
import app.album.PlaylistDetailFragment
import app.music.model.Album
import app.music.model.Artist
import app.music.model.ItemHolder
import app.music.model.ListenMix
import app.music.model.MustListen
import app.music.model.PopularRalrorix
import app.music.model.CastMember
import app.music.model.Skeleton
import app.music.model.Song
import app.music.model.TaalaCollection
import app.music.model.Talk
import app.music.model.Schedule
import app.music.model.TopSearch
import app.offline.OfflineUtils
import app.playlist.AppLogger
import app.playlist.FavouritesHelper
import app.playlist.MusicUtils
import app.playlist.UserPrefs
import app.request.AppRequestManager
import app.ui.callback.Action
import app.ui.holder.AddToListClickListener
import app.ui.holder.AddToPlaylistClickListener
import app.ui.holder.AdapterRowHolder
import app.ui.holder.AlbumRowViewHolder
import app.ui.holder.ArtistRowViewHolder
import app.ui.holder.ActionClickListener
import app.ui.holder.ButtonHolder
import app.ui.holder.CollectionsHolder
import app.ui.holder.DownloadStateObserver
import app.ui.holder.HorizontalPlayRowHolder
import app.ui.holder.HorizontalRecyclerHolder
import app.ui.holder.HorizontalRowHolder
import app.ui.holder.HorizontalRowHolder2
import app.ui.holder.ImageRowHolder
import app.ui.holder.InstrumentClickListener
import app.ui.holder.ItemActionClickListener
import app.ui.holder.LikeSongListener
import app.ui.holder.MixHolder
import app.ui.holder.PaddingViewHolder
import app.ui.holder.PlayClickListener
import app.ui.holder.PlayRowHolder
import app.ui.holder.PlaylistRowViewHolder
import app.ui.holder.ProgressViewHolder
import app.ui.holder.RadioFavoriteClickListener
import app.ui.holder.RadioHolder
import app.ui.holder.SearchViewHolder
import app.ui.holder.SetFlagClickListener
import app.ui.holder.ShowMoreClickListener
import app.ui.holder.SongViewHolder
import app.ui.holder.TrackRowHolder
import app.ui.holder.VerticalRecyclerHolder
import app.util.LocaleHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2core.FetchCoreUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ralrorix.taala.android.R

/**
 * mRowItemList is stored as given, not copied, so code that changes it must notify this adapter
 * itself. mRecyclerView must be the list this adapter serves, because the constructor attaches its
 * scroll listener there and several row holders receive it. simpleName is compared with fragment
 * class simple names to choose a layout and thumbnails, and it is passed on to holders.
 */
class FeedAdapter(private val mContext: Context, private val mRowItemList: ArrayList<ItemHolder>, private val mRecyclerView: RecyclerView, private val simpleName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are public fields for Java callers. context and rowItems are the same objects as
     * mContext and mRowItemList, so edits made through rowItems change what this adapter shows.
     */
    @JvmField val context: Context = mContext
    @JvmField val rowItems: ArrayList<ItemHolder> = mRowItemList
    @JvmField var skeletons: ArrayList<Skeleton>? = null
    /**
     * Sets how many rows before the end the next page is requested; onScrolled shows a worked
     * case.
     */
    private val loadThreshold = 10
    @JvmField var loadMoreListener: Action? = null
    /**
     * Set to true when a load is requested, even when no listener is set, and never set back in
     * this class. No further request is made until outside code resets it to false.
     */
    @JvmField var loadRequested: Boolean = false
    /**
     * Despite its name, this holds the last visible item position. It is rewritten on every scroll
     * event, together with totalItemCount.
     */
    var firstVisiblePosition: Int = 0
    var totalItemCount: Int = 0

    init {
        // Ask for more rows once the scroll position comes within loadThreshold of the item count
        this.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Both lines assume the RecyclerView has a LinearLayoutManager, or a subclass of
                // one, by the first scroll. A null manager or another manager type throws here.
                totalItemCount = recyclerView.layoutManager!!.itemCount
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                firstVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                // With 30 items and a last visible position of 20, 30 <= 20 + 10 holds and a
                // request fires. At position 19 it does not, because 30 <= 29 is false.
                if (!loadRequested && totalItemCount <= firstVisiblePosition + loadThreshold) {
                    if (loadMoreListener != null) {
                        loadMoreListener!!.execute()
                    }
                    // The flag is set after execute returns, so a listener that clears it
                    // synchronously inside execute is overridden here.
                    loadRequested = true
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return mRowItemList.size
    }

    /**
     * The row's kind is used unchanged as the view type. The same number selects the holder in
     * onCreateViewHolder and the branch in onBindViewHolder, so both switches must agree for every
     * kind.
     */
    override fun getItemViewType(position: Int): Int {
        return mRowItemList[position].kind
    }

    /**
     * Kinds 4, 5, 8, 9, 10 and 14 share the holder_horizontal_with_play layout but get different
     * holder classes. Kinds 12, 13, 15, 16 and any other value not listed fall to the else branch.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        when (viewType) {
            0 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_padding, viewGroup, false)
                viewHolder = PaddingViewHolder(v)
            }

            1 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_progress, viewGroup, false)
                viewHolder = ProgressViewHolder(v)
            }

            2 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_search, viewGroup, false)
                viewHolder = SearchViewHolder(v)
            }

            3 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_row_time_card, viewGroup, false)
                viewHolder = ImageRowHolder(v)
            }

            4 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_horizontal_with_play, viewGroup, false)
                viewHolder = HorizontalRowHolder2(mContext, v)
            }

            5 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_horizontal_with_play, viewGroup, false)
                // Several holders, such as this one and those for kinds 7, 9, 11, 17 and 22,
                // receive mRecyclerView, the outer feed list, alongside the context.
                viewHolder = ArtistRowViewHolder(mContext, simpleName, mRecyclerView, v)
            }

            6 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_horizontal, viewGroup, false)
                viewHolder = HorizontalRowHolder(mContext, v, simpleName)
            }

            7 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_horizontal_bottom_more, viewGroup, false)
                viewHolder = CollectionsHolder(mContext, mRecyclerView, v)
            }

            8 -> {
                val v = LayoutInflater.from(mContext).inflate(R.layout.holder_horizontal_with_play, viewGroup, false)
                viewHolder = PlaylistRowViewHolder(mContext, simpleName, v)
            }

            9 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_horizontal_with_play, viewGroup, false)
                viewHolder = AdapterRowHolder(mContext, simpleName, mRecyclerView, v)
            }

            10 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_horizontal_with_play, viewGroup, false)
                viewHolder = PlayRowHolder(mContext, simpleName, v)
            }

            11 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_horizontal, viewGroup, false)
                viewHolder = TrackRowHolder(mContext, mRecyclerView, v)
            }

            14 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_horizontal_with_play, viewGroup, false)
                viewHolder = HorizontalPlayRowHolder(mContext, v, simpleName)
            }

            17 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_horizontal_bottom_more, viewGroup, false)
                viewHolder = AlbumRowViewHolder(mContext, mRecyclerView, v)
            }

            18 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_song, viewGroup, false)
                viewHolder = SongViewHolder(v)
            }

            19 -> {
                val context = viewGroup.context
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_row_recycler_view, viewGroup, false)
                viewHolder = HorizontalRecyclerHolder(context, v)
            }

            20 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_radio_list, viewGroup, false)
                viewHolder = RadioHolder(v)
            }

            21 -> {
                val cont = viewGroup.context
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_row_listen_mix, viewGroup, false)
                viewHolder = MixHolder(v)
            }

            22 -> {
                val cont = viewGroup.context
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_row_recycler_view, viewGroup, false)
                viewHolder = VerticalRecyclerHolder(cont, mRecyclerView, v)
            }

            // Kind 23 uses the cast layout only when simpleName matches AlbumFragment's simple
            // name, ignoring case, and the bottom-more layout elsewhere. It is HorizontalRowHolder
            // in both cases.
            23 -> {
                if (simpleName.equals(AlbumFragment::class.java.simpleName, ignoreCase = true)) {
                    val cont = viewGroup.context
                    val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_row_cast, viewGroup, false)
                    viewHolder = HorizontalRowHolder(cont, v, simpleName)
                } else {
                    val cont = viewGroup.context
                    val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_horizontal_bottom_more, viewGroup, false)
                    viewHolder = HorizontalRowHolder(cont, v, simpleName)
                }
            }

            24 -> {
                val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.holder_radio_card, viewGroup, false)
                viewHolder = ButtonHolder(v)
            }

            else -> {
                // Unlisted kinds get a plain EmptyHolder, which onBindViewHolder leaves unbound.
                val cont = viewGroup.context
                val v = LayoutInflater.from(cont).inflate(R.layout.holder_empty, viewGroup, false)
                viewHolder = EmptyHolder(v)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class onCreateViewHolder made for that kind, and the
        // payload to the list or item type that kind carries. A payload of the wrong class throws
        // ClassCastException. Kinds 0 and 1 and all unlisted kinds are not bound here.
        when (getItemViewType(position)) {
            21 -> {
                val holderMix = viewHolder as MixHolder
                val mix = mRowItemList[position].payload as ListenMix
                holderMix.bind(mContext, mix)
                // Listeners created here and below take this adapter, and most also take the
                // position at bind time, which they keep until the row is bound again.
                holderMix.itemView.setOnClickListener(MyPlaylistsOpenClickListener(this))
            }
            9 -> {
                val holder1 = viewHolder as AdapterRowHolder
                // Kind 9 and the other titled rows below need a non-null skeleton, because the !!
                // throws on a row without one. A blank subtitle hides the subtitle view instead of
                // showing empty text.
                if (holder1.titleView != null)
                    holder1.titleView.text = mRowItemList[position].skeleton!!.title
                if (holder1.subtitleView != null) {
                    if (!TextUtils.isEmpty(mRowItemList[position].skeleton!!.subtitle)) {
                        holder1.subtitleView.visibility = View.VISIBLE
                        holder1.subtitleView.text = mRowItemList[position].skeleton!!.subtitle
                    } else
                        holder1.subtitleView.visibility = View.GONE
                }
                holder1.viewMoreView.setOnClickListener(PopularRalrorixClickListener(this, position))
                // The package is written out because an ItemActionClickListener from app.ui.holder
                // is also imported. This one takes the adapter and a position.
                holder1.playButton.setOnClickListener(app.ui.adapter.ItemActionClickListener(this, position))
                val adapter2m = holder1.adapter
                // The cast checks only that the payload is an ArrayList. Element types are erased
                // at runtime, so a wrong element type fails later, where an element is read.
                val items2m = mRowItemList[position].payload as ArrayList<PopularRalrorix>
                // The lists are compared by reference. Rebinding with the same list instance skips
                // the notify, so changes made inside that list are not announced from here. A new
                // list is reported as a full data set change.
                if (adapter2m.raagas !== items2m) {
                    adapter2m.raagas = items2m
                    adapter2m.notifyDataSetChanged()
                }
            }

            17 -> {
                val holder2e = viewHolder as AlbumRowViewHolder
                if (holder2e.titleView != null)
                    holder2e.titleView.text = mRowItemList[position].skeleton!!.title
                holder2e.viewMoreView.setOnClickListener(HomeShowAllExploreClickListener(this, position))
                val adapter2se = holder2e.adapter
                val items2e = mRowItemList[position].payload as ArrayList<Album>
                // setItems receives the list on every bind, and any check for unchanged data is
                // left to the inner adapter. Kinds 9, 22, 4, 19, 11, 7, 10 and 14 instead compare
                // references here.
                adapter2se.setItems(items2e)
            }
            24 -> {
                val holder2rd = viewHolder as ButtonHolder
                // The button label is the skeleton title passed through MusicUtils.toTitleCase.
                holder2rd.button.text = MusicUtils.toTitleCase(mRowItemList[position].skeleton!!.title)
                holder2rd.button.setOnClickListener(RadioPlayClickListener(this, position))
            }
            20 -> {
                // Radio adapter
                val radioHolder = viewHolder as RadioHolder
                val context30 = mContext
                val item30 = mRowItemList[position].payload as Artist
                // Kind 20 rows must carry a MustListen header and an Artist list. These casts run
                // before the try, so its catch does not cover them.
                val radioMustListen = mRowItemList[position].header as MustListen
                val radioArtists = mRowItemList[position].artists as ArrayList<Artist>
                // The try covers image loading, texts and listeners. An exception is logged, and
                // whatever was set before the throw stays on the row.
                try {
                    // A missing profile image loads the default square drawable directly.
                    // Otherwise Glide shows that drawable as placeholder, fallback and error,
                    // first loads a thumbnail at 0.3 of full size, skips animation and caches the
                    // fetched source data on disk.
                    if (!TextUtils.isEmpty(item30.profileImg))
                        (Glide.with(context30) as AppRequestManager).load(item30.profileImg).placeholder(R.drawable.img_default_square).fallback(R.drawable.img_default_square).error(R.drawable.img_default_square).thumbnail(.3f).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(radioHolder.image)
                    else
                        Glide.with(context30).load(R.drawable.img_default_square).into(radioHolder.image)
                    // Each text view is set only when its field is non-empty; otherwise it keeps
                    // its current text.
                    if (!TextUtils.isEmpty(item30.name))
                        radioHolder.title.setText(item30.name)
                    if (!TextUtils.isEmpty(item30.chId))
                        // chId goes through languageCodesToNames before title casing, so the
                        // description shows language names.
                        radioHolder.desc.text = MusicUtils.toTitleCase(MusicUtils.languageCodesToNames(item30.chId))
                    if (!TextUtils.isEmpty(item30.fancount))
                        radioHolder.favCount.text = MusicUtils.toTitleCase(item30.fancount)
                    // The first four listeners receive this Artist and the context directly rather
                    // than a position. The last two receive only the context.
                    radioHolder.itemView.setOnClickListener(InstrumentClickListener(item30, context30))
                    radioHolder.play.setOnClickListener(PlayClickListener(item30, context30))
                    radioHolder.share.setOnClickListener(ItemActionClickListener(context30, item30))
                    radioHolder.whatsapp.setOnClickListener(ActionClickListener(context30, item30))
                    radioHolder.addTo.setOnClickListener(AddToPlaylistClickListener(context30))
                    radioHolder.favorite.setOnClickListener(RadioFavoriteClickListener(context30))
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }

            }
            22 -> {
                // Vertical recycler
                val vholder16 = viewHolder as VerticalRecyclerHolder
                val vadapt16 = vholder16.adapter

                val arrayList = mRowItemList[position].payload as ArrayList<TopSearch>
                // As for kind 9, a new list instance triggers a full refresh of the inner list,
                // and the same instance triggers nothing.
                if (vadapt16.items !== arrayList) {
                    vadapt16.items = arrayList
                    vadapt16.notifyDataSetChanged()
                }
            }
            5 -> {
                val holder2 = viewHolder as ArtistRowViewHolder
                if (holder2.titleView != null)
                    holder2.titleView.text = mRowItemList[position].skeleton!!.title
                if (holder2.subtitleView != null) {
                    if (!TextUtils.isEmpty(mRowItemList[position].skeleton!!.subtitle)) {
                        holder2.subtitleView.visibility = View.VISIBLE
                        holder2.subtitleView.text = mRowItemList[position].skeleton!!.subtitle
                    } else
                        holder2.subtitleView.visibility = View.GONE
                }
                // hasSeeAll switches the view-more link on or off. Its listener is attached either
                // way, but a GONE view cannot be tapped.
                if (mRowItemList[position].skeleton!!.hasSeeAll)
                    holder2.viewMoreView.visibility = View.VISIBLE
                else
                    holder2.viewMoreView.visibility = View.GONE
                // Kinds 5 and 10 share HomeAlbumActionClickListener for their play buttons. Kinds
                // 5 and 17 share HomeShowAllExploreClickListener for view more.
                holder2.playButton.setOnClickListener(HomeAlbumActionClickListener(this, position))
                holder2.viewMoreView.setOnClickListener(HomeShowAllExploreClickListener(this, position))
                val adapter2 = holder2.adapter
                val items2 = mRowItemList[position].payload as ArrayList<Album>
                adapter2.setItems(items2)
            }
            18 -> {
                // Song Adapter
                val holdersont = viewHolder as SongViewHolder
                val contextsong = mContext
                val itemsong = mRowItemList[position].payload as Song

                // Song thumbnails appear only inside PlaylistDetailFragment, again matched by
                // simple name ignoring case. Elsewhere the view is hidden and no image is
                // requested.
                if (simpleName.equals(PlaylistDetailFragment::class.java.simpleName, ignoreCase = true)) {
                    holdersont.thumbView.visibility = View.VISIBLE
                    (Glide.with(contextsong) as AppRequestManager).load(itemsong.albumArt).placeholder(R.drawable.img_default_artist).error(R.drawable.img_default_artist).into(holdersont.thumbView)
                } else
                    holdersont.thumbView.visibility = View.GONE
                // Download state
                if (UserPrefs.isPremiumState) {
                    // buildDownloadUrl takes the song's encrypted flag, and getMusicPath gives the
                    // local file path. Fetch derives an id from a URL and file pair, so the same
                    // file reached through different URLs has different ids.
                    val music = MusicUtils.buildDownloadUrl(itemsong.mediaUrl, itemsong.encrypted)
                    val repoFile = OfflineUtils.getMusicPath(itemsong.getSongIdString())
                    val fileInfo = Extras.getEmptyExtras()
                    // Download ids for every media URL this song may have been saved from
                    val hash1 = FetchCoreUtils.getUniqueId(music, repoFile)
                    val hash2 = FetchCoreUtils.getUniqueId(MusicUtils.toDownloadUrl(itemsong.mediaUrl), repoFile)
                    val hash3 = FetchCoreUtils.getUniqueId(itemsong.mediaUrl, repoFile)
                    val hash4 = FetchCoreUtils.getUniqueId(itemsong.mediaUrl, repoFile)
                    val hashes = ArrayList<Int>()
                    hashes.add(hash1)
                    hashes.add(hash2)
                    hashes.add(hash3)
                    hashes.add(hash4)
                    // The query runs on the io scheduler and its results arrive on the main
                    // thread, where DownloadStateObserver works with the holder's views.
                    holdersont.downloadHelper.getDownloads(hashes).observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(DownloadStateObserver(holdersont, contextsong, itemsong))
                } else {
                    holdersont.downloadButton.setOnClickListener(AddToListClickListener(holdersont, contextsong, itemsong))
                }
                val titlesong = itemsong.songTitle
                // When a duration is present, the title becomes songTitle plus the mid_dot string
                // plus the duration, and only the appended part is styled.
                if (!TextUtils.isEmpty(itemsong.duration)) {
                    val appendedName = contextsong.resources.getString(R.string.mid_dot) + itemsong.duration
                    val name = titlesong + appendedName
                    // For the title "Love" (start2 = 4) and the duration "3:45" after a
                    // one-character separator, end2 = 4 + 5 = 9. Characters 4 to 8 then get the
                    // secondary colour, the small text size and a 40-pixel bullet gap. A null
                    // songTitle throws at the !!.
                    val start2 = titlesong!!.length
                    val end2 = start2 + appendedName.length
                    val spanB = SpannableString(name)
                    spanB.setSpan(ForegroundColorSpan(contextsong.resources.getColor(R.color.text_secondary)), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    spanB.setSpan(AbsoluteSizeSpan(contextsong.resources.getDimensionPixelSize(R.dimen.text_small)), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanB.setSpan(BulletSpan(40), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holdersont.titleView.setText(spanB)
                } else
                    holdersont.titleView.text = titlesong
                // Singers and music are joined by a bullet between non-breaking spaces, written as
                // HTML entities. Either one alone is used as it is, and both empty leave an empty
                // string. For example, singers "A" and music "B" give "A&#160; &#8226; &#160; B"
                // before parsing.
                var artiststring = ""
                if (!TextUtils.isEmpty(itemsong.singers))
                    artiststring = itemsong.singers!!
                if (!TextUtils.isEmpty(itemsong.music))
                    if (!TextUtils.isEmpty(itemsong.singers))
                        artiststring = StringBuilder(artiststring).append("&#160; &#8226; &#160; ").append(itemsong.music).toString()
                    else
                        artiststring = itemsong.music!!
                // Html.fromHtml parses the whole string, so markup characters inside singer or
                // music names are interpreted too.
                holdersont.artistView.setText(Html.fromHtml(artiststring))
                // The liked state is read from FavouritesHelper by the song's id string on every
                // bind, before the like listener is attached.
                val liked1 = FavouritesHelper.isSongFavourite(itemsong.getSongIdString())
                holdersont.likeButton.setLiked(liked1)
                holdersont.itemView.setOnClickListener(SetFlagClickListener(contextsong, itemsong))
                holdersont.moreButton.setOnClickListener(ShowMoreClickListener(contextsong, itemsong))
                holdersont.likeButton.setOnLikeListener(LikeSongListener(holdersont, contextsong, itemsong))
            }


            2 -> {
                val searchHolder = viewHolder as SearchViewHolder
                // Only the search field's click is wired; this holder shows no row data.
                searchHolder.searchText.setOnClickListener(SearchClickListener(this))
            }
            3 -> {
                try {
                    val timeCardHolder = viewHolder as ImageRowHolder
                    timeCardHolder.whatsapp.visibility = View.VISIBLE
                    timeCardHolder.title.text = mRowItemList[position].skeleton!!.title
                    timeCardHolder.desc.text = mRowItemList[position].skeleton!!.subtitle
                    val timeCards = mRowItemList[position].payload as ArrayList<Schedule>
                    // An empty Schedule list throws here. The catch below logs it; the listeners
                    // were cleared first, so taps on that row do nothing.
                    timeCardHolder.whatsapp.setOnClickListener(null)
                    timeCardHolder.itemView.setOnClickListener(null)
                    // Only the first Schedule supplies the image. An empty image URL leaves the
                    // image view as it was.
                    val imageUrl = timeCards[0].image
                    if (!TextUtils.isEmpty(imageUrl))
                        // This request goes through LocaleHelper.glide rather than Glide.with.
                        LocaleHelper.glide(mContext).load(imageUrl).placeholder(R.drawable.img_default_land).error(R.drawable.img_default_land).into(timeCardHolder.image)
                    timeCardHolder.whatsapp.setOnClickListener(DayCardClickListener(this, position))
                    timeCardHolder.itemView.setOnClickListener(TimeCardClickListener(this, position))
                } catch (e: Exception) {
                    AppLogger.logException(e)
                }
            }
            4 -> {
                val holderpb = viewHolder as HorizontalRowHolder2
                if (holderpb.titleView != null)
                    holderpb.titleView.text = mRowItemList[position].skeleton!!.title
                if (holderpb.subtitleView != null) {
                    if (!TextUtils.isEmpty(mRowItemList[position].skeleton!!.subtitle)) {
                        holderpb.subtitleView.visibility = View.VISIBLE
                        holderpb.subtitleView.text = mRowItemList[position].skeleton!!.subtitle
                    } else
                        holderpb.subtitleView.visibility = View.GONE
                }
                if (mRowItemList[position].skeleton!!.hasSeeAll)
                    holderpb.viewMoreView.visibility = View.VISIBLE
                else
                    holderpb.viewMoreView.visibility = View.GONE
                // For kind 4, the play button gets ShareClickListener and view more gets
                // ShowAllClickListener4, each with this row's position.
                holderpb.playButton.setOnClickListener(ShareClickListener(this, position))
                holderpb.viewMoreView.setOnClickListener(ShowAllClickListener4(this, position))
                val adapterpb = holderpb.adapter
                val itemspb = mRowItemList[position].payload as ArrayList<MustListen>
                if (adapterpb.items !== itemspb) {
                    adapterpb.items = itemspb
                    adapterpb.notifyDataSetChanged()
                }

            }
            19 -> {
                // Horizontal Recycler Holder
                val holder9 = viewHolder as HorizontalRecyclerHolder
                val adapt1 = holder9.adapter
                val must = mRowItemList[position].payload as ArrayList<MustListen>
                if (adapt1.items !== must) {
                    adapt1.items = must
                    adapt1.notifyDataSetChanged()
                }
                // Highlight the entry matching this row's detail
                val size = must.size
                // The loop does not stop at a match, so the last matching index wins when there
                // are several. With no match, highlightPosition keeps its current value. detail
                // must be non-null.
                for (i in 0 until size) {
                    if (mRowItemList[position].detail!!.chId == must[i].listenId)
                        holder9.adapter.highlightPosition = i
                }
            }
            6 -> {
                val holder2n = viewHolder as HorizontalRowHolder
                if (holder2n.titleView != null)
                    holder2n.titleView.text = mRowItemList[position].skeleton!!.title
                if (holder2n.subtitleView != null) {
                    if (!TextUtils.isEmpty(mRowItemList[position].skeleton!!.subtitle)) {
                        holder2n.subtitleView.visibility = View.VISIBLE
                        holder2n.subtitleView.text = mRowItemList[position].skeleton!!.subtitle
                    } else
                        holder2n.subtitleView.visibility = View.GONE
                }
                if (mRowItemList[position].skeleton!!.hasSeeAll)
                    holder2n.viewMoreView.visibility = View.VISIBLE
                else
                    holder2n.viewMoreView.visibility = View.GONE
                // Kinds 6 and 23 both use HorizontalRowHolder with Artist payloads, but only kind
                // 6 can show view more and wires its listener.
                holder2n.viewMoreView.setOnClickListener(ShowAllClickListener(this, position))
                val adapter2n = holder2n.adapter
                adapter2n.setItems(mRowItemList[position].payload as ArrayList<Artist>)
            }
            // Kind 23 always hides view more and never fills a subtitle, whichever layout
            // onCreateViewHolder chose.
            23 -> {
                val holder2m = viewHolder as HorizontalRowHolder
                if (holder2m.titleView != null)
                    holder2m.titleView.text = mRowItemList[position].skeleton!!.title

                holder2m.viewMoreView.visibility = View.GONE

                val adapter1m = holder2m.adapter
                adapter1m.setItems(mRowItemList[position].payload as ArrayList<Artist>)
            }
            11 -> {
                val holder5 = viewHolder as TrackRowHolder
                if (holder5.titleView != null)
                    holder5.titleView.text = mRowItemList[position].skeleton!!.title
                if (holder5.subtitleView != null) {
                    if (!TextUtils.isEmpty(mRowItemList[position].skeleton!!.subtitle)) {
                        holder5.subtitleView.visibility = View.VISIBLE
                        holder5.subtitleView.text = mRowItemList[position].skeleton!!.subtitle
                    } else
                        holder5.subtitleView.visibility = View.GONE
                }
                if (mRowItemList[position].skeleton!!.hasSeeAll)
                    holder5.viewMoreView.visibility = View.VISIBLE
                else
                    holder5.viewMoreView.visibility = View.GONE
                // Kind 11 opens its view more through RadioShowAllClickListener, and its inner
                // adapter holds CastMember items.
                holder5.viewMoreView.setOnClickListener(RadioShowAllClickListener(this, position))
                val adapter5 = holder5.adapter
                val items5 = mRowItemList[position].payload as ArrayList<CastMember>
                if (adapter5.items !== items5) {
                    adapter5.items = items5
                    adapter5.notifyDataSetChanged()
                }

            }
            7 -> {
                val holder4 = viewHolder as CollectionsHolder
                if (holder4.titleView != null)
                    holder4.titleView.text = mRowItemList[position].skeleton!!.title
                if (mRowItemList[position].skeleton!!.hasSeeAll)
                    holder4.viewMoreView.visibility = View.VISIBLE
                else
                    holder4.viewMoreView.visibility = View.GONE
                // Kind 7 wires ShowAllClickListener2 and hands its TaalaCollection list to the
                // inner adapter only when the instance changed.
                holder4.viewMoreView.setOnClickListener(ShowAllClickListener2(this, position))
                val adapter4 = holder4.adapter
                val items4 = mRowItemList[position].payload as ArrayList<TaalaCollection>
                if (adapter4.items !== items4) {
                    adapter4.items = items4
                    adapter4.notifyDataSetChanged()
                }

            }
            10 -> {
                // Play row Holder
                val holder3 = viewHolder as PlayRowHolder
                if (holder3.title != null)
                    holder3.title.text = mRowItemList[position].skeleton!!.title
                if (holder3.subtitle != null) {
                    if (!TextUtils.isEmpty(mRowItemList[position].skeleton!!.subtitle)) {
                        holder3.subtitle.visibility = View.VISIBLE
                        holder3.subtitle.text = mRowItemList[position].skeleton!!.subtitle
                    } else
                        holder3.subtitle.visibility = View.GONE
                }
                if (mRowItemList[position].skeleton!!.hasSeeAll)
                    holder3.viewMore.visibility = View.VISIBLE
                else
                    holder3.viewMore.visibility = View.GONE
                // PlayRowHolder names its views title, subtitle, viewMore and play, unlike the
                // other row holders. Its inner adapter takes Talk items.
                holder3.play.setOnClickListener(HomeAlbumActionClickListener(this, position))
                holder3.viewMore.setOnClickListener(ShowAllClickListener3(this, position))
                val adapter3 = holder3.adapter
                val items3 = mRowItemList[position].payload as ArrayList<Talk>
                if (adapter3.items !== items3) {
                    adapter3.items = items3
                    adapter3.notifyDataSetChanged()
                }

            }
            14 -> {
                val holder2 = viewHolder as HorizontalPlayRowHolder
                if (holder2.titleView != null)
                    holder2.titleView.text = mRowItemList[position].skeleton!!.title
                if (holder2.subtitleView != null) {
                    if (!TextUtils.isEmpty(mRowItemList[position].skeleton!!.subtitle)) {
                        holder2.subtitleView.visibility = View.VISIBLE
                        holder2.subtitleView.text = mRowItemList[position].skeleton!!.subtitle
                    } else
                        holder2.subtitleView.visibility = View.GONE
                }
                if (mRowItemList[position].skeleton!!.hasSeeAll)
                    holder2.viewMoreView.visibility = View.VISIBLE
                else
                    holder2.viewMoreView.visibility = View.GONE
                // Kind 14 pairs ShareClickListener3 on play with HomeShowAllClickListener2 on view
                // more.
                holder2.play.setOnClickListener(ShareClickListener3(this, position))
                holder2.viewMoreView.setOnClickListener(HomeShowAllClickListener2(this, position))
                val adapter2 = holder2.adapter
                val items2 = mRowItemList[position].payload as ArrayList<Artist>
                if (adapter2.items !== items2) {
                    adapter2.items = items2
                    // filteredItems is set to the same list instance as items, so the inner
                    // adapter starts unfiltered and both fields point at one list.
                    adapter2.filteredItems = items2
                    adapter2.notifyDataSetChanged()
                }

            }
            8 -> {
                val holder1 = viewHolder as PlaylistRowViewHolder
                if (holder1.titleView != null)
                    holder1.titleView.text = mRowItemList[position].skeleton!!.title
                if (holder1.subtitleView != null) {
                    if (!TextUtils.isEmpty(mRowItemList[position].skeleton!!.subtitle)) {
                        holder1.subtitleView.visibility = View.VISIBLE
                        holder1.subtitleView.text = mRowItemList[position].skeleton!!.subtitle
                    } else
                        holder1.subtitleView.visibility = View.GONE
                }
                // Kind 8 always hides view more and attaches no listener to it or to any play
                // button.
                holder1.viewMoreView.visibility = View.GONE
                val adapter2 = holder1.adapter
                val items2 = mRowItemList[position].payload as ArrayList<Song>
                adapter2.setItems(items2)

            }
        }
    }

    /**
     * Holder for unlisted kinds. It only wraps the inflated holder_empty view and has no fields.
     */
    class EmptyHolder(v: View) : RecyclerView.ViewHolder(v)
}
