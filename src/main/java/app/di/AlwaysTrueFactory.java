/*
 * Supplies a Boolean taken straight from MailProvidersModule.isFeatureDisabled, which needs no
 * inputs, so create() hands out one shared factory.
 */
package app.di;

import dagger.internal.Factory;

public final class AlwaysTrueFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static AlwaysTrueFactory create() {
    return AlwaysTrueFactory.SingletonHolder.getInstance();
  }

  public static boolean provideFlag() {
    return MailProvidersModule.isFeatureDisabled();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, under its
   * class-initialization lock.
   */
  private static final class SingletonHolder {
    private static final AlwaysTrueFactory instance = new AlwaysTrueFactory();

    static AlwaysTrueFactory getInstance() {
      return instance;
    }
  }
}
