package app.listener;

import java.util.ArrayList;

/**
 * Any load error becomes an empty list, so subscribers receive no albums.
 */
public final class OfflineAlbumsErrorHandler implements m.c.v.c {
   public static final OfflineAlbumsErrorHandler INSTANCE = new OfflineAlbumsErrorHandler();

   @Override
   public final Object f(Object error) {
      return new ArrayList<>();
   }
}
