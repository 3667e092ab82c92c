/*
 * Serves a fixed list of fragments to a view pager: the page count is the list size and page i is
 * the fragment at index i. No page titles are provided.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentPageAdapter extends FragmentStatePagerAdapter {
    /**
     * This is the caller's own list, not a copy, so changes to it change what the adapter reports.
     */
    public ArrayList<Fragment> fragments;
    public FragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

}
