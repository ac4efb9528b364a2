package app.di;

import Q5.e_2;
import Q5.h_2;
import java.security.SecureRandom;

public final class SecureRandomFactory implements e_2<SecureRandom> {
  /**
   * Lazy holder: the single factory is created on the first getInstance() call, made thread-safe
   * by class initialisation.
   */
  private static final class Holder {
    private static final SecureRandomFactory INSTANCE = new SecureRandomFactory();

    static SecureRandomFactory instance() {
      return INSTANCE;
    }
  }

  public static SecureRandomFactory getInstance() {
    return Holder.instance();
  }

  public static SecureRandom provideSecureRandom() {
    return h_2.e(MailProvidersModule.createSecureRandom());
  }

  @Override
  public SecureRandom get() {
    return provideSecureRandom();
  }
}
