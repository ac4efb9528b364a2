/*
 * Dagger factory that supplies NetworkUtil: get() pulls the Application from the injected provider
 * and passes it to newInstance(), which constructs a new NetworkUtil on every call, so the factory
 * itself caches nothing.
 */
package app.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Application;

public final class AppStoreFactory implements Factory<NetworkUtil> {
  private final Provider<Application> provider;

  public AppStoreFactory(Provider<Application> provider) {
    this.provider = provider;
  }

  public static AppStoreFactory create(Provider<Application> provider) {
    return new AppStoreFactory(provider);
  }

  public static NetworkUtil newInstance(Application application) {
    return new NetworkUtil(application);
  }

  @Override
  public NetworkUtil get() {
    return newInstance(provider.get());
  }
}
