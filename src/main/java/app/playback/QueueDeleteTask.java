/*
 * Background task that deletes a set of tracks from the player queue table by song id, then saves
 * the same tracks back as the queue. doInBackground collects each track's id string and deletes
 * the matching rows in batches. It then either clears the whole table and saves with an empty id
 * string, or saves with the comma-joined ids; both paths pass the tracks to QueueManager. Any
 * exception is logged, and the task always returns null.
 */
package app.playback;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.music.model.Song;

import s.b.a.db.PlayerQueueStore;

import app.playback.queue.QueueManager;

import app.playlist.AppLogger;

public class QueueDeleteTask extends AsyncTask {
    public ArrayList<Song> tracks = new ArrayList<>();
    public String tag = "track";

    public QueueDeleteTask(String tag, ArrayList<Song> tracks) {
        this.tracks = tracks;
        this.tag = tag;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        try {
            // The first pass fills the id array and a comma-joined id string (ids 7 and 9 give
            // "7,9"); the question-mark text built here is cleared before it is used.
            String[] trackIds = new String[this.tracks.size()];
            StringBuilder questionMarks = new StringBuilder();
            StringBuilder songIDs = new StringBuilder();
            for (int i = 0; i < this.tracks.size(); i++) {
                trackIds[i] = this.tracks.get(i).getSongIdString();
                if (i != 0) {
                    questionMarks.append(", ");
                    songIDs.append(",");
                }
                questionMarks.append("?");
                songIDs.append(trackIds[i]);
            }
            List<String> trackIdList = Collections.unmodifiableList(Arrays.asList(trackIds));
            ArrayList<List<String>> partitionedTracks = new ArrayList<>();
            int size = trackIdList.size();
            // split the ids into chunks of at most 999
            for (int start = 0; start < size; start += 999) {
                // Example: with 2100 ids the chunks cover indices 0–998, 999–1997 and 1998–2099;
                // the end is capped at size, so the last chunk holds 102 ids.
                partitionedTracks.add(new ArrayList<>(trackIdList.subList(start, Math.min(size, start + 999))));
            }
            PlayerQueueStore songDb = new PlayerQueueStore();
            // With no tracks there are no chunks, so no rows are deleted here.
            for (int i = 0; i < partitionedTracks.size(); i++) {
                questionMarks.setLength(0); // To clear StringBuilder for future use
                for (int j = 0; j < partitionedTracks.get(i).size(); j++) {
                    if (j != 0) {
                        questionMarks.append(",");
                    }
                    questionMarks.append("?");
                }

                // One placeholder per id in this chunk lets the ids be bound as arguments, so a
                // chunk of three gives songID IN (?,?,?).
                String where = "songID IN (" + questionMarks.toString() + ")";
                String[] whereArgs = new String[partitionedTracks.get(i).size()];
                partitionedTracks.get(i).toArray(whereArgs);
                // The database is opened before each chunk's delete and its helper is closed after
                // it.
                songDb.openDatabase();
                songDb.database.delete("PlayerQueueTable", where, whereArgs);
                songDb.helper.close();
            }
            if (TextUtils.isEmpty(tag)) {
                // Without a tag, clear the whole queue table
                songDb.openDatabase();
                songDb.database.delete("PlayerQueueTable", null, null);
                songDb.helper.close();
                // save the tracks into the db and the queue manager
                songDb.saveQueue(tracks, "");
                QueueManager.getInstance().setQueue(tracks);
                QueueManager.getInstance().refresh();
            } else {
                // With a tag, saveQueue gets the comma-joined ids from the first loop, and unlike
                // the untagged branch the queue manager is not refreshed.
                songDb.saveQueue(tracks, songIDs.toString());
                QueueManager.getInstance().setQueue(tracks);
            }
        } catch (Exception e){
            AppLogger.logException(e);
        }
        return null;
    }
}
