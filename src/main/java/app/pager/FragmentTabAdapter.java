/*
 * Serves a list of fragments with matching tab titles to a view pager, and remembers which
 * fragment the pager last made primary. The pager calls setPrimaryItem for the shown page, which
 * records that fragment in currentFragment before the superclass handles it. getPageTitle reads
 * the title list by the same index as the fragment list.
 */
package app.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;
    public Fragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only the stored reference changes here; the superclass call below still runs for every
        // position.
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, ArrayList<String> titleList) {
        super(fm);
        fragments = fragmentList;
        titles = titleList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // An empty title list gives every tab an empty title; a non-empty list must hold a title
        // for every index the pager asks for.
        if (titles.size() != 0)
            return titles.get(i);
        return "";
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
