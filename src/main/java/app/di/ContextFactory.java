package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import android.app.Application;
import android.content.Context;

public final class ContextFactory implements e_2<Context> {
  private final a_2<Application> provider;

  public ContextFactory(a_2<Application> provider) {
    this.provider = provider;
  }

  public static ContextFactory create(a_2<Application> provider) {
    return new ContextFactory(provider);
  }

  /**
   * The Context is derived from the Application by getAppContext; the Application provider is
   * consulted on each get().
   */
  public static Context provideContext(Application application) {
    return h_2.e(MailProvidersModule.getAppContext(application));
  }

  @Override
  public Context get() {
    return provideContext(provider.get());
  }
}
