package app.ui.adapter

import android.view.View
import app.music.model.Schedule
import app.playlist.shareItemToWhatsApp

class TimeCardClickListener(val adapter: FeedAdapter, val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Shares only the first Schedule (time card) of the row; an empty list throws.
        shareItemToWhatsApp(adapter.context,(adapter.rowItems[position].payload as ArrayList<Schedule>)[0])
    }

}
