/*
 * Lets rows of a song list be swiped sideways to take songs out of the download queue.
 * getMovementFlags permits swipes only while touchEnabled is set. onChildDraw paints a background
 * and a delete icon beneath the moving row. onSwiped clears the download and then removes the song
 * from the shared songs list by adapter position.
 */
package app.playlist;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.download.DownloadDatabase;
import app.music.model.Song;
import app.ui.callback.Tag;
import ralrorix.taala.android.R;
import ralrorix.taala.android.singleton.App;

public class SwipeDeleteCallback extends ItemTouchHelper.Callback {
    public Drawable background;
    /**
     * Set on the first draw with a valid position; after that, the drawables built then are reused
     * for every row and gesture.
     */
    public boolean backgroundReady;
    public Context context;
    public Drawable deleteIcon;
    public int deleteIconRes = R.drawable.ic_delete;
    public Tag onDeleteListener;
    public ArrayList songs;
    /**
     * Off by default, so nothing can be swiped until a caller turns it on.
     */
    public boolean touchEnabled = false;
    public SparseArray<Object> viewTags = new SparseArray<>();

    // maps relative (start/end) direction flags to absolute ones for the layout direction
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Bits outside 3158064 pass through unchanged. For layoutDirection 0, the masked bits move
        // right by two. Otherwise they move right by one, and those still inside the mask move
        // right by two more.
        int masked = flags & 3158064;
        if (masked != 0) {
            flags -= masked;
            int shifted;
            if (layoutDirection == 0) {
                shifted = masked >> 2;
            } else {
                masked >>= 1;
                flags |= -3158065 & masked;
                shifted = (masked & 3158064) >> 2;
            }
            flags |= shifted;
        }
        return flags;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View view = viewHolder.itemView;
        int position = viewHolder.getAdapterPosition();
        // Rows without an adapter position (-1) are skipped entirely, including the default
        // translation done in super.
        if (position != -1) {
            if (!this.backgroundReady) {
                // Action state 1 is a swipe and gets the secondary-text colour plus the delete
                // icon tinted -1 (opaque white). State 2 is a drag and gets the activity
                // background with no icon.
                if (actionState == 1) {
                    this.background = new ColorDrawable(this.context.getResources().getColor(R.color.text_secondary));
                    this.deleteIcon = ContextCompat.getDrawable(this.context, this.deleteIconRes);
                    if (this.deleteIcon != null) {
                        this.deleteIcon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (actionState == 2) {
                    this.background = new ColorDrawable(this.context.getResources().getColor(R.color.activity_background));
                }
                this.backgroundReady = true;
            }
            // Bounds come from the row's layout position, which ignores the swipe translation, so
            // the colour fills the whole slot and shows as the row slides away.
            this.background.setBounds(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            this.background.draw(canvas);
            if (this.deleteIcon != null) {
                // The icon is sized by its intrinsic width and centred vertically. For example, a
                // 120 px row with a 48 px icon leaves 72, giving a top offset of 36.
                int verticalSpace = (view.getBottom() - view.getTop()) - this.deleteIcon.getIntrinsicWidth();
                int intrinsicWidth = this.deleteIcon.getIntrinsicWidth();
                int iconTop = view.getTop() + verticalSpace / 2;
                int iconBottom = iconTop + this.deleteIcon.getIntrinsicWidth();
                int iconLeft;
                int iconRight;
                // For a leftward swipe (negative dX), the icon sits 50 px in from the right edge;
                // otherwise it sits 50 px in from the left edge.
                if (dX < 0.0f) {
                    iconLeft = (view.getRight() - 50) - intrinsicWidth;
                    iconRight = view.getRight() - 50;
                } else {
                    iconLeft = view.getLeft() + 50;
                    iconRight = intrinsicWidth + view.getLeft() + 50;
                }
                this.deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                this.deleteIcon.draw(canvas);
            }
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Rows can only be swiped sideways, and only while touchEnabled is set; dragging is off.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return touchEnabled ? makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Removes the swiped song from the download queue: its Fetch download (if one was started)
     * and its DownloadQueueTable row, then from the list the adapter (onDeleteListener) shows.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // Guards against a stale position or a list shorter than the adapter expects, so songs.get
        // cannot go out of range.
        if (position == -1 || position >= songs.size()) {
            return;
        }
        Song song = (Song) songs.get(position);
        DownloadDatabase database = new DownloadDatabase();
        Cursor cursor = database.queryDownloadQueueWhere("songId", song.getSongIdString());
        if (cursor.moveToFirst()) {
            int fetchId = cursor.getInt(cursor.getColumnIndex("fetchId"));
            if (fetchId != -1) {
                App.instance.getMusicFetch().delete(fetchId);
            }
        }
        cursor.close();
        database.deleteWhere("DownloadQueueTable", "songId", song.getSongIdString());
        database.close();
        // List removal and notifyItemRemoved use the same position to keep the adapter in step.
        // onDeleteListener must be a RecyclerView.Adapter, or the cast throws.
        songs.remove(position);
        ((RecyclerView.Adapter) onDeleteListener).notifyItemRemoved(position);
    }

    public SwipeDeleteCallback(Context context, Tag tag, ArrayList arrayList) {
        this.context = context;
        this.onDeleteListener = tag;
        this.songs = arrayList;
    }
}
