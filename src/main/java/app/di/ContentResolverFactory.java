/*
 * Supplies a ContentResolver by passing the Application resolved on each get() to
 * MailProvidersModule.getContentResolver. No resolver is cached in the factory. A null result is
 * rejected with NullPointerException through checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.app.Application;
import android.content.ContentResolver;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final Provider<Application> provider;

  public ContentResolverFactory(Provider<Application> provider) {
    this.provider = provider;
  }

  public static ContentResolverFactory create(Provider<Application> provider) {
    return new ContentResolverFactory(provider);
  }

  public static ContentResolver provideContentResolver(Application application) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getContentResolver(application));
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(provider.get());
  }
}
