/*
 * Checks the home feed under Robolectric against the backend Host starts. It covers which row
 * kinds a tab's fragment builds for each section the backend returns, and that switching tabs
 * stores the tab and language in UserPrefs and loads that feed. It also checks which screens and
 * extras each see-all click starts. loaded waits until a tab's fragment has swapped its
 * placeholder adapter for its own, and shownRow scrolls a row of a given kind into view so its
 * holder exists. sections fetches the same JSON the app asks for, so tests compare against it
 * rather than against fixed counts.
 */
package ralrorix.taala.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.album.HomeFragment;
import app.music.model.ItemHolder;
import app.music.model.MustListen;
import app.music.model.Skeleton;
import app.playlist.DateUtils;
import app.playlist.UserPrefs;
import app.ui.holder.HorizontalRowHolder;
import ralrorix.taala.android.R;
import support.Host;

/** The home feed of a tab, the tab switch, and "see all" on a section. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** The row kind HomeSectionsCallback gives each categorytype of a non-fusion/ghazal tab. */
    private static final Map<String, Integer> KIND = Map.of("hourofday", 3, "mustlisten", 4, "album", 5,
            "artists", 6, "collections", 7, "trending", 8, "popularraagas", 9, "talk", 10, "radio", 11);

    @Before
    public void setUp() {
        Host.start();
        UserPrefs.setRguid("home-user");
    }

    private static HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Runs until the tab's fragment has put its real adapter back and holds more than the edge rows. */
    private static HomeFragment loaded(HomeActivity home, int tab) {
        HomeFragment page = (HomeFragment) home.fragments.get(tab);
        // Three conditions: the view exists, its adapter is the fragment's own rather than the
        // placeholder, and there are more rows than the two edge rows. The edge rows are the
        // leading kind 2 row and the trailing kind 0 row.
        assertTrue(Host.runUntil(() -> page.recyclerView != null && page.recyclerView.getAdapter() == page.adapter
                && page.items.size() > 2, 10000));
        return page;
    }

    /** The first row of that kind, scrolled into view. */
    private static RecyclerView.ViewHolder shownRow(HomeFragment page, int kind) {
        // Linear search from the top with no bound check, so a kind absent from the feed ends in
        // an IndexOutOfBoundsException.
        int pos = 0;
        while (page.items.get(pos).kind != kind) pos++;
        page.recyclerView.scrollToPosition(pos);
        int at = pos;
        // The result of this wait is not asserted; if the holder never appears, the method returns
        // null.
        Host.runUntil(() -> page.recyclerView.findViewHolderForAdapterPosition(at) != null, 3000);
        return page.recyclerView.findViewHolderForAdapterPosition(pos);
    }

    /** The stand-in's sections for a language, as the app asks for them. */
    private static JSONArray sections(String lang) throws Exception {
        // The URL the app builds, with l set to the language code and time from DateUtils, so the
        // response matches what the feed was built from.
        URL url = new URL(Host.backend().base() + "/api1.music-service.example/app/home/?l=" + lang + "&time=" + DateUtils.getCurrentTime());
        try (InputStream in = url.openStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** One row per section, in order, with the section's title and its items. */
    private static void assertSectionRows(HomeFragment page, JSONArray sections) throws Exception {
        // Rows are reduced to "title xN" strings, so a section titled Top Albums with 6 items
        // gives "Top Albums x6". Order, titles and item counts are then compared in one
        // assertEquals.
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        for (int i = 0; i < sections.length(); i++) {
            JSONObject s = sections.getJSONObject(i);
            expected.add(s.getString("title") + " x" + s.getJSONArray("data").length());
        }
        for (ItemHolder row : page.items) {
            // Rows without a skeleton, such as the edge rows, are skipped.
            if (row.skeleton != null) shown.add(row.skeleton.title + " x" + ((List<?>) row.item).size());
        }
        assertEquals(expected, shown);
    }

    @Test
    public void hindustaniTabShowsPlaceholderThenOneRowPerSection() throws Exception {
        HomeFragment page = loaded(open(), 0);
        JSONArray sections = sections("HI");
        // Expected kinds start with 2 for the leading row, then one kind per section, then 0 for
        // the trailing row.
        List<Integer> kinds = new ArrayList<>(List.of(2));
        for (int i = 0; i < sections.length(); i++) {
            JSONObject s = sections.getJSONObject(i);
            // A section with categoryid instrumental is kind 14 whatever its categorytype. The
            // rest follow KIND, so categorytype artists gives 6.
            kinds.add(s.getString("categoryid").equals("instrumental") ? 14 : KIND.get(s.getString("categorytype")));
        }
        kinds.add(0);
        List<Integer> rowKinds = new ArrayList<>();
        for (ItemHolder row : page.items) rowKinds.add(row.kind);
        assertEquals(kinds, rowKinds);
        assertSectionRows(page, sections);
        // At least 8 sections must exist, so the see-all test below has several rows to click.
        assertTrue(sections.length() >= 8);
        // the first section is on screen
        RecyclerView.ViewHolder first = page.recyclerView.findViewHolderForAdapterPosition(1);
        assertTrue(first != null && first.itemView.isShown());
    }

    @Test
    public void tabSwitchStoresTabAndLanguageAndLoadsThatFeed() throws Exception {
        HomeActivity home = open();
        loaded(home, 0);
        // Tab 0 stores HI as the selected language.
        assertEquals("HI", UserPrefs.getSelectedLanguageList());
        HomeFragment next = (HomeFragment) home.fragments.get(1);
        assertNotSame(next.adapter, next.recyclerView.getAdapter()); // the skeleton until its feed is loaded

        home.tabLayout4.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tab loads 300 ms after it shows
        HomeFragment carnatic = loaded(home, 1);

        assertEquals(1, UserPrefs.getHomeSelectedTab());
        assertEquals("CL", UserPrefs.getSelectedLanguageList());
        assertSectionRows(carnatic, sections("CL"));
        // a new home screen opens on the stored tab
        assertEquals(1, open().viewPager.getCurrentItem());
    }

    @Test
    public void seeAllOnArtistSectionOpensExploreWithItsExtras() {
        HomeActivity home = open();
        HomeFragment page = loaded(home, 0);
        // Kind 6 is the artists row in KIND.
        HorizontalRowHolder row = (HorizontalRowHolder) shownRow(page, 6);
        Skeleton section = page.items.get(row.getAdapterPosition()).skeleton;

        row.viewMore.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ArtistsExploreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(section.type, next.getStringExtra("type"));
        assertEquals(section.title, next.getStringExtra("title"));
        List<String> featured = new ArrayList<>();
        for (ItemHolder item : page.items) {
            // The explore screen gets the titles of every artist and instrumental section (kinds 6
            // and 14) in feed order, not just the clicked one.
            if (item.kind == 6 || item.kind == 14) featured.add(item.skeleton.title);
        }
        List<String> passed = new ArrayList<>();
        // Only titles are compared, so the parcelled skeletons need not be equal objects.
        for (Skeleton s : next.<Skeleton>getParcelableArrayListExtra("skeleton_list")) passed.add(s.title);
        assertEquals(featured, passed);
    }

    @Test
    public void viewAllOnMustListenOpensTheFullListAndOnAlbumsTheRowsAlbums() {
        HomeActivity home = open();
        HomeFragment page = loaded(home, 0);

        shownRow(page, 4).itemView.findViewById(R.id.holder_row_view_more).performClick();
        Intent mustListen = shadowOf(home).getNextStartedActivity();
        assertEquals(MustListenActivity.class.getName(), mustListen.getComponent().getClassName());
        // Each getNextStartedActivity pops one intent, so the albums click's intent is read
        // separately below.
        assertEquals("all", mustListen.<MustListen>getParcelableExtra("data").listenId);

        RecyclerView.ViewHolder albums = shownRow(page, 5);
        albums.itemView.findViewById(R.id.holder_row_view_more).performClick();
        Intent explore = shadowOf(home).getNextStartedActivity();
        assertEquals(AlbumsExploreActivity.class.getName(), explore.getComponent().getClassName());
        // The albums explore screen gets the clicked row's own skeleton, matched here by title.
        assertEquals(page.items.get(albums.getAdapterPosition()).skeleton.title,
                explore.<Skeleton>getParcelableExtra("data").title);
    }

    /** Home "see all": each section's see-all, and a must-listen item, starts its screen with an intent Android sends (no file descriptors). */
    @Test
    public void seeAllAndMustListenItemIntentsHoldNoFileDescriptors() {
        HomeActivity home = open();
        HomeFragment page = loaded(home, 0);
        List<Intent> started = new ArrayList<>();
        // Positions 0 and size-1 are the edge rows and are skipped. Sections without a skeleton or
        // without see-all are not clicked.
        for (int pos = 1; pos < page.items.size() - 1; pos++) {
            if (page.items.get(pos).skeleton == null || !page.items.get(pos).skeleton.hasSeeAll) continue;
            page.recyclerView.scrollToPosition(pos);
            int at = pos;
            // Each row is scrolled to and waited for before its click, since holders exist only
            // for rows near the viewport.
            assertTrue(Host.runUntil(() -> page.recyclerView.findViewHolderForAdapterPosition(at) != null, 3000));
            page.recyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.holder_row_view_more).performClick();
            started.add(shadowOf(home).getNextStartedActivity());
        }
        RecyclerView mustListen = shownRow(page, 4).itemView.findViewById(R.id.holder_row_recycler_view);
        // The first item of the must-listen row's inner list is clicked, and its intent is checked
        // the same way.
        mustListen.getChildAt(0).performClick();
        started.add(shadowOf(home).getNextStartedActivity());

        // 8 or more intents: the clicked see-alls plus the must-listen item.
        assertTrue(started.size() >= 8);
        for (Intent next : started) {
            // hasFileDescriptors is true if any extra holds a file descriptor. The failure message
            // names the target class and the extras.
            assertTrue(next.getComponent().getClassName() + " " + next.getExtras(), !next.hasFileDescriptors());
        }
    }
}
