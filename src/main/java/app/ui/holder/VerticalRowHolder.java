/*
 * Row holder with a title, subtitle and see-more link above a vertical RecyclerView of songs.
 * These are shown through a SongAdapter built from the holder's songs list, the nested
 * RecyclerView and the caller's source name.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.music.model.Song;
import app.ui.adapter.SongAdapter;

public class VerticalRowHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView subtitle;
    public TextView viewMore;
    public RecyclerView recyclerView;
    public SongAdapter adapter;
    /**
     * This is the list handed to the adapter. The field initializer creates it before the
     * constructor body runs, so the adapter never receives null.
     */
    public ArrayList<Song> songs = new ArrayList<>();

    public VerticalRowHolder(Context mContext, String sourceName, View itemView) {
        super(itemView);
        ImageView play = itemView.findViewById(R.id.holder_row_play);
        title = itemView.findViewById(R.id.holder_row_title);
        subtitle = itemView.findViewById(R.id.holder_row_subtitle);
        viewMore = itemView.findViewById(R.id.holder_row_view_more);
        recyclerView = itemView.findViewById(R.id.holder_row_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new SongAdapter(mContext, songs, recyclerView, sourceName);
        recyclerView.setAdapter(adapter);
    }
}
