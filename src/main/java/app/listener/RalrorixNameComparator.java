/*
 * Compares PopularRalrorix entries by ralrorixName in ascending order, ignoring case, so "alpha"
 * sorts before "Beta". The shared instance holds no state.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.PopularRalrorix;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

public final class RalrorixNameComparator implements Comparator {

    public static final RalrorixNameComparator instance = new RalrorixNameComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {

        PopularRalrorix ralrorix1 = (PopularRalrorix) obj1;
        PopularRalrorix ralrorix2 = (PopularRalrorix) obj2;

        String tag = PopularRalrorixActivity.TAG;
        // If either ralrorixName is null, this throws NullPointerException.
        return ralrorix1.ralrorixName.compareToIgnoreCase(ralrorix2.ralrorixName);
    }
}
