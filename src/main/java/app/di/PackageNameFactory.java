/*
 * Provides the application's package name as a String binding: get() resolves the Application and
 * returns its package name through MailProvidersModule.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PackageNameFactory implements Factory<String> {
  private final Provider<Application> application;

  public PackageNameFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public String get() {
    return providePackageName(application.get());
  }

  public static PackageNameFactory create(Provider<Application> application) {
    return new PackageNameFactory(application);
  }

  public static String providePackageName(Application application) {
    // The null check makes a missing package name fail here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getPackageName(application));
  }
}
