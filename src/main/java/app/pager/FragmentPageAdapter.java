package app.pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import i.m.a.j_2;
import i.m.a.r_2;

import java.util.ArrayList;

public class FragmentPageAdapter extends r_2 implements ViewPager.j_2 {
    public ArrayList<Fragment> fragments;
    /**
     * Page count and order follow fragmentList, which is stored as given rather than copied.
     */
    public FragmentPageAdapter(j_2 fm, ArrayList<Fragment> fragmentList) {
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
