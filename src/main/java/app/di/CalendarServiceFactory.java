/*
 * Supplies a CalendarService by resolving the ServiceRegistry provider on each get() and asking
 * MailProvidersModule.getCalendarService for the service. Nothing is cached here. A null service
 * makes checkNotNullFromProvides throw NullPointerException rather than be returned.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.CalendarService;

public final class CalendarServiceFactory implements Factory<CalendarService> {
  private final Provider<ServiceRegistry> provider;

  public CalendarServiceFactory(Provider<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static CalendarServiceFactory create(Provider<ServiceRegistry> provider) {
    return new CalendarServiceFactory(provider);
  }

  public static CalendarService provideCalendarService(ServiceRegistry registry) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getCalendarService(registry));
  }

  @Override
  public CalendarService get() {
    return provideCalendarService(provider.get());
  }
}
