/*
 * Supplies the PrefsService for Dagger by resolving the ServiceRegistry on each get() and handing
 * it to MailProvidersModule.getPrefsService, which returns the registry's preferences service.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.PrefsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DradavelServiceFactory2 implements Factory<PrefsService> {
  private final Provider<ServiceRegistry> dradavelProvider;

  public DradavelServiceFactory2(Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  @Override
  public PrefsService get() {
    return provideDradavelService(dradavelProvider.get());
  }

  public static DradavelServiceFactory2 create(Provider<ServiceRegistry> dradavelProvider) {
    return new DradavelServiceFactory2(dradavelProvider);
  }

  public static PrefsService provideDradavelService(ServiceRegistry dradavelProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the registry returns null, so a
    // null service never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getPrefsService(dradavelProvider));
  }
}
