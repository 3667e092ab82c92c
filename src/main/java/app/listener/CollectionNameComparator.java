/*
 * Orders TaalaCollection objects by name, ignoring case. The comparator is stateless and shared
 * through INSTANCE, and it casts raw Objects, so any other type throws ClassCastException.
 */
package app.listener;

import java.util.Comparator;

import app.music.model.TaalaCollection;

public final class CollectionNameComparator implements Comparator {
   public static final CollectionNameComparator INSTANCE = new CollectionNameComparator();

   @Override
   public final int compare(Object first, Object second) {
      TaalaCollection firstCollection = (TaalaCollection) first;
      TaalaCollection secondCollection = (TaalaCollection) second;
      return firstCollection.name.compareToIgnoreCase(secondCollection.name);
   }
}
