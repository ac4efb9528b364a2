package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.DeviceService;

public final class DeviceServiceFactory implements e_2<DeviceService> {
  private final a_2<ServiceRegistry> provider;

  public DeviceServiceFactory(a_2<ServiceRegistry> provider) {
    this.provider = provider;
  }

  public static DeviceServiceFactory create(a_2<ServiceRegistry> provider) {
    return new DeviceServiceFactory(provider);
  }

  /**
   * Derives the DeviceService from the registry through getAccountService; every get() first asks
   * the provider for the registry.
   */
  public static DeviceService provideDeviceService(ServiceRegistry registry) {
    return h_2.e(MailProvidersModule.getAccountService(registry));
  }

  @Override
  public DeviceService get() {
    return provideDeviceService(provider.get());
  }
}
