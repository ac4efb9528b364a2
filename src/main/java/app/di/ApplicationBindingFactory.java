/*
 * Turns the Application into a PreferenceStore by passing it to
 * MailProvidersModule.createImageLoader each time get() is called.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.app.Application;
import store.PreferenceStore;

public final class ApplicationBindingFactory implements Factory<PreferenceStore> {
  private final Provider<Application> applicationProvider;

  public ApplicationBindingFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationBindingFactory create(Provider<Application> applicationProvider) {
    return new ApplicationBindingFactory(applicationProvider);
  }

  public static PreferenceStore providePreferenceStore(Application application) {
    // A null from createImageLoader becomes a NullPointerException here rather than being handed
    // to the component.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createImageLoader(application));
  }

  @Override
  public PreferenceStore get() {
    // No PreferenceStore is kept between calls.
    return providePreferenceStore(applicationProvider.get());
  }
}
