/*
 * Resolves a CalendarEventService from the ServiceRegistry through the module on every get(), with
 * nothing cached.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.CalendarEventService;

/**
 * Provides the CalendarEventService that MailProvidersModule.getCalendarEventService takes from a
 * ServiceRegistry.
 */
public final class SettingsServiceFactory implements Factory<CalendarEventService> {
  /**
   * Final, and read only in get().
   */
  private final Provider<ServiceRegistry> dradavelProvider;

  public SettingsServiceFactory(Provider<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static SettingsServiceFactory create(Provider<ServiceRegistry> dradavelProvider) {
    return new SettingsServiceFactory(dradavelProvider);
  }

  public static CalendarEventService provideSettingsService(ServiceRegistry dradavel) {
    // A null CalendarEventService from getCalendarEventService makes this throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getCalendarEventService(dradavel));
  }

  @Override
  public CalendarEventService get() {
    // The registry provider is read anew on each call, and the factory keeps no reference to a
    // resolved registry.
    return provideSettingsService(dradavelProvider.get());
  }
}
