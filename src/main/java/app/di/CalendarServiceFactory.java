package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.CalendarService;

/**
 * Resolves a ServiceRegistry from the provider on every get() and derives a CalendarService from
 * it; this factory caches nothing.
 */
public final class CalendarServiceFactory implements e_2<CalendarService> {
  private final a_2<ServiceRegistry> provider;

  public CalendarServiceFactory(a_2<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static CalendarServiceFactory create(a_2<ServiceRegistry> provider) {
    return new CalendarServiceFactory(provider);
  }

  public static CalendarService provideCalendarService(ServiceRegistry registry) {
    return h_2.e(MailProvidersModule.getStreamService(registry));
  }

  @Override
  public CalendarService get() {
    return provideCalendarService(provider.get());
  }
}
