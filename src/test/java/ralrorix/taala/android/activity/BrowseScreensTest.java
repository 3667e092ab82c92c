/*
 * Opens each browse screen the way its callers do, with extras or a deep link, then waits until
 * the expected texts appear in the laid-out view tree. A listener on the app's Volley request
 * queue records every queued URL in sent; while hold is set it also cancels each request as it is
 * queued, so a play tap can be checked by the URL it sends without any playback. Waiting goes
 * through Host.runUntil with a condition and a millisecond limit; shown() re-lays out the window
 * on every poll, so rows bound since the last poll are seen. Extras for rows and tiles come from
 * the home feed, picked by categoryid and turned into model objects with Gson.
 */
package ralrorix.taala.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.RequestManager;
import app.album.AlbumFragment;
import app.album.ArtistOverviewFragment;
import app.album.ExploreArtistsFragment;
import app.listener.CollectionTrackListResponseListener;
import app.music.model.Artist;
import app.music.model.MustListen;
import app.music.model.Skeleton;
import app.music.model.TaalaCollection;
import app.playlist.UserPrefs;
import ralrorix.taala.android.R;
import support.Host;

/**
 * The browse screens, each started with the extras or deep link its callers use, its list built
 * from the backend stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseScreensTest {
    /**
     * Synchronized because the queue's listener and the test thread both touch it; URLs are kept
     * in the order they were queued.
     */
    private final List<String> sent = Collections.synchronizedList(new ArrayList<>());
    /** While set, requests are recorded and not answered: a play button's request is checked here, playback is the player's. */
    private volatile boolean hold;

    /**
     * Runs before every test; the language list set here is the one the list screens read.
     */
    @Before
    public void setUp() {
        Host.start();
        // the home tab the user came from (HomeFragment stores the tab's language by name)
        UserPrefs.setSelectedLanguageList("Hindustani");
        // Registered on the shared queue; only the REQUEST_QUEUED event counts, so each request is
        // recorded once, when it is added, before any reply can arrive.
        RequestManager.getInstance().getRequestQueue().addRequestEventListener((Request<?> request, int event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request.getUrl());
                if (hold) {
                    // Cancelling at queue time means the request's listener never receives a
                    // reply.
                    request.cancel();
                }
            }
        });
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Naming the component keeps whatever extras or link data the intent already carries, so
        // both extras-started and link-started screens go through this one helper.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** One section of the stand-in's home feed, as the feed rows hand it on. */
    private static JSONObject section(String lang, String categoryId) throws Exception {
        // Fetches the whole home feed for one language over java.net.URL, the same feed the home
        // rows are built from; the time parameter is fixed.
        URL url = new URL("https://api1.music-service.example/app/home/?l=" + lang + "&time=10:00:00");
        try (InputStream in = url.openStream()) {
            JSONArray sections = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < sections.length(); i++) {
                // The first section whose categoryid equals the one asked for wins.
                if (sections.getJSONObject(i).getString("categoryid").equals(categoryId)) {
                    return sections.getJSONObject(i);
                }
            }
        }
        // Reached only when no section matches, failing the test rather than returning null.
        throw new AssertionError("no section " + categoryId);
    }

    private static <T> T item(JSONObject section, int index, Class<T> type) throws Exception {
        // Takes the index-th entry of the section's "data" array and maps it onto the given model
        // class through its JSON text.
        return new Gson().fromJson(section.getJSONArray("data").getJSONObject(index).toString(), type);
    }

    private static Skeleton skeleton(JSONObject section) {
        // The whole section, rows included, becomes one Skeleton, the form the see-all screens
        // receive.
        return new Gson().fromJson(section.toString(), Skeleton.class);
    }

    /** Lays the screen out and returns the texts shown, list rows included. */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 6000 layout is much taller than a phone screen, so RecyclerViews bind
        // rows far down their lists and those rows' texts are collected too.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view drops its whole subtree, so texts of screens or rows that are not
        // visible never count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; the list follows the view tree depth first, parent before
        // children, which is the order assertOrder relies on.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until each text is shown (within a view's text); fails with what is shown. */
    private static void assertShows(Activity activity, String... texts) {
        // An array lets the lambda store each poll's texts for the failure message, since a lambda
        // may only capture effectively final locals.
        List<String>[] last = new List[1];
        boolean ok = Host.runUntil(() -> {
            last[0] = shown(activity);
            // Matching is by substring, so "Yaman" is satisfied by a view showing "Yaman Alaap";
            // every wanted text must be found, in any view.
            return List.of(texts).stream().allMatch(w -> last[0].stream().anyMatch(s -> s.contains(w)));
        }, 10000);
        assertTrue("wanted " + List.of(texts) + ", shown " + last[0], ok);
    }

    /** Waits until the texts are shown in this order (each by the first view containing it). */
    private static void assertOrder(Activity activity, String... texts) {
        List<String>[] last = new List[1];
        boolean ok = Host.runUntil(() -> {
            last[0] = shown(activity);
            // Starts at -1 so the first text may sit at index 0.
            int at = -1;
            for (String w : texts) {
                int i = indexOf(last[0], w);
                // Each text's first containing view must lie strictly after the previous one; a
                // missing text gives -1, which always fails. E.g. shown [A, B, C] with wanted B
                // then A: B is at 1, A at 0, and 0 <= 1 fails, so the poll goes on.
                if (i <= at) {
                    return false;
                }
                at = i;
            }
            return true;
        }, 10000);
        assertTrue("wanted in order " + List.of(texts) + ", shown " + last[0], ok);
    }

    private static int indexOf(List<String> shown, String text) {
        // Returns the first index whose text contains the given text, or -1 when none does; tests
        // use -1 to prove a text is not shown.
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks the shown view with exactly this text (or its clickable parent), as a user taps it. */
    private static void tap(View root, String text) {
        // Unlike assertShows, the text must equal the view's whole text.
        View view = find(root, text);
        assertTrue("no view " + text, view != null);
        // Row texts are often not clickable themselves, so the nearest clickable ancestor takes
        // the tap; the climb stops at the root if none is.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // A condition that is never true just lets 300 ms of posted work and replies run before
        // the test reads the result.
        Host.runUntil(() -> false, 300);
    }

    private static View find(View view, String text) {
        // Only visible views are searched, and the first match in depth-first order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs a play tap and returns the request it sent (held, not answered). */
    private String play(Runnable tap) {
        // Counts before the tap, so only requests this tap queues are compared.
        int before = sent.size();
        hold = true;
        try {
            tap.run();
            // Waits up to 2 s for the first new URL; hold cancels it as it is queued.
            Host.runUntil(() -> sent.size() > before, 2000);
        } finally {
            // Cleared in finally so a failing tap cannot leave later requests cancelled.
            hold = false;
        }
        // Exactly one new request is required; on failure the message lists every request the tap
        // sent.
        assertEquals(sent.subList(before, sent.size()).toString(), before + 1, sent.size());
        return sent.get(before);
    }

    /** The sort sheet the last tap opened. */
    private static View sheet() {
        // The sort buttons open their options in a dialog, so the latest dialog's window is
        // searched for the option's text.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    // ---------------------------------------------------------------- one job per screen

    @Test
    public void albumTileOpensAlbumWithItsSongsThenItsCast() throws Exception {
        // The extras an album tile passes; the empty image keeps the screen from loading art.
        ContentDetailActivity screen = open(ContentDetailActivity.class, new Intent()
                .putExtra("load", "album").putExtra("album_id", "101")
                .putExtra("album_title", "Evening Ragas").putExtra("album_image", ""));

        // Title, track names, cast and a duration together show both the songs and the cast have
        // loaded.
        assertShows(screen, "Evening Ragas", "Yaman Alaap", "Bageshri Bandish", "Puriya Dhanashri Tarana",
                "Arun Vasant", "Singer", "Sanjay Pathak", "5:12");
    }

    /** Album page: Shortcut, Share and the album art tapped before the album's details arrive do nothing. */
    @Test
    public void albumButtonsTappedBeforeTheDetailsArriveDoNothing() {
        // Set before the screen starts, so its own album request is cancelled and the details
        // never arrive while the taps happen.
        hold = true;
        ContentDetailActivity screen = open(ContentDetailActivity.class, new Intent()
                .putExtra("load", "album").putExtra("album_id", "101")
                .putExtra("album_title", "Evening Ragas").putExtra("album_image", ""));
        AlbumFragment album = (AlbumFragment) screen.getSupportFragmentManager().findFragmentByTag("AlbumFragment");

        tap(screen.getWindow().getDecorView(), "Shortcut");
        tap(screen.getWindow().getDecorView(), "Share");
        album.albumArtView.performClick();
        hold = false;

        // Still-null details confirm the request was cancelled; no activity started and the screen
        // not finishing show the taps were ignored.
        assertNull(album.albumResponse.album);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /** Album page recreated, as on rotation: one album fragment, and back finishes the screen. */
    @Test
    public void albumPageRecreatedHoldsOneAlbumAndBackFinishes() {
        // The intent names the activity itself, since it is built without the open helper.
        ActivityController<ContentDetailActivity> controller = Robolectric.buildActivity(ContentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class)
                        .putExtra("load", "album").putExtra("album_id", "101").putExtra("album_title", "Evening Ragas")).setup();

        // recreate() tears the activity down and builds it again from saved state, as a
        // configuration change does.
        ContentDetailActivity screen = controller.recreate().get();
        assertShows(screen, "Evening Ragas", "Yaman Alaap");
        // A second AlbumFragment would mean the restored one and a new one were both added.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AlbumFragment).count());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void albumShortcutLinkOpensThatAlbum() {
        // The link carries the language and the album id.
        ContentDetailActivity screen = open(ContentDetailActivity.class, link("taala://music/Hindustani/102"));

        assertShows(screen, "Strings at Dawn", "Bhairav on Sitar", "Todi Jhala", "Karim Rahi");
    }

    @Test
    public void artistHomeShowsSongsAlbumsAndRelatedArtists() throws Exception {
        // The first vocalist in the Hindi feed, passed as the parcel the row hands on.
        Artist artist = item(section("HI", "vocalist"), 0, Artist.class);
        ArtistHomeActivity screen = open(ArtistHomeActivity.class, new Intent().putExtra("data", artist));

        assertShows(screen, "Arun Vasant", "Yaman Alaap", "Evening Ragas", "Meera Kulkarni");
        String radio = play(() -> tap(screen.getWindow().getDecorView(), "Listen"));
        // The radio request must end with the exact cname the screen builds from the artist's
        // name.
        assertTrue(radio, radio.startsWith("https://api1.ralrorix.com/taala/content/?svc=radio&tz=") && radio.endsWith("&cname=Arun+VasantSHI"));
    }

    @Test
    public void artistShortcutLinkOpensSongsAlbumsAndRelatedTabs() {
        // The artist's name, spaces included, is the link's last segment.
        ArtistTabActivity screen = open(ArtistTabActivity.class, link("taala://artists/Hindustani/I/Sanjay Pathak"));

        assertShows(screen, "Sanjay Pathak", "Yaman Alaap", "Tabla Solo in Teentaal");
        // Songs, albums and related artists, one tab each.
        assertEquals(3, screen.tabLayout2.getTabCount());
        screen.viewPager.setCurrentItem(1);
        assertShows(screen, "Evening Ragas", "Strings at Dawn", "Monsoon Bandish");
        screen.viewPager.setCurrentItem(2);
        assertShows(screen, "Karim Rahi", "Arun Vasant");
        ArtistOverviewFragment related = (ArtistOverviewFragment) screen.tabFragments.get(2);
        // The related tab must not list the artist being viewed.
        assertFalse(related.artistList.stream().anyMatch(a -> a.name.equals("Sanjay Pathak")));
        // Tapping the header plays the artist's radio.
        String radio = play(() -> screen.celebHeader.performClick());
        assertTrue(radio, radio.contains("svc=radio") && radio.endsWith("&cname=Sanjay+PathakIHI"));
    }

    @Test
    public void artistsSeeAllOpensTheRowsTabWithItsArtists() throws Exception {
        ArrayList<Skeleton> rows = new ArrayList<>();
        // Three rows in order; vocalist is second, so the pager must open at index 1 to match the
        // type extra.
        for (String id : new String[] {"instrumental", "vocalist", "instrumentalists"}) {
            rows.add(skeleton(section("HI", id)));
        }
        ArtistsExploreActivity screen = open(ArtistsExploreActivity.class, new Intent()
                .putExtra("type", "vocalist").putExtra("title", "Vocalists").putParcelableArrayListExtra("skeleton_list", rows));

        assertEquals(3, screen.categoryTabs.getTabCount());
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertShows(screen, "All Vocalists", "Arun Vasant", "Meera Kulkarni");
    }

    @Test
    public void albumsSeeAllListsTheRowsAlbums() throws Exception {
        // The sort order is static and outlives a screen, so it is reset here rather than left
        // from an earlier test.
        AlbumsExploreActivity.sortOrder = "popular";
        AlbumsExploreActivity screen = open(AlbumsExploreActivity.class, new Intent()
                .putExtra("data", (Parcelable) skeleton(section("HI", "newreleases"))));

        assertShows(screen, "New Releases", "Monsoon Bandish", "Evening Ragas", "Strings at Dawn");
        // an album's artists, each name in title case
        assertShows(screen, "Meera Kulkarni, Sanjay Pathak");
        assertEquals(View.VISIBLE, screen.shuffleButton.getVisibility());
        // The shuffle request names the row's category and language at its end.
        String shuffle = play(() -> screen.shuffleButton.performClick());
        assertTrue(shuffle, shuffle.contains("svc=services&oldsvc=shuffleplay") && shuffle.endsWith("newreleasesHI"));
        // The first row's own play button plays that album alone.
        String album = play(() -> screen.albumsList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.adapter_radio_play).performClick());
        assertTrue(album, album.contains("svc=album&aId=103"));
    }

    @Test
    public void collectionsListOpensACollection() {
        CollectionsActivity screen = open(CollectionsActivity.class, new Intent());

        assertShows(screen, "Morning Ragas", "Night Listening");
        // Tapping a collection's name starts the track list, carrying the collection as a parcel.
        tap(screen.getWindow().getDecorView(), "Morning Ragas");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectionTrackListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("morning", ((TaalaCollection) next.getParcelableExtra("data")).tagId);
    }

    @Test
    public void collectionShortcutLinkListsItsTracks() {
        // The link carries the language and the collection's tag id.
        CollectionTrackListActivity screen = open(CollectionTrackListActivity.class, link("taala://tag/HI/morning"));

        assertShows(screen, "Bhairav on Sitar", "Todi Jhala");
        assertEquals(2, screen.tracks.size());
        // shuffle play reorders the shown list, and the list is told so
        boolean[] changed = {false};
        // onChanged fires on notifyDataSetChanged, so the flag proves the adapter was told the
        // list was reordered.
        screen.adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        screen.shufflePlayButton.performClick();
        assertTrue(changed[0]);
        // a link that names no collection closes the screen
        assertTrue(open(CollectionTrackListActivity.class, link("taala://tag/")).isFinishing());
    }

    /** Collection screen: a track list that comes back empty shows "0 Songs", no error dialog. */
    @Test
    public void collectionWithNoTracksShowsZeroSongs() throws Exception {
        // Set before the screen starts, so its own track request is cancelled and the reply below
        // is the only one it gets.
        hold = true;
        CollectionTrackListActivity screen = open(CollectionTrackListActivity.class, new Intent()
                .putExtra("data", new TaalaCollection("Night Listening", "Night Listening", "night", "")));
        hold = false;
        // the stand-in's reply for a collection that matches no songs (each of its collections has some)
        new CollectionTrackListResponseListener(screen).onResponse(new JSONObject()
                .put("status", "1").put("name", "Night Listening").put("totalTracks", "0").put("tracks", new JSONArray()));

        assertShows(screen, "Night Listening", "0 Songs");
        assertTrue(screen.tracks.isEmpty());
        // Null means no dialog was shown during this test.
        assertNull("the unexpected-error dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void popularRagasListsTheRagasAndListenPlaysThem() throws Exception {
        JSONObject row = section("HI", "popularraaga");
        // The row is passed twice: its data array as JSON text, and its skeleton as a parcel.
        PopularRalrorixActivity screen = open(PopularRalrorixActivity.class, new Intent()
                .putExtra("data", row.getJSONArray("data").toString()).putExtra("skeleton_list", (Parcelable) skeleton(row)));

        assertShows(screen, "Yaman", "Bhairav", "Malhar", "Todi");
        // Listen plays all popular ragas for the language.
        String all = play(() -> screen.listenButton.performClick());
        assertTrue(all, all.contains("svc=services&oldsvc=popularraaga") && all.endsWith("&l=HI"));
        // Tapping the first row plays that raga alone, named in the raagam parameter.
        String raga = play(() -> screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick());
        assertTrue(raga, raga.contains("oldsvc=popularraaga") && raga.contains("raagam=Malhar"));
    }

    @Test
    public void mustListenShowAllListsTheArtistsAndAChipOpensItsList() {
        // The "all" filter lists every must-listen artist together with the chips for each list.
        MustListen all = new MustListen("All", "All", "all", "dummy_url", "mustlisten", "all");
        MustListenActivity screen = open(MustListenActivity.class, new Intent().putExtra("data", all));

        assertShows(screen, "Hindustani Masters", "Arun Vasant", "Karim Rahi");
        tap(screen.getWindow().getDecorView(), "Hindustani Masters");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("ml1", ((MustListen) next.getParcelableExtra("data")).listenId);
        // A chip starts a new screen with the chosen list and closes this one, so back does not
        // return to the "all" view.
        assertTrue(screen.isFinishing());

        MustListenActivity chosen = open(MustListenActivity.class, next);
        assertShows(chosen, "Meera Kulkarni", "Sanjay Pathak");
        // The new screen asks for the chosen list by its id and the language.
        assertTrue(sent.stream().anyMatch(u -> u.contains("svc=mustlisten&filter=ml1&l=HI")));
    }

    @Test
    public void mustListenArtistRowListsTheArtistsSongs() {
        MustListen all = new MustListen("All", "All", "all", "dummy_url", "mustlisten", "all");
        MustListenActivity screen = open(MustListenActivity.class, new Intent().putExtra("data", all));
        assertShows(screen, "Meera Kulkarni");
        tap(screen.getWindow().getDecorView(), "Meera Kulkarni");
        Intent next = shadowOf(screen).getNextStartedActivity();
        // An artist row opens that artist's track list.
        assertEquals(InstrumentTracksActivity.class.getName(), next.getComponent().getClassName());

        assertShows(open(InstrumentTracksActivity.class, next), "Meera Kulkarni", "Miyan ki Malhar", "Desh Thumri", "Kafi Hori");
    }

    @Test
    public void instrumentListsItsTracks() throws Exception {
        // The first entry of the instrumental row, here an instrument, as the parcel its tile
        // hands on.
        Artist sitar = item(section("HI", "instrumental"), 0, Artist.class);
        InstrumentTracksActivity screen = open(InstrumentTracksActivity.class, new Intent().putExtra("data", sitar));

        assertShows(screen, "Sitar", "Bhairav on Sitar", "Kafi Hori");
    }

    @Test
    public void radioShowsLiveStationsAndAFilterReopensIt() {
        RadioActivity screen = open(RadioActivity.class, new Intent());

        assertShows(screen, "Hindustani Vocal Radio", "Hindustani Instrumental Radio", "Instrumental");
        // The first Play button plays the first station listed.
        String station = play(() -> tap(screen.getWindow().getDecorView(), "Play"));
        assertTrue(station, station.contains("svc=radio") && station.contains("&cname=Hindustani+Vocal+RadioVHI"));
        tap(screen.getWindow().getDecorView(), "Instrumental");
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A filter chip restarts the radio screen with that filter and closes this one.
        assertTrue(screen.isFinishing());

        RadioActivity filtered = open(RadioActivity.class, next);
        assertShows(filtered, "Hindustani Instrumental Radio");
        // -1 shows the vocal station is filtered out, not merely ordered later.
        assertEquals(-1, indexOf(shown(filtered), "Hindustani Vocal Radio"));
    }

    @Test
    public void talksListThemAndShufflePlayAsksForStories() {
        TalkActivity screen = open(TalkActivity.class, new Intent());

        assertShows(screen, "Understanding Raga Yaman", "Life of a Tabla Player");
        String stories = play(() -> screen.findViewById(R.id.btn_shuffle_play).performClick());
        // Shuffle play asks for stories by this exact URL.
        assertEquals("https://api1.audio-portal.example/devotional/shuffleplay/?category=stories&l=HI", stories);
    }

    // ---------------------------------------------------------------- sort and filter rules

    @Test
    public void albumsSortSheetReloadsInTheChosenOrderAndTheBoxFiltersByName() {
        // Popular is the starting order, giving the first order asserted below.
        AlbumsExploreActivity.sortOrder = "popular";
        AlbumsExploreActivity screen = open(AlbumsExploreActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        assertOrder(screen, "Monsoon Bandish", "Evening Ragas", "Strings at Dawn");

        screen.findViewById(R.id.btn_sortby).performClick();
        // Choosing an option reloads from page 1 with the chosen filter, and the new list replaces
        // the old.
        tap(sheet(), "A to Z");
        assertOrder(screen, "Evening Ragas", "Monsoon Bandish", "Strings at Dawn");
        assertTrue(sent.stream().anyMatch(u -> u.contains("svc=popular") && u.contains("filter=a-z&p=1")));
        screen.findViewById(R.id.btn_sortby).performClick();
        tap(sheet(), "Oldest");
        assertOrder(screen, "Strings at Dawn", "Evening Ragas", "Monsoon Bandish");
        // the choice outlives the screen
        assertEquals("oldest", AlbumsExploreActivity.sortOrder);

        // Filtering ignores case: "DAWN" matches one title, and clearing the box shows all three
        // again.
        screen.searchView.setText("DAWN");
        assertShows(screen, "Strings at Dawn");
        assertEquals(-1, indexOf(shown(screen), "Evening Ragas"));
        screen.searchView.setText("");
        assertShows(screen, "Strings at Dawn", "Evening Ragas", "Monsoon Bandish");
    }

    @Test
    public void artistsGridListToggleFilterBoxAndSortSheet() throws Exception {
        ArrayList<Skeleton> rows = new ArrayList<>();
        rows.add(skeleton(section("HI", "instrumentalists")));
        ArtistsExploreActivity screen = open(ArtistsExploreActivity.class, new Intent()
                .putExtra("type", "instrumentalists").putParcelableArrayListExtra("skeleton_list", rows));
        // The screen's only tab, the one built from the single row passed.
        ExploreArtistsFragment tab = (ExploreArtistsFragment) screen.fragments.get(0);
        assertOrder(screen, "Karim Rahi", "Sanjay Pathak");

        // The list toggle gives one column and the grid toggle three.
        tab.listIndicator.performClick();
        assertEquals(1, tab.gridLayoutManager.getSpanCount());
        tab.gridIndicator.performClick();
        assertEquals(3, tab.gridLayoutManager.getSpanCount());

        screen.findViewById(R.id.btn_sortby).performClick();
        tap(sheet(), "Z to A");
        assertOrder(screen, "Sanjay Pathak", "Karim Rahi");

        // A lower-case query finds the capitalised name.
        tab.searchView.setText("karim");
        assertShows(screen, "Karim Rahi");
        assertEquals(-1, indexOf(shown(screen), "Sanjay Pathak"));
    }

    @Test
    public void collectionsAndRagasSortSheetsOrderByName() {
        // Clears the language setUp chose before these two screens load.
        UserPrefs.setSelectedLanguageList("");
        CollectionsActivity collections = open(CollectionsActivity.class, new Intent());
        assertShows(collections, "Morning Ragas");
        collections.findViewById(R.id.btn_sortby).performClick();
        tap(sheet(), "Z to A");
        // All five collections, in reverse name order.
        assertOrder(collections, "Night Listening", "Morning Ragas", "Ghazals of Longing", "Devotional Kritis", "Chill Fusion");

        PopularRalrorixActivity ragas = open(PopularRalrorixActivity.class, new Intent());
        assertShows(ragas, "Yaman");
        ragas.findViewById(R.id.btn_sortby).performClick();
        tap(sheet(), "A to Z");
        // Ragas in name order, the reverse of their popular order.
        assertOrder(ragas, "Bhairav", "Malhar", "Todi", "Yaman");
    }
}
