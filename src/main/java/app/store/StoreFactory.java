/*
 * Supplies MockableKeyPairGeneratorFactory objects: getInstance returns one shared factory,
 * created when the nested holder class first loads, while get and newInstance each construct a new
 * MockableKeyPairGeneratorFactory with no arguments.
 */
package app.store;

import dagger.internal.Factory;

public final class StoreFactory implements Factory<MockableKeyPairGeneratorFactory> {

  public static StoreFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static MockableKeyPairGeneratorFactory newInstance() {
    return new MockableKeyPairGeneratorFactory();
  }

  @Override
  public MockableKeyPairGeneratorFactory get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final StoreFactory INSTANCE = new StoreFactory();

    static StoreFactory getInstance() {
      return INSTANCE;
    }
  }
}
