package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import android.content.Context;
import security.ApplicationContextProvider;

public final class ApplicationContextProviderFactory implements e_2<ApplicationContextProvider> {
  private final a_2<Context> provider;

  public ApplicationContextProviderFactory(a_2<Context> provider) {
    this.provider = provider;
  }

  public static ApplicationContextProviderFactory create(a_2<Context> provider) {
    return new ApplicationContextProviderFactory(provider);
  }

  /**
   * Builds the ApplicationContextProvider from the given Context through createCertificateStore;
   * get() repeats the call every time and stores nothing.
   */
  public static ApplicationContextProvider provideApplicationContextProvider(Context context) {
    return h_2.e(MailProvidersModule.createCertificateStore(context));
  }

  @Override
  public ApplicationContextProvider get() {
    return provideApplicationContextProvider(provider.get());
  }
}
