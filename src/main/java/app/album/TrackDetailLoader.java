package app.album;

import java.util.ArrayList;

import ralrorix.taala.android.R;
import app.music.model.ItemHolder;
import app.music.model.Playlist;
import app.playlist.AppLogger;

/**
 * Success listener that parses a playlist response and fills the detail screen.
 */
public final class TrackDetailLoader implements a.b.c.q_2.b {
    public final PlaylistDetailFragment owner;

    public TrackDetailLoader(PlaylistDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void a(Object result) {
        final PlaylistDetailFragment host = this.owner;
        String response = (String)result;
        // A null response leaves the screen unchanged.
        if (response != null) {
            try {
                host.songs.clear();
                a.f.e.l_2 gson = new a.f.e.l_2();
                // The deserializer is registered before the parser is built so that it applies to
                // this response.
                gson.b(new SectionHolder(host).b,
                        new Playlist.PrivatePlaylistDeserializer(true, host.playlistId));

                host.playlist = (Playlist) gson.a().d(response, Playlist.class);
                host.songs.addAll(host.playlist.tracks);

                // The total duration is divided by 60 for the minutes label.
                Object[] formatArgs = {host.playlist.totalDuration / 60};
                host.durationView.setText(host.getResources().getString(R.string.label_minutes, formatArgs));

                int i = 0;
                int size = host.playlist.tracks.size();
                while (i < size) {
                    // A track that fails to wrap is logged and skipped, and the remaining tracks
                    // still load.
                    try {
                        ArrayList<ItemHolder> arrayList = host.tracks;
                        ItemHolder itemHolder = new ItemHolder(host.playlist.tracks.get(i), 18);
                        arrayList.add(itemHolder);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                    i++;
                }
                host.adapter.notifyDataSetChanged();
                host.bindHeader();
            } catch (a.f.e.y e) {
                e.printStackTrace();
            }
        }
    }
}
