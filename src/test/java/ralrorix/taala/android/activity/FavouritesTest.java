package ralrorix.taala.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.album.AlbumFragment;
import app.album.FavoritesFragment;
import app.album.PlaylistDetailFragment;
import app.music.model.Artist;
import app.music.model.Library;
import ralrorix.taala.android.R;
import app.playlist.FavouritesHelper;
import app.playlist.UserPrefs;
import support.Host;

/** Like a song, favourite an album, follow an artist, playlists. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Album id used both in the URI and in the favourite-album checks. The backend must serve an
     * album with this id that has at least one track.
     */
    private static final String ALBUM = "101";

    @Before
    public void setUp() {
        // Host.start runs before the static sets are cleared, so each test sees a fresh backend
        // and empty local favourites.
        Host.start();
        FavouritesHelper.songFavourites.clear();
        FavouritesHelper.albumFavourites.clear();
        FavouritesHelper.artistFavourites.clear();
    }

    /** The album page of ALBUM, loaded with its song rows laid out. */
    private static ContentDetailActivity album() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taala://music/" + ALBUM));
        ContentDetailActivity page = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().visible().get();
        AlbumFragment fragment = albumFragment(page);
        // Waits up to 10 s for three conditions in order: tracks fetched, tracks non-empty, and a
        // LikeButton present in a laid-out row. firstLike forces a layout on each poll, so rows
        // exist as views even though no frame is drawn.
        assertTrue(Host.runUntil(() -> fragment.tracks != null && !fragment.tracks.isEmpty()
                && firstLike(fragment.recyclerView) != null, 10000));
        return page;
    }

    private static AlbumFragment albumFragment(ContentDetailActivity page) {
        // The fragment is looked up with its simple class name as the tag. If it was added under
        // another tag this returns null, and callers fail on first use.
        return (AlbumFragment) page.getSupportFragmentManager().findFragmentByTag(AlbumFragment.class.getSimpleName());
    }

    /** The like button of the first song row in a list, or null. */
    private static LikeButton firstLike(RecyclerView list) {
        // Layout must come first: without it getChildCount can be 0 and the loop finds nothing.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            LikeButton b = find(list.getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    /** Lays a list out on a phone-sized screen so its rows exist as views. */
    private static void layOut(RecyclerView list) {
        // EXACTLY specs fix the list at 1080 by 1920 px regardless of its layout params, which is
        // enough for the first rows to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static LikeButton find(View v) {
        // Depth-first search. A view that is itself a LikeButton is returned before any child is
        // looked at, and the first match in child order wins.
        if (v instanceof LikeButton) return (LikeButton) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                LikeButton b = find(g.getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Reads the backend's record for one rguid. The body is returned as raw text so callers can
     * check JSON fragments with contains or parse it.
     */
    private static String stored(String rguid) throws Exception {
        try (InputStream in = new URL(Host.backend().base() + "/__stub/user?rguid=" + rguid).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void signedOutLikeSendsToSignIn() {
        // An empty rguid is how this test makes the app treat the user as signed out.
        UserPrefs.setRguid("");
        ContentDetailActivity page = album();
        LikeButton like = firstLike(albumFragment(page).recyclerView);
        like.performClick();
        // getNextStartedActivity pops the intent the click started. If the like started nothing,
        // this is null and the next line throws.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void likeASongAndSeeItInFavourites() throws Exception {
        // signUp returns the new user's rguid, which is then the key for reading the stored
        // record.
        String user = Host.signUp();
        ContentDetailActivity page = album();
        AlbumFragment fragment = albumFragment(page);
        String songId = fragment.tracks.get(0).getSongIdString();
        firstLike(fragment.recyclerView).performClick();
        // The favourite state updates asynchronously, so the test polls for up to 10 s before
        // checking the backend.
        assertTrue(Host.runUntil(() -> FavouritesHelper.isSongFavourite(songId), 10000));
        // For a song id S the record must contain "votes":{"S":1}. Because the fragment opens with
        // the brace, the vote map must hold this one song and nothing else, with value 1.
        assertTrue(stored(user).contains("\"votes\":{\"" + songId + "\":1}"));

        FavoritesActivity favs = Robolectric.buildActivity(FavoritesActivity.class).setup().visible().get();
        // Pager index 1 is taken as the songs page, matching fragments.get(1) below.
        favs.viewPager.setCurrentItem(1);
        FavoritesFragment songs = (FavoritesFragment) favs.fragments.get(1);
        assertTrue(Host.runUntil(() -> songs.songs.size() == 1, 10000));
        assertEquals(songId, songs.songs.get(0).getSongIdString());
    }

    @Test
    public void createAPlaylistWithSongsAndOpenIt() throws Exception {
        String user = Host.signUp();
        ContentDetailActivity page = album();
        AlbumFragment fragment = albumFragment(page);
        // The new user has no playlists, so this click opens the create sheet rather than a list
        // to pick from.
        page.findViewById(R.id.container_add_to).performClick();
        // no playlists yet: the create sheet opens
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.create_playlist_title_edit_text)).setText("Evening Mix");
        // The mode drop-down opens a second dialog. The private option is therefore looked up on
        // the latest dialog, while sheet still refers to the create sheet.
        sheet.findViewById(R.id.mode_drop_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_private).performClick();
        sheet.findViewById(R.id.theme_selection_ok).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        assertTrue(Host.runUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 10000));

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("myplaylist", opened.getStringExtra("load"));
        // The first entry of the user's playlists array is the one just made. The sheet's title
        // and the private choice are stored as plName and type.
        JSONObject made = new JSONObject(stored(user)).getJSONArray("playlists").getJSONObject(0);
        assertEquals("Evening Mix", made.getString("plName"));
        assertEquals("private", made.getString("type"));
        ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class, opened).setup().visible().get();
        PlaylistDetailFragment playlist = (PlaylistDetailFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(PlaylistDetailFragment.class.getSimpleName());
        // Every album track must be added: the playlist's song count has to reach the album's
        // track count, so a 5-track album gives a 5-song playlist.
        assertTrue(Host.runUntil(() -> playlist.songs != null && playlist.songs.size() == fragment.tracks.size(), 10000));
        assertEquals("Evening Mix", playlist.titleView.getText().toString());
    }

    @Test
    public void addASongToAnExistingPlaylist() throws Exception {
        String user = Host.signUp();
        // Creates a playlist Old holding song 1021 directly through the backend API, with the
        // user's rguid as ip. The app therefore sees one existing playlist when the sheet opens.
        String first = post("/api1.musicapp.example/myplaylist-v2/?type=create&name=Old&plMode=1&songs=1021&ip=" + user);
        // permaid in the create response is the playlist's id, later used to find the playlist in
        // the stored record.
        String id = new JSONObject(first).getJSONObject("plist").getString("permaid");
        ContentDetailActivity page = album();
        AlbumFragment fragment = albumFragment(page);
        page.findViewById(R.id.container_add_to).performClick();
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_playlists);
        layOut(rows);
        // Exactly one row, so the list holds only the playlist made above.
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        // The album's songs are appended after the existing one as a comma-separated list. For
        // example, album tracks 1011 and 1012 give "1021,1011,1012".
        String expected = "1021," + String.join(",", fragment.tracks.stream().map(t -> t.getSongIdString()).toArray(String[]::new));
        // playlistSongs reads the record afresh on each poll, so this waits until the backend has
        // saved the addition.
        assertTrue(Host.runUntil(() -> playlistSongs(user, id).equals(expected), 10000));
    }

    @Test
    public void favouriteAnAlbumAndSeeItInFavourites() throws Exception {
        String user = Host.signUp();
        ContentDetailActivity page = album();
        // likeButton is the album-level favourite, separate from the per-song buttons in the rows.
        albumFragment(page).likeButton.performClick();
        assertTrue(Host.runUntil(() -> FavouritesHelper.isAlbumFavourite(ALBUM), 10000));
        // The record's favAlbums must be an array holding only ALBUM.
        assertTrue(stored(user).contains("\"favAlbums\":[\"" + ALBUM + "\"]"));

        FavoritesActivity favs = Robolectric.buildActivity(FavoritesActivity.class).setup().visible().get();
        FavoritesFragment albums = (FavoritesFragment) favs.fragments.get(0);
        assertTrue(Host.runUntil(() -> albums.albums.size() == 1, 10000));
        assertEquals(ALBUM, albums.albums.get(0).albumId);
        // the albums tab's view goes when the artists tab shows, and coming back asks again
        Object shown = albums.albumAdapter;
        // Smooth scrolling is off so the switch is immediate. The 100 ms idle lets the main looper
        // process the page change before the pager switches back.
        favs.viewPager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        favs.viewPager.setCurrentItem(0, false);
        // Identity, not equality, is compared: a new adapter object shows the albums view was
        // rebuilt.
        assertTrue(Host.runUntil(() -> albums.albumAdapter != shown, 5000));
        // The reload must still give one album. runUntil is expected to time out after 2 s without
        // the count ever differing from 1.
        assertFalse(Host.runUntil(() -> albums.albums.size() != 1, 2000));
    }

    @Test
    public void followAnArtistAndSeeItInFavourites() throws Exception {
        String user = Host.signUp();
        // The artist is built by hand rather than fetched. Its profileGuid ar11 is the id that
        // following stores.
        Artist artist = new Artist();
        artist.name = "Arun Vasant";
        artist.profileGuid = "ar11";
        artist.chId = "HI";
        artist.castType = "V";
        ArtistHomeActivity home = Robolectric.buildActivity(ArtistHomeActivity.class,
                new Intent().putExtra("data", artist)).setup().visible().get();
        TextView follow = home.findViewById(R.id.tv_follow);
        follow.performClick();
        // contentEquals compares the label's CharSequence, which need not be a String.
        assertTrue(Host.runUntil(() -> "Following".contentEquals(follow.getText()), 10000));
        assertTrue(FavouritesHelper.artistFavourites.contains("ar11"));
        // The record's favArtists must be an array holding only ar11.
        assertTrue(stored(user).contains("\"favArtists\":[\"ar11\"]"));

        FavoritesActivity favs = Robolectric.buildActivity(FavoritesActivity.class).setup().visible().get();
        // Pager index 2 is taken as the artists page, matching fragments.get(2) below.
        favs.viewPager.setCurrentItem(2);
        FavoritesFragment artists = (FavoritesFragment) favs.fragments.get(2);
        assertTrue(Host.runUntil(() -> artists.artists.size() == 1, 10000));
        assertEquals("Arun Vasant", artists.artists.get(0).name);
    }

    private static String post(String path) throws Exception {
        // No method or body is set, so HttpURLConnection sends a GET with every parameter in the
        // query string. The response body is returned as text.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.backend().base() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String playlistSongs(String user, String id) {
        try {
            // Each poll reparses the whole record. A read or parse failure becomes an
            // AssertionError because the lambda given to runUntil cannot throw a checked
            // exception.
            org.json.JSONArray lists = new JSONObject(stored(user)).getJSONArray("playlists");
            for (int i = 0; i < lists.length(); i++)
                if (lists.getJSONObject(i).getString("permaid").equals(id)) return lists.getJSONObject(i).getString("plsongs");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // An empty string means no playlist with that permaid exists yet. It never equals the
        // expected list, so polling continues.
        return "";
    }

    @Test
    public void myPlaylistsListsTheUsersPlaylistsAndOpensOne() throws Exception {
        String user = Host.signUp();
        // Two songs, 1021 and 1022, so the opened detail page must end with 2 songs.
        String made = post("/api1.musicapp.example/myplaylist-v2/?type=create&name=Morning&plMode=1&songs=1021,1022&ip=" + user);
        String id = new JSONObject(made).getJSONObject("plist").getString("permaid");
        MyPlaylistsHomeActivity home = Robolectric.buildActivity(MyPlaylistsHomeActivity.class).setup().visible().get();
        assertTrue(Host.runUntil(() -> home.playlists.size() == 1, 10000));
        RecyclerView rows = home.playlistsView;
        layOut(rows);
        // The first row's click must start ContentDetailActivity. That intent is then fed to a
        // fresh activity to check it opens the same playlist.
        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), opened.getComponent().getClassName());
        ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class, opened).setup().visible().get();
        PlaylistDetailFragment playlist = (PlaylistDetailFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(PlaylistDetailFragment.class.getSimpleName());
        // The fragment holds the id from the intent before any songs load, so this is checked
        // without waiting.
        assertEquals(id, playlist.playlistId);
        assertTrue(Host.runUntil(() -> playlist.songs != null && playlist.songs.size() == 2, 10000));
    }

    @Test
    public void libraryFavouritesAndPlaylistsTabs() throws Exception {
        String user = Host.signUp();
        // Seeds one liked song (1011) and one playlist (Noon) through the backend, so each library
        // list below has exactly one item.
        post("/api.music.example/vote?type=S&vote=1&id=1011&ip=" + user);
        post("/api1.musicapp.example/myplaylist-v2/?type=create&name=Noon&plMode=1&songs=1021&ip=" + user);

        // The Library passed as data selects which list the activity shows: favorites here,
        // my_playlists below.
        LibraryActivity favourites = Robolectric.buildActivity(LibraryActivity.class,
                new Intent().putExtra("data", new Library("Favorites", "favorites"))).setup().visible().get();
        assertTrue(Host.runUntil(() -> favourites.favoritesList.size() == 1, 10000));
        assertEquals("1011", favourites.favoritesList.get(0).getSongIdString());

        LibraryActivity playlists = Robolectric.buildActivity(LibraryActivity.class,
                new Intent().putExtra("data", new Library("Playlists", "my_playlists"))).setup().visible().get();
        assertTrue(Host.runUntil(() -> playlists.playlistsList.size() == 1, 10000));
        assertEquals("Noon", playlists.playlistsList.get(0).playlistName);
        // "Create New Playlist" opens the create sheet
        playlists.newActionText.performClick();
        // Waits for a dialog that has the title field, so an earlier unrelated dialog is not
        // mistaken for the sheet.
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.create_playlist_title_edit_text) != null, 5000));
        // a second playlist of the same name is refused: its message shows and no page opens
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.create_playlist_title_edit_text)).setText("Noon");
        // Only the title is set; the mode is left as the sheet starts.
        sheet.findViewById(R.id.theme_selection_ok).performClick();
        assertTrue(Host.runUntil(() -> "You already have a playlist called Noon".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The progress dialog must not be left showing after the refusal.
        assertFalse(playlists.progressDialog.isShowing());
        // peek consumes nothing; null means no playlist page was started.
        assertEquals(null, shadowOf(playlists).peekNextStartedActivity());
    }
}
