/*
 * Implements the factory by delegating each call to a provider that supplies the search manager
 * and photo cache, so callers pass only the callback and addresses.
 */
package app.contacts2;

import java.util.List;

public final class BitmapLoadTaskFactoryImpl implements BitmapLoadTaskFactory {
  private final BitmapLoadTaskProvider provider;

  BitmapLoadTaskFactoryImpl(BitmapLoadTaskProvider provider) {
    this.provider = provider;
  }

  @Override
  public BitmapLoadTask createBitmapLoadTask(LoadFinishedCallback finishListener, List<String> addresses) {
    return provider.get(finishListener, addresses);
  }

  public static javax.inject.Provider<BitmapLoadTaskFactory> create(BitmapLoadTaskProvider provider) {
    // Wraps one factory object in a Dagger provider, so every injection receives that same
    // instance.
    return dagger.internal.InstanceFactory.create(new BitmapLoadTaskFactoryImpl(provider));
  }
}
