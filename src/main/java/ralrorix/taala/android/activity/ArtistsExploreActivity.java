/*
 * Shows a tabbed screen of artist categories, one tab per category in the list passed in the
 * intent. Each tab is an `ExploreArtistsFragment` given that category's id, with the category
 * title as its tab label. The `type` extra chooses which tab opens first.
 */
package ralrorix.taala.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import ralrorix.taala.android.R;

import app.album.ExploreArtistsFragment;
import app.listener.ArtistsExploreBackListener;
import app.listener.PlayerBaseActivity;
import app.music.model.Skeleton;
import app.pager.FragmentTabAdapter;
import app.util.AppStrings;

public class ArtistsExploreActivity extends PlayerBaseActivity {

    public final static String TAG5 = ArtistsExploreActivity.class.getSimpleName();
    /**
     * This default matches no case in the switch below, so tab 0 opens.
     */
    public String type = "instrumental";
    public ArrayList<Skeleton> skeletons = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public FragmentTabAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout categoryTabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseLayout(R.layout.activity_artists_explore);
        skeletons.clear();
        if (getIntent() != null) {
            // The category list is read only when a `type` extra is present. If the list extra is
            // missing it is null and no tabs are built.
            if (getIntent().hasExtra("type")) {
                type = getIntent().getStringExtra("type");
                skeletons = getIntent().getParcelableArrayListExtra("skeleton_list");
            }
        }

        setToolbarTitleRes(R.string.activity_discover, false);
        backButton.setImageDrawable(getDrawable(R.drawable.ic_close));
        backButton.setOnClickListener(new ArtistsExploreBackListener(this));
        // Uses the tab bar from the base activity and makes it visible.
        categoryTabs = tabLayout;
        categoryTabs.setVisibility(View.VISIBLE);

        viewPager = findViewById(R.id.vp_layout_category);

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        categoryTabs.setupWithViewPager(viewPager);

        // Fragments and titles are added in pairs, so tab i shows `skeletons.get(i)`.
        fragments.clear();
        titles.clear();
        if (skeletons != null) {
            for (int i = 0; i < skeletons.size(); i++) {
                Fragment fragment = new ExploreArtistsFragment();
                Bundle args = new Bundle();
                // The category id is passed to the fragment under the key "type".
                args.putString("type", skeletons.get(i).categoryId);
                fragment.setArguments(args);
                fragments.add(fragment);
                titles.add(skeletons.get(i).title);
            }
            pagerAdapter.notifyDataSetChanged();
        }
        // "vocalist" opens tab 1, "instrumentalists" opens tab 2, and anything else opens tab 0.
        // This relies on the order of the list passed in. `ViewPager` clamps an index beyond the
        // last tab to the last tab.
        switch (type){
            case "vocalist": viewPager.setCurrentItem(1);
            break;
            case "instrumentalists": viewPager.setCurrentItem(2);
            break;
            default: viewPager.setCurrentItem(0);
            break;
        }

        AppStrings.logEvent(AppStrings.newBuilder("FE_"), TAG5, "PAGE_VISIT");
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.action_home;
    }
}
