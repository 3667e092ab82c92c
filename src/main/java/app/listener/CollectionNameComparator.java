package app.listener;

import java.util.Comparator;

import app.music.model.MusicCollection;

/**
 * Orders collections by name, ignoring case. A null name throws NullPointerException.
 */
public final class CollectionNameComparator implements Comparator {
   public static final CollectionNameComparator INSTANCE = new CollectionNameComparator();

   @Override
   public final int compare(Object first, Object second) {
      MusicCollection firstCollection = (MusicCollection) first;
      MusicCollection secondCollection = (MusicCollection) second;
      return firstCollection.name.compareToIgnoreCase(secondCollection.name);
   }
}
