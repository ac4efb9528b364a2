package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.CalendarEventService;

/**
 * Provides the CalendarEventService that MailProvidersModule.getDeviceService takes from a
 * ServiceRegistry.
 */
public final class SettingsServiceFactory implements e_2<CalendarEventService> {
  private final a_2<ServiceRegistry> dradavelProvider;

  public SettingsServiceFactory(a_2<ServiceRegistry> dradavelProvider) {
    this.dradavelProvider = dradavelProvider;
  }

  public static SettingsServiceFactory create(a_2<ServiceRegistry> dradavelProvider) {
    return new SettingsServiceFactory(dradavelProvider);
  }

  public static CalendarEventService provideSettingsService(ServiceRegistry dradavel) {
    return h_2.e(MailProvidersModule.getDeviceService(dradavel));
  }

  @Override
  public CalendarEventService get() {
    // The ServiceRegistry is resolved on every call, and this factory holds no service.
    return provideSettingsService(dradavelProvider.get());
  }
}
