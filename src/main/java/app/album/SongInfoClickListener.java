/*
 * Opens a bottom sheet about the host's current song. It fills in the title, album and album art,
 * wires each action row to its own listener, and adds one chip per credited person to a
 * FlowLayout. Credits come as comma-separated pairs of strings: local names and English names for
 * music directors, singers, lyricists and actors. Entries are matched by position, and
 * addArtistChip builds each chip. The chip area is hidden when no credit yields a chip.
 */
package app.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import ralrorix.taala.android.R;
import ralrorix.taala.android.widget.FlowLayout;

import app.util.LocaleHelper;
import app.music.model.Song;

public class SongInfoClickListener implements View.OnClickListener {
    public final PlayerFragment host;

    public SongInfoClickListener(PlayerFragment playerFragment) {
        this.host = playerFragment;
    }

    @Override
    public void onClick(View v) {
        // A new Song is built from the media item at the host's currentPage, the same way the
        // share and favourite listeners do.
        Song currentSong = new Song(this.host.mediaItems.get(this.host.currentPage));
        com.google.android.material.bottomsheet.BottomSheetDialog shareDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this.host.activity, R.style.BottomSheetTheme_Transparent);
        // Inflated with no parent, because setContentView then places the view inside the dialog.
        View bottomSheetSongView = LayoutInflater.from(this.host.activity).inflate(R.layout.bottom_sheet_song_info, (ViewGroup) null);
        shareDialog.setContentView(bottomSheetSongView);
        shareDialog.setCanceledOnTouchOutside(true);
        ConstraintLayout containerSongAlbum = (ConstraintLayout) bottomSheetSongView.findViewById(R.id.container_song_album);
        TextView songName = (TextView) bottomSheetSongView.findViewById(R.id.tv_songs_name);
        TextView albumName = (TextView) bottomSheetSongView.findViewById(R.id.tv_album_title);
        ImageView albumArt = (ImageView) bottomSheetSongView.findViewById(R.id.iv_album_art);
        FlowLayout flowLayout = (FlowLayout) bottomSheetSongView.findViewById(R.id.flow_lay);
        TextView addToPlaylist = (TextView) bottomSheetSongView.findViewById(R.id.song_add_to_playlist);
        TextView addToFavorite = (TextView) bottomSheetSongView.findViewById(R.id.song_favorite);
        TextView sendToWhatsapp = (TextView) bottomSheetSongView.findViewById(R.id.song_whatsapp_share);
        TextView imgSongShare = (TextView) bottomSheetSongView.findViewById(R.id.song_share_lay);
        TextView gotoAlbum = (TextView) bottomSheetSongView.findViewById(R.id.song_goto_album);
        songName.setText(currentSong.songTitle);
        albumName.setText(currentSong.album);
        // The same default square image serves as placeholder, fallback and error image. A
        // 0.3-size thumbnail loads first, and DiskCacheStrategy.DATA caches the original fetched
        // data.
        LocaleHelper.glide(this.host.activity).load(currentSong.albumArt).placeholder(R.drawable.img_default_square).fallback(R.drawable.img_default_square).error(R.drawable.img_default_square).thumbnail(0.3f).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(albumArt);
        // Each action listener gets this listener and the same Song, so every action works on the
        // song shown in the sheet.
        containerSongAlbum.setOnClickListener(new AlbumDetailClickListener(this, currentSong));
        addToPlaylist.setOnClickListener(new PlayAllClickListener(this, currentSong));
        addToFavorite.setOnClickListener(new ToggleClickListener(this, currentSong));
        sendToWhatsapp.setOnClickListener(new SongMenuClickListener(this, currentSong));
        imgSongShare.setOnClickListener(new SongActionClickListener(this, currentSong));
        gotoAlbum.setOnClickListener(new AlbumClickListener(this, currentSong));
        // Starts as an empty array, so if splitting actors throws, no actor chips are made.
        String[] actorsArray = new String[0];
        try {
            actorsArray = currentSong.actors.split(",");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] actorsEnglishArray = currentSong.actorsEn.split(",");
        String[] musicArray = currentSong.music.split(",");
        String[] musicEnArray = currentSong.musicEn.split(",");
        String[] singersArray = currentSong.singers.split(",");
        String[] singersEnArray = currentSong.singersEn.split(",");
        String[] lyricistArray = currentSong.lyricist.split(",");
        String[] lyricistEnArray;
        try {
            lyricistEnArray = currentSong.lyricistEn.split(",");
        } catch (Exception e2) {
            // A single empty entry makes the lyricist loop below skip every lyricist.
            lyricistEnArray = new String[]{""};
        }
        ArrayList<String> artistList = new ArrayList<>();
        // Pairs entry i of the local names with entry i of the English names, stops at the shorter
        // array, and skips entries with an empty English name. For example, music "A,B,C" with
        // musicEn "Ae,,Ce" makes chips A and C. Note that split drops trailing empty strings, so
        // musicEn "Ae," gives length 1 and only A is considered.
        for (int i = 0; i < musicArray.length && i < musicEnArray.length; i++) {
            if (!musicEnArray[i].equalsIgnoreCase("")) {
                addArtistChip(flowLayout, currentSong, musicArray[i], musicEnArray[i], "MD");
                artistList.add(musicArray[i]);
            }
        }
        for (int i2 = 0; i2 < singersArray.length && i2 < singersEnArray.length; i2++) {
            if (!singersEnArray[i2].equalsIgnoreCase("")) {
                addArtistChip(flowLayout, currentSong, singersArray[i2], singersEnArray[i2], "S");
                artistList.add(singersArray[i2]);
            }
        }
        for (int i3 = 0; i3 < lyricistArray.length && i3 < lyricistEnArray.length; i3++) {
            if (!lyricistEnArray[i3].equalsIgnoreCase("")) {
                addArtistChip(flowLayout, currentSong, lyricistArray[i3], lyricistEnArray[i3], "L");
                artistList.add(lyricistArray[i3]);
            }
        }
        for (int i4 = 0; i4 < actorsArray.length && i4 < actorsEnglishArray.length; i4++) {
            if (!actorsEnglishArray[i4].equalsIgnoreCase("")) {
                addArtistChip(flowLayout, currentSong, actorsArray[i4], actorsEnglishArray[i4], "A");
                artistList.add(actorsArray[i4]);
            }
        }
        // artistList only counts the chips made; a size of 0 means the FlowLayout would be empty,
        // so it is set to GONE (8), otherwise VISIBLE (0).
        if (artistList.size() > 0) {
            bottomSheetSongView.findViewById(R.id.flow_lay).setVisibility(0);
        } else {
            bottomSheetSongView.findViewById(R.id.flow_lay).setVisibility(8);
        }
        shareDialog.show();
    }

    /**
     * Inflates one chip with the host's context, shows the local name, and picks an icon by
     * category code: "MD", "S", "L" or "A". Any other code keeps the icon from the layout.
     * Clicking the chip passes both names, the category and the song to ArtistClickListener.
     */
    public final void addArtistChip(FlowLayout flowLayout, Song currentSong, String name, String nameEn, String category) {
        View view = LayoutInflater.from(this.host.getContext()).inflate(R.layout.layout_artist_chip, (ViewGroup) null);
        TextView artistName = (TextView) view.findViewById(R.id.artist_name);
        ImageView artistImage = (ImageView) view.findViewById(R.id.artists_image);
        artistName.setText(name);
        if (category.equalsIgnoreCase("MD")) {
            artistImage.setImageResource(R.drawable.img_music_director);
        } else if (category.equalsIgnoreCase("S")) {
            artistImage.setImageResource(R.drawable.ic_singer);
        } else if (category.equalsIgnoreCase("L")) {
            artistImage.setImageResource(R.drawable.ic_lyricist);
        } else if (category.equalsIgnoreCase("A")) {
            artistImage.setImageResource(R.drawable.ic_actors);
            // Only the actor icon gets 4 px of padding on every side.
            artistImage.setPadding(4, 4, 4, 4);
        }
        view.setOnClickListener(new ArtistClickListener(this, name, nameEn, category, currentSong));
        flowLayout.addView(view);
    }
}
