/*
 * Supplies a SecureRandom from MailProvidersModule.createSecureRandom through one stateless,
 * lazily created factory instance.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.security.SecureRandom;

public final class SecureRandomFactory implements Factory<SecureRandom> {
  private static final class Holder {
    /**
     * Created when Holder is first initialized, which the JVM does once, on the first
     * getInstance() call.
     */
    private static final SecureRandomFactory INSTANCE = new SecureRandomFactory();

    static SecureRandomFactory instance() {
      return INSTANCE;
    }
  }

  public static SecureRandomFactory getInstance() {
    return Holder.instance();
  }

  public static SecureRandom provideSecureRandom() {
    // A null SecureRandom from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createSecureRandom());
  }

  @Override
  public SecureRandom get() {
    return provideSecureRandom();
  }
}
