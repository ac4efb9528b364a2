/*
 * Builds BitmapLoadTask instances by combining injected dependencies with per-call arguments. The
 * search manager and photo cache come from providers that are read on each get call, while the
 * caller supplies the callback and the address list.
 */
package app.contacts2;

import java.util.List;

import account.preferences.BitmapCache;

public final class BitmapLoadTaskProvider {
  private final javax.inject.Provider<ContactSearchManager> searchManagerProvider;
  private final javax.inject.Provider<BitmapCache> photoCacheProvider;

  public BitmapLoadTaskProvider(javax.inject.Provider<ContactSearchManager> searchManagerProvider, javax.inject.Provider<BitmapCache> photoCacheProvider) {
    this.searchManagerProvider = searchManagerProvider;
    this.photoCacheProvider = photoCacheProvider;
  }

  public static BitmapLoadTaskProvider create(javax.inject.Provider<ContactSearchManager> searchManagerProvider,
      javax.inject.Provider<BitmapCache> photoCacheProvider) {
    return new BitmapLoadTaskProvider(searchManagerProvider, photoCacheProvider);
  }

  public static BitmapLoadTask newBitmapLoadTask(ContactSearchManager searchManager,
      BitmapCache photoCache, LoadFinishedCallback finishListener, List<String> addresses) {
    return new BitmapLoadTask(searchManager, photoCache, finishListener, addresses);
  }

  public BitmapLoadTask get(LoadFinishedCallback finishListener, List<String> addresses) {
    // Both providers are queried when the task is created, so each task holds whatever instances
    // they return at that moment.
    return newBitmapLoadTask(searchManagerProvider.get(), photoCacheProvider.get(), finishListener, addresses);
  }
}
