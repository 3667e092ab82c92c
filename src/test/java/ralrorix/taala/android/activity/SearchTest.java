/*
 * Robolectric tests for the search screen: each query is set on the SearchView with submit, and
 * the test polls until the fragment container shows a fragment of the expected class whose visible
 * text holds an expected string. setUp starts Host and sets a new rguid, so the history lists
 * asserted below hold only this test's own searches. Recursive helpers walk view trees depth
 * first: texts collects visible text, while recent, trendingRow and deleteIconOf tell history rows
 * apart by whether the row's delete icon is shown.
 */
package ralrorix.taala.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.album.HomeSectionsFragment;
import app.album.NoResultsFragment;
import app.album.SearchCelebFragment;
import app.album.SearchFragment;
import app.album.SearchHistoryFragment;
import app.playlist.UserPrefs;
import ralrorix.taala.android.R;
import support.Host;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() {
        Host.start();
        // A nanoTime-based rguid gives each test its own search history on the backend.
        UserPrefs.setRguid("search-" + System.nanoTime());
    }

    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types the text into the search field and presses the keyboard's search key. */
    private static void search(SearchActivity activity, String text) {
        activity.searchView.setQuery(text, true);
    }

    private static Fragment shown(SearchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment_container);
    }

    /** Runs until the container shows a fragment of that class with a view holding the text. */
    private static <F extends Fragment> F await(SearchActivity activity, Class<F> kind, String text) {
        // The poll's result is not asserted; the asserts below report the fragment and texts
        // actually shown, not a bare timeout.
        Host.runUntil(() -> kind.isInstance(shown(activity)) && shown(activity).getView() != null
                && texts(shown(activity).getView()).contains(text), 10000);
        Fragment f = shown(activity);
        assertTrue("shown: " + f, kind.isInstance(f));
        assertTrue(texts(f.getView()) + " lacks " + text, texts(f.getView()).contains(text));
        return kind.cast(f);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown skips hidden views and views in hidden parents; parents come before their
        // children, so the list follows on-screen order.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The recent searches shown: rows with a delete icon. */
    private static List<String> recent(View view) {
        List<String> out = new ArrayList<>();
        // A recent row is a tv_history whose sibling delete icon is shown; this relies on both
        // views sharing the same parent row.
        if (view.getId() == R.id.tv_history && ((View) view.getParent()).findViewById(R.id.iv_delete_history).isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(recent(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static View trendingRow(View view, String text) {
        // A trending row uses the same layout with the delete icon hidden; the parent row is
        // returned because that is the view that takes the click.
        if (view.getId() == R.id.tv_history && text.contentEquals(((TextView) view).getText())
                && !((View) view.getParent()).findViewById(R.id.iv_delete_history).isShown()) {
            return (View) view.getParent();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = trendingRow(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View deleteIconOf(View view, String text) {
        // Matches the first row with this text, recent or trending, and returns its delete icon.
        if (view.getId() == R.id.tv_history && text.contentEquals(((TextView) view).getText())) {
            return ((View) view.getParent()).findViewById(R.id.iv_delete_history);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = deleteIconOf(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void queryNamingAnArtistShowsTheArtist() {
        SearchActivity activity = open();

        search(activity, "meera kulkarni");

        SearchCelebFragment celeb = await(activity, SearchCelebFragment.class, "Meera Kulkarni");
        assertTrue(texts(celeb.getView()).contains("vocalist"));
        // An artist match shows three tabs, in this order.
        assertEquals(List.of("LISTENS", "SONGS", "ALBUMS"), celeb.tabTitles);
        assertEquals(3, celeb.tabLayout.getTabCount());
    }

    @Test
    public void queryMatchingSongsShowsTheTopListAndMix() {
        SearchActivity activity = open();

        search(activity, "todi");

        HomeSectionsFragment sections = await(activity, HomeSectionsFragment.class, "Todi Jhala");
        List<String> shown = texts(sections.getView());
        assertTrue(shown.toString(), shown.contains("Todi Alapana"));
        assertTrue(shown.toString(), shown.contains("Todi Mix"));
    }

    @Test
    public void queryMatchingNothingShowsNoResults() {
        SearchActivity activity = open();

        search(activity, "zzqx");

        await(activity, NoResultsFragment.class, "No results found");
    }

    @Test
    public void typedQueryIsKeptInLocalHistoryAndShownAgain() {
        search(open(), "todi");

        SearchActivity later = open();
        // Typing and then clearing the field without submitting brings the history fragment back.
        later.searchView.setQuery("x", false);
        later.searchView.setQuery("", false);

        SearchHistoryFragment history = await(later, SearchHistoryFragment.class, "todi");
        // The submitted query is the only entry kept.
        assertEquals(List.of("todi"), history.historyList);
        // a tap on the entry searches it again
        history.historyView.getChildAt(0).performClick();
        await(later, HomeSectionsFragment.class, "Todi Jhala");
    }

    @Test
    public void trendingSearchOpensItsTracks() {
        SearchActivity first = open();
        search(first, "meera kulkarni");
        await(first, SearchCelebFragment.class, "Meera Kulkarni");

        SearchActivity activity = open();
        // With an empty query the start fragment, with its Trending heading, is shown.
        SearchFragment start = await(activity, SearchFragment.class, "Trending");
        // The earlier artist search appears as a trending row, and tapping it starts the
        // collection track list.
        trendingRow(start.getView(), "meera kulkarni").performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionTrackListActivity.class.getName(), next.getComponent().getClassName());
        CollectionTrackListActivity tracks = Robolectric.buildActivity(CollectionTrackListActivity.class, next).setup().get();
        // The trailing space is part of the expected text, because texts compares whole strings.
        Host.runUntil(() -> texts(tracks.getWindow().getDecorView()).contains("3 Songs "), 10000);
        assertTrue(texts(tracks.getWindow().getDecorView()).contains("3 Songs "));
    }

    @Test
    public void deletingARecentSearchRemovesItHereAndOnTheServer() {
        SearchActivity first = open();
        search(first, "todi");
        await(first, HomeSectionsFragment.class, "Todi Jhala");
        search(first, "meera kulkarni");
        await(first, SearchCelebFragment.class, "Meera Kulkarni");

        SearchFragment start = await(open(), SearchFragment.class, "Trending");
        // Recent searches are listed newest first.
        assertEquals(List.of("meera kulkarni", "todi"), recent(start.getView()));

        deleteIconOf(start.getView(), "todi").performClick();

        // Removal finishes later, so the test waits for the list to shrink to one row before
        // checking the toast.
        Host.runUntil(() -> recent(start.getView()).size() == 1, 10000);
        assertEquals(List.of("meera kulkarni"), recent(start.getView()));
        assertEquals("todi removed from recent search", ShadowToast.getTextOfLatestToast());
        // the stand-in forgot it too
        SearchFragment again = await(open(), SearchFragment.class, "meera kulkarni");
        assertEquals(List.of("meera kulkarni"), recent(again.getView()));
    }
}
