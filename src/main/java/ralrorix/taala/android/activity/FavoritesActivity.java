/*
 * Shows favourites as three FavoritesFragment tabs (albums, songs and artists) in a ViewPager tied
 * to the toolbar's tab strip. The adapter is given the fragments and tabTitles lists before they
 * are filled, and notifyDataSetChanged then makes the pager and the tabs show the pages.
 */
package ralrorix.taala.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.listener.FavoritesBackClickListener;
import app.listener.PlayerBaseActivity;
import app.album.FavoritesFragment;
import app.pager.FragmentTabAdapter;
import app.util.AppStrings;

public class FavoritesActivity extends PlayerBaseActivity {

    public static final String TAG = FavoritesActivity.class.getSimpleName();
    public FragmentTabAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_favorites);
        setToolbarTitleRes(R.string.activity_favorites, false);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new FavoritesBackClickListener(this));

        tabLayout = toolbarTabs;
        // Fixed mode gives each of the three tabs an equal share of the width, with no scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager = findViewById(R.id.vp_layout_favorites);
        // The adapter keeps these same list objects, so filling them later and calling
        // notifyDataSetChanged is enough to create the pages.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        fragments.clear();
        tabTitles.clear();
        // Fragments and titles are added in pairs, so list index 0 is albums, 1 is songs and 2 is
        // artists in both lists.
        fragments.add(FavoritesFragment.newInstance("album"));
        tabTitles.add(getResources().getString(R.string.label_albums));
        fragments.add(FavoritesFragment.newInstance("song"));
        tabTitles.add(getResources().getString(R.string.label_songs));
        fragments.add(FavoritesFragment.newInstance("artist"));
        tabTitles.add(getResources().getString(R.string.label_artists));
        pagerAdapter.notifyDataSetChanged();

        AppStrings.logEvent(new StringBuilder().append("FE_"), TAG, "PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_my_library;
    }
}
