package app.factory;

import Q5.e_2;
import T5.a_2;

import android.app.Application;

public final class AppStoreFactory implements e_2<NetworkUtil> {
  private final a_2<Application> provider;

  public AppStoreFactory(a_2<Application> provider) {
    this.provider = provider;
  }

  public static AppStoreFactory create(a_2<Application> provider) {
    return new AppStoreFactory(provider);
  }

  public static NetworkUtil newInstance(Application application) {
    return new NetworkUtil(application);
  }

  @Override
  public NetworkUtil get() {
    // Each call takes a fresh Application from the provider and builds a new NetworkUtil. Nothing
    // is cached here.
    return newInstance(provider.get());
  }
}
