/*
 * Backs a RecyclerView whose rows are ItemHolder entries, using each row's kind both as its view
 * type and to pick how it is bound. Padding, progress and search rows are single views, while
 * three kinds host nested lists whose adapters are filled from the row's payload. A scroll
 * listener on the outer list tracks how near the user is to the end and raises a load flag.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppStrings
import app.music.model.ItemHolder
import app.music.model.RadioFilter
import app.ui.holder.ListRowHolder
import app.ui.holder.PaddingViewHolder
import app.ui.holder.ProgressViewHolder
import app.ui.holder.RecyclerRowHolder
import app.ui.holder.RecyclerViewHolder
import app.ui.holder.SearchViewHolder
import ralrorix.taala.android.R
import app.music.model.CastMember
import app.music.model.LiveRadio

class RowAdapter(
    @JvmField val context: Context,
    val rows: ArrayList<ItemHolder>,
    private val recyclerView: RecyclerView,
    private val tag: String,
    private val filterData: RadioFilter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var lastVisiblePosition: Int = 0
    private var itemCount: Int = 0
    /**
     * This is the number of rows from the end at which a load is flagged.
     */
    private val prefetchThreshold = 10
    private var loadRequested = false

    init {
        // Flags a load request once the list is scrolled near its end
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Needs a LinearLayoutManager on the list, or the !! or the cast fails. With 30 items
            // and item 20 the last visible, 30 <= 20 + 10 holds and the flag is set; it stays set,
            // so later scrolls leave it alone.
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                itemCount = rv.layoutManager!!.itemCount
                lastVisiblePosition = (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (!loadRequested && itemCount <= (lastVisiblePosition + prefetchThreshold)) {
                    loadRequested = true
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * The row's kind is returned unchanged, so onCreateViewHolder receives it as viewType and both
     * methods must use the same codes.
     */
    override fun getItemViewType(position: Int): Int {
        return rows[position].kind
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Kinds 0, 1 and any unknown kind need no binding.
        when (rows[position].kind) {
            // The search field gets a fresh listener on each bind, and that listener holds this
            // adapter.
            2 -> (holder as SearchViewHolder).searchText.setOnClickListener(SearchOpenClickListener(this))
            11 -> {
                val fadapter = (holder as RecyclerRowHolder).adapter
                val list = rows[position].payload as ArrayList<CastMember>
                // This compares identity, not equality: the nested adapter is only replaced and
                // fully refreshed when the holder last showed a different list object. Rebinding
                // the same list costs nothing, but changes made inside that same list are not
                // pushed from here.
                if (fadapter.items !== list) {
                    fadapter.items = list
                    fadapter.notifyDataSetChanged()
                }
            }

            12 -> {
                val keyAdapter = (holder as RecyclerViewHolder).adapter
                val list = rows[position].payload as ArrayList<RadioFilter>
                if (keyAdapter.items !== list) {
                    keyAdapter.items = list
                    keyAdapter.notifyDataSetChanged()
                }
            }

            13 -> {
                val listAdapter = (holder as ListRowHolder).adapter
                val list = rows[position].payload as ArrayList<LiveRadio>
                if (listAdapter.items !== list) {
                    listAdapter.items = list
                    listAdapter.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    // View types: 0 padding, 1 progress, 2 search, 11 to 13 nested lists
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 ->
                PaddingViewHolder(AppStrings.inflate(parent, R.layout.holder_padding, parent, false))
            1 ->
                ProgressViewHolder(AppStrings.inflate(parent, R.layout.holder_progress, parent, false))
            // The cast-list holder also receives the tag and the outer RecyclerView, while the
            // filter holder receives filterData.
            11 ->
                RecyclerRowHolder(
                    parent.context,
                    tag,
                    recyclerView,
                    AppStrings.inflate(parent, R.layout.layout_recyclerview_with_padding, parent, false)
                )
            2 ->
                SearchViewHolder(AppStrings.inflate(parent, R.layout.holder_search, parent, false))
            12 -> RecyclerViewHolder(
                parent.context,
                filterData,
                AppStrings.inflate(parent, R.layout.layout_recyclerview_with_padding, parent, false)
            )
            13 ->
                ListRowHolder(
                    parent.context,
                    AppStrings.inflate(parent, R.layout.layout_recyclerview_with_padding, parent, false)
                )
            else -> EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_empty, parent, false))
        }
    }

    /**
     * Plain holder for view types outside the known set; onBindViewHolder leaves it untouched.
     */
    class EmptyViewHolder(v: View) : RecyclerView.ViewHolder(v)

}
