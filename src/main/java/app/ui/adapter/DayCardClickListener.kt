/*
 * A tap on a day card logs an analytics event that describes the row's first schedule. It then
 * starts playback of the hourofday track list for the row's skeleton type.
 */
package app.ui.adapter

import android.view.View
import app.music.model.Schedule
import app.music.model.Skeleton
import app.playlist.DateUtils
import app.playlist.FirebaseHelper
import app.playlist.PlayRequests

class DayCardClickListener(private val owner: FeedAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The event text is "name : start - end" from the first Schedule; the payload must be a
        // non-empty list of Schedule, or the cast or the index fails.
        FirebaseHelper.logEvent(
            "DAYCARD_CLICKED",
            (owner.rowItems[position].payload as ArrayList<Schedule>)[0].name + " : " +
                    DateUtils.formatHourToTime(
                        (owner.rowItems[position].payload as ArrayList<Schedule>)[0].startTime
                    ) + " - " + DateUtils.formatHourToTime(
                (owner.rowItems[position].payload as ArrayList<Schedule>)[0].endTime
            )
        )
        PlayRequests.playAllTracks(owner.context, "hourofday", (owner.rowItems[position].skeleton as Skeleton).type)
    }

}
