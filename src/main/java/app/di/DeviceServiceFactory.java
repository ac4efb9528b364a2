/*
 * Supplies a DeviceService by resolving the ServiceRegistry provider on each get() and passing the
 * registry to MailProvidersModule.getDeviceService. Nothing is cached, and a null service triggers
 * NullPointerException from checkNotNullFromProvides.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.DeviceService;

public final class DeviceServiceFactory implements Factory<DeviceService> {
  private final Provider<ServiceRegistry> provider;

  public DeviceServiceFactory(Provider<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static DeviceServiceFactory create(Provider<ServiceRegistry> provider) {
    return new DeviceServiceFactory(provider);
  }

  public static DeviceService provideDeviceService(ServiceRegistry registry) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getDeviceService(registry));
  }

  @Override
  public DeviceService get() {
    return provideDeviceService(provider.get());
  }
}
