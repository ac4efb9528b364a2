/*
 * Dagger factory that supplies NetworkAvailabilityAdapter: get() resolves a NetworkUtil from its
 * provider and wraps it in a new adapter on each call, so whether adapters share one NetworkUtil
 * depends only on that provider's scope.
 */
package app.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<NetworkAvailabilityAdapter> {
  private final Provider<NetworkUtil> provider;

  public ControllerFactory(Provider<NetworkUtil> provider) {
    this.provider = provider;
  }

  public static ControllerFactory create(Provider<NetworkUtil> provider) {
    return new ControllerFactory(provider);
  }

  public static NetworkAvailabilityAdapter newInstance(NetworkUtil networkUtil) {
    return new NetworkAvailabilityAdapter(networkUtil);
  }

  @Override
  public NetworkAvailabilityAdapter get() {
    return newInstance(provider.get());
  }
}
