/*
 * Handles a Volley JSON response by parsing its "playlists" array with Gson into Playlist objects
 * and appending them to the caller's list. When that list is non-empty, it builds a bottom-sheet
 * dialog listing the playlists and stores the new PlaylistSheetAdapter in the caller's Ref holder.
 * It then sizes the sheet from the screen height and shows it. A null response, an empty list or a
 * parse error instead calls MusicUtils.showPlaylistDialog with the same songIds.
 */
package app.playlist

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.music.model.Playlist
import app.ui.adapter.PlaylistSheetAdapter

import org.json.JSONException
import org.json.JSONObject

import com.android.volley.Response
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref

import ralrorix.taala.android.R

/**
 * The caller owns the playlists list and the adapter holder, and both are changed here; songIds is
 * passed on unchanged to every listener and fallback call.
 */
class PlaylistsLoadCallback(private val playlists: ArrayList<Playlist>, private val context: Context, private val adapter: Ref.ObjectRef<PlaylistSheetAdapter>, private val songIds: String) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        val jsonObject = response as JSONObject?
        try {
            if (jsonObject != null) {
                val listType = object : TypeToken<ArrayList<Playlist>>() {

                }.type
                val gsonBuilder = GsonBuilder()
                // Registering the adapter for the exact ArrayList<Playlist> type makes the
                // fromJson call below go through Playlist.PlaylistListDeserializer.
                gsonBuilder.registerTypeAdapter(listType, Playlist.PlaylistListDeserializer())
                // A response without a "playlists" array throws JSONException, which is
                // logged and falls back to the create-playlist dialog.
                val userPlaylists: Collection<Playlist> = gsonBuilder.create().fromJson(jsonObject.getJSONArray("playlists").toString(), listType)
                playlists.addAll(userPlaylists)
                // The size is checked after appending, so items already in the passed-in list also
                // count; only an empty response array combined with an empty list takes the
                // fallback.
                if (playlists.size > 0) {
                    // Create BottomSheetDialog
                    val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetTheme_Transparent)
                    val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_playlists, null)
                    bottomSheetDialog.setContentView(view)
                    bottomSheetDialog.setCanceledOnTouchOutside(true)

                    // Set up the RecyclerView and Adapter
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_playlists)
                    val tvCreatePlaylist = view.findViewById<TextView>(R.id.tv_create_playlist)
                    view.findViewById<CardView>(R.id.action_add_album_favorites).visibility = View.GONE
                    tvCreatePlaylist.setOnClickListener(DismissAndAddClickListener(bottomSheetDialog, context, songIds))
                    // DownloadTaskArgs receives the same list, songIds and dialog, and the adapter
                    // uses it as its item click listener.
                    val playlistClickListener = DownloadTaskArgs(playlists, context, songIds, bottomSheetDialog)
                    adapter.element = PlaylistSheetAdapter(context, playlists, playlistClickListener)
                    recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    recyclerView.adapter = adapter.element

                    // Calculate the height of the BottomSheet
                    val displayMetrics = DisplayMetrics()
                    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    wm.defaultDisplay.getMetrics(displayMetrics)
                    // More than ten playlists give a taller sheet: on a 1920-pixel screen, 12
                    // playlists give height 640 and peekHeight 1280, while 5 playlists give 960
                    // and 960.
                    val height = if (playlists.size > 10) {
                        displayMetrics.heightPixels / 3
                    } else {
                        displayMetrics.heightPixels / 2
                    }
                    val peekHeight = displayMetrics.heightPixels - height
                    val rootView = view.findViewById<View>(R.id.rootView)
                    val parent = rootView.parent
                    // The behavior is looked up on rootView's parent, the dialog's sheet
                    // container, which only exists once setContentView above has run.
                    BottomSheetBehavior.from(parent as View).setPeekHeight(peekHeight)
                    // Giving the root the same height as the peek makes the content fill exactly
                    // the peeked area.
                    rootView.layoutParams.height = peekHeight

                    // Show the BottomSheetDialog
                    bottomSheetDialog.show()
                    adapter.element.notifyDataSetChanged()
                } else {
                    MusicUtils.showPlaylistDialog(context, songIds)
                }
            } else {
                MusicUtils.showPlaylistDialog(context, songIds)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            MusicUtils.showPlaylistDialog(context, songIds)
        } catch (e: JSONException) {
            e.printStackTrace()
            MusicUtils.showPlaylistDialog(context, songIds)
        }
    }
}
