/*
 * Comparator over ResolveInfo entries that compares the second argument's priority against the
 * first's.
 */
package app.playlist;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

public final class ResolveInfoPriorityComparator<T> implements Comparator {
    // Orders by descending priority.
    @Override
    public final int compare(Object obj, Object obj2) {
        // Example: for priorities 5 and 10, compare(5-entry, 10-entry) gives 10.compareTo(5),
        // which is above 0, so the higher priority sorts first.
        Comparable priority = ((ResolveInfo) obj2).priority;
        Integer otherPriority = ((ResolveInfo) obj).priority;
        if (priority == otherPriority) {
            return 0;
        }
        if (priority == null) {
            return -1;
        }
        if (otherPriority != null) {
            return priority.compareTo(otherPriority);
        }
        return 1;
    }
}
