/*
 * Stateless comparator, shared through INSTANCE, that orders PopularRalrorix entries by
 * ralrorixName.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.PopularRalrorix;
import ralrorix.taala.android.activity.PopularRalrorixActivity;

public final class TitleComparator implements Comparator {
    public static final TitleComparator INSTANCE = new TitleComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be PopularRalrorix objects with non-null names, otherwise the cast
        // or the compare throws.
        PopularRalrorix popularRalrorix = (PopularRalrorix) obj;
        PopularRalrorix popularRalrorix2 = (PopularRalrorix) obj2;
        String str = PopularRalrorixActivity.TAG;
        // The operands are reversed, so ralrorix names sort Z to A, ignoring case.
        return popularRalrorix2.ralrorixName.compareToIgnoreCase(popularRalrorix.ralrorixName);
    }
}
