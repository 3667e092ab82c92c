/*
 * A tap shares the Artist held as the payload of the row at the bound position, looked up when
 * clicked.
 */
package app.ui.adapter

import android.view.View
import app.music.model.Artist
import app.playlist.shareItem

class ArtistProfileClickListener(val owner: HomeRowAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val artist = owner.rowItems[position].payload as Artist
        shareItem(owner.context, artist)
    }

}
