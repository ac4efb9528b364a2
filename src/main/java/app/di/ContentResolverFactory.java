package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import android.app.Application;
import android.content.ContentResolver;

public final class ContentResolverFactory implements e_2<ContentResolver> {
  private final a_2<Application> provider;

  public ContentResolverFactory(a_2<Application> provider) {
    this.provider = provider;
  }

  public static ContentResolverFactory create(a_2<Application> provider) {
    return new ContentResolverFactory(provider);
  }

  /**
   * Needs the Application itself; getContentResolver derives the result from it on each get(), and
   * this factory stores nothing.
   */
  public static ContentResolver provideContentResolver(Application application) {
    return h_2.e(MailProvidersModule.getContentResolver(application));
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(provider.get());
  }
}
