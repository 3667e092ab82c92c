package app.listener;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * RxJava function that ignores its input and returns a new empty ArrayList each time. One shared
 * stateless instance serves all callers.
 */
public final class OfflineAlbumsErrorHandler implements Function {
   public static final OfflineAlbumsErrorHandler INSTANCE = new OfflineAlbumsErrorHandler();

   @Override
   public final Object apply(Object error) {
      return new ArrayList<>();
   }
}
