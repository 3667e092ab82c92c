package app.listener;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Keeps a reference to the player host activity for bottom navigation.
 */
public final class BottomNavListener implements BottomNavigationView.b {
    public final PlayerBaseActivity host;
    public BottomNavListener(PlayerBaseActivity host) {
        this.host = host;
    }
}
