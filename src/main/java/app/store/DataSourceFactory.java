/*
 * Supplies KeyStoreFactory objects through one lazily created factory instance, held by a nested
 * class initialized on the first getInstance call; each get or newInstance call creates a new
 * KeyStoreFactory.
 */
package app.store;

import dagger.internal.Factory;

public final class DataSourceFactory implements Factory<KeyStoreFactory> {

  public static DataSourceFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static KeyStoreFactory newInstance() {
    return new KeyStoreFactory();
  }

  @Override
  public KeyStoreFactory get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final DataSourceFactory INSTANCE = new DataSourceFactory();

    static DataSourceFactory getInstance() {
      return INSTANCE;
    }
  }
}
