/*
 * Orders collection objects by name in reverse alphabetical order, ignoring case. The shared
 * INSTANCE keeps no state, so it can be reused by any sort.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.TaalaCollection;
import ralrorix.taala.android.activity.CollectionsActivity;

public final class DescendingNameComparator implements Comparator {

    public static final DescendingNameComparator INSTANCE = new DescendingNameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        TaalaCollection taalaCollection = (TaalaCollection) obj;
        TaalaCollection taalaCollection2 = (TaalaCollection) obj2;
        String str = CollectionsActivity.TAG;
        // The arguments are swapped to give descending order: "Rock" sorts before "jazz", because
        // case is ignored and 'r' comes after 'j'.
        return taalaCollection2.name.compareToIgnoreCase(taalaCollection.name);
    }

}
