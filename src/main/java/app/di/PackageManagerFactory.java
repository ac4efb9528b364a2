/*
 * Supplies the PackageManager for Dagger by resolving the Application on each get() and returning
 * its package manager through MailProvidersModule.
 */
package app.di;

import android.app.Application;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PackageManagerFactory implements Factory<PackageManager> {
  private final Provider<Application> application;

  public PackageManagerFactory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(application.get());
  }

  public static PackageManagerFactory create(Provider<Application> application) {
    return new PackageManagerFactory(application);
  }

  public static PackageManager providePackageManager(Application application) {
    // A null package manager fails here with a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getPackageManager(application));
  }
}
