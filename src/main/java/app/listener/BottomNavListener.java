package app.listener;

import android.app.Activity;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.playlist.ActivityNavigator;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.HomeActivity;
import ralrorix.taala.android.activity.LibraryActivity;
import ralrorix.taala.android.activity.ProfileActivity;
import ralrorix.taala.android.activity.SearchActivity;

/**
 * Keeps a reference to the player host activity for bottom navigation.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final PlayerBaseActivity host;
    public BottomNavListener(PlayerBaseActivity host) {
        this.host = host;
    }

    /**
     * Opens the screen of the tapped tab without a transition; the tab of the current screen does
     * nothing. Screens other than Home finish, as their Back does, so Home stays the root.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == host.getSelectedMenuId()) {
            return true;
        }
        Class<? extends Activity> target;
        if (id == R.id.action_home) {
            target = HomeActivity.class;
        } else if (id == R.id.action_search) {
            target = SearchActivity.class;
        } else if (id == R.id.action_my_library) {
            target = LibraryActivity.class;
        } else if (id == R.id.action_profile) {
            target = ProfileActivity.class;
        } else {
            return false;
        }
        ActivityNavigator.startActivityWithoutTransition(host, target);
        if (!(host instanceof HomeActivity)) {
            host.finish();
        }
        return true;
    }
}
