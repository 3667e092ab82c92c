/*
 * A tap starts artist radio for the Artist held as the payload of the row at the bound position,
 * looked up at click time.
 */
package app.ui.adapter

import android.view.View
import app.music.model.Artist
import app.playlist.PlayRequests

class ArtistFollowClickListener(private val owner: HomeRowAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val artist = owner.rowItems[position].payload as Artist
        PlayRequests.startArtistRadio(owner.context, artist)
    }

}
