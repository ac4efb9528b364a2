/*
 * Supplies a Context by handing the Application from its provider to
 * MailProvidersModule.getContext on every get(). A null Context makes checkNotNullFromProvides
 * throw NullPointerException, so callers never receive null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.app.Application;
import android.content.Context;

public final class ContextFactory implements Factory<Context> {
  private final Provider<Application> provider;

  public ContextFactory(Provider<Application> provider) {
    this.provider = provider;
  }

  public static ContextFactory create(Provider<Application> provider) {
    return new ContextFactory(provider);
  }

  public static Context provideContext(Application application) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getContext(application));
  }

  @Override
  public Context get() {
    return provideContext(provider.get());
  }
}
