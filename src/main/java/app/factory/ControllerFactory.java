package app.factory;

import Q5.e_2;
import T5.a_2;

public final class ControllerFactory implements e_2<NetworkAvailabilityAdapter> {
  private final a_2<NetworkUtil> provider;

  public ControllerFactory(a_2<NetworkUtil> provider) {
    this.provider = provider;
  }

  public static ControllerFactory create(a_2<NetworkUtil> provider) {
    return new ControllerFactory(provider);
  }

  public static NetworkAvailabilityAdapter newInstance(NetworkUtil networkUtil) {
    return new NetworkAvailabilityAdapter(networkUtil);
  }

  @Override
  public NetworkAvailabilityAdapter get() {
    // Each call takes a fresh value from the provider and builds a new adapter. Nothing is cached
    // here.
    return newInstance(provider.get());
  }
}
