/*
 * Supplies an ApplicationContextProvider by resolving a Context on every get() and passing it to
 * MailProvidersModule.createCertificateStore. The factory caches nothing.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import security.ApplicationContextProvider;

public final class ApplicationContextProviderFactory implements Factory<ApplicationContextProvider> {
  private final Provider<Context> provider;

  public ApplicationContextProviderFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ApplicationContextProviderFactory create(Provider<Context> provider) {
    return new ApplicationContextProviderFactory(provider);
  }

  /**
   * Being static, it can be called with a Context already in hand and no factory instance. A null
   * result from createCertificateStore makes checkNotNullFromProvides throw NullPointerException.
   */
  public static ApplicationContextProvider provideApplicationContextProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createCertificateStore(context));
  }

  @Override
  public ApplicationContextProvider get() {
    return provideApplicationContextProvider(provider.get());
  }
}
