package ralrorix.taala.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ralrorix.taala.android.R;

import app.album.AlbumFragment;
import app.album.PlaylistDetailFragment;
import app.listener.FinishOnClickListener;
import app.listener.PlayerBaseActivity;
import app.music.model.Album;
import app.music.model.Playlist;
import app.playlist.FirebaseHelper;
import app.playlist.MusicUtils;

public class ContentDetailActivity extends PlayerBaseActivity {
    public static final String TAG = ContentDetailActivity.class.getSimpleName();

    public String loadType = "";
    public Album albumData = new Album();
    public Playlist playlistData = new Playlist();

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        // With one entry left, the only fragment is the one onCreate added; popping it would leave
        // an empty container, so the activity finishes with its exit transition instead.
        if (count == 1) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it. onCreate does not run again, so
        // nothing here replaces the fragment already shown.
        setIntent(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBaseLayout(R.layout.activity_content_detail);
        setToolbarTitleRes(R.string.app_name, true);

        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new FinishOnClickListener(this));

        Intent intent = getIntent();
        if (intent.getData() == null) {
            // Any "load" value other than "album" or "myplaylist" leaves both data objects
            // untouched, so the second switch adds no fragment.
            loadType = intent.getStringExtra("load");
            switch (loadType) {
                case "album":
                    albumData.albumId = intent.getStringExtra("album_id");
                    albumData.albumName = intent.getStringExtra("album_title");
                    albumData.albumArt = intent.getStringExtra("album_image");
                    break;
                case "myplaylist":
                    // A playlist opened from extras is marked private, just as one opened from a
                    // link.
                    playlistData.setType("private");
                    playlistData.setPermaId(intent.getStringExtra("playlist_id"));
                    playlistData.playlistName = intent.getStringExtra("playlist_title");
                    playlistData.playlistImage = intent.getStringExtra("playlist_image");
                    break;
            }
        } else {
            // Deep link forms: taala://music/<albumId> and taala://myplaylist/<playlistId>
            try {
                Uri deepLink = getIntent().getData();
                deepLink.getPathSegments();
                String lastPathSegment = deepLink.getLastPathSegment();
                String deepLinkScheme = deepLink.getScheme();
                String deepLinkHost = deepLink.getHost();
                if (!TextUtils.isEmpty(lastPathSegment) && deepLinkScheme.equalsIgnoreCase("taala")) {
                    // A null host makes this switch throw; the catch leaves loadType empty, so no
                    // fragment is added.
                    switch (deepLinkHost) {
                        case "music":
                            loadType = "album";
                            // A link carries only the id, so the album title and image are not set
                            // on this path.
                            albumData.albumId = lastPathSegment;
                            break;
                        case "myplaylist":
                            loadType = "myplaylist";
                            playlistData.setType("private");
                            playlistData.setPermaId(lastPathSegment);
                            break;
                        case "song":
                            // taala://song/<language>/<songId>, a song's home-screen shortcut: plays it
                            MusicUtils.fetchSongDetails(this, lastPathSegment, "song");
                            // loadType stays empty on this path, so the fragment step below is
                            // skipped.
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A non-null savedInstanceState means the FragmentManager restores the earlier fragment
        // itself, and adding another would stack a duplicate.
        if (savedInstanceState == null && !TextUtils.isEmpty(loadType)) {
            switch (loadType) {
                case "album":
                    Fragment albumFragment = new AlbumFragment();
                    Bundle albumArgs = new Bundle();
                    albumArgs.putString("album_id", albumData.albumId);
                    albumArgs.putString("album_title", albumData.albumName);
                    // Neither path in this method sets albumYear or language, so these pass
                    // whatever the Album object held from construction.
                    albumArgs.putString("album_year", albumData.albumYear);
                    albumArgs.putString("album_language", albumData.language);
                    albumArgs.putString("album_image", albumData.albumArt);
                    albumArgs.putString("content_origin", "");
                    albumFragment.setArguments(albumArgs);
                    // Named after the album id, this is the single back-stack entry that
                    // onBackPressed counts.
                    getSupportFragmentManager().beginTransaction()
                            .addToBackStack(albumData.albumId)
                            .add(R.id.root_view, albumFragment, AlbumFragment.class.getSimpleName())
                            .commit();
                    break;
                case "myplaylist":
                    Fragment playlistFragment = new PlaylistDetailFragment();
                    Bundle playlistArgs = new Bundle();
                    playlistArgs.putString("playlist_id", playlistData.permaId);
                    playlistArgs.putString("playlist_title", playlistData.playlistName);
                    playlistArgs.putString("playlist_image", playlistData.playlistImage);
                    playlistFragment.setArguments(playlistArgs);
                    // Named after the playlist's permaId, this is likewise the one entry
                    // onBackPressed sees.
                    getSupportFragmentManager().beginTransaction()
                            .addToBackStack(playlistData.permaId)
                            .add(R.id.root_view, playlistFragment, PlaylistDetailFragment.class.getSimpleName())
                            .commit();
                    break;
            }
        }

        FirebaseHelper.logEvent("FE_" + TAG, "PAGE_VISIT");
    }
}
