package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import android.app.Application;
import app.store.PreferenceStore;

/**
 * Provides the PreferenceStore that MailProvidersModule.createImageLoader builds from the
 * Application.
 */
public final class ApplicationBindingFactory implements e_2<PreferenceStore> {
  private final a_2<Application> applicationProvider;

  public ApplicationBindingFactory(a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationBindingFactory create(a_2<Application> applicationProvider) {
    return new ApplicationBindingFactory(applicationProvider);
  }

  public static PreferenceStore providePreferenceStore(Application application) {
    return h_2.e(MailProvidersModule.createImageLoader(application));
  }

  @Override
  public PreferenceStore get() {
    // The Application is looked up again on each get(), and nothing is cached here.
    return providePreferenceStore(applicationProvider.get());
  }
}
