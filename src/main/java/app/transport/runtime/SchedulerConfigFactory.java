/*
 * Provides the SchedulerConfig from a single Configuration provider. get reads it and calls
 * provideSchedulerConfig, which takes SchedulerConfigModule's result and passes it to d_2.c with a
 * message about null results, returning what d_2.c returns.
 */
package app.transport.runtime;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import j1.b_2;
import j1.d_2;
import configuration.Configuration;
import javax.inject.Provider;

public final class SchedulerConfigFactory implements b_2<SchedulerConfig> {
  private final Provider<Configuration> configProvider;

  public SchedulerConfigFactory(Provider<Configuration> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public SchedulerConfig get() {
    return provideSchedulerConfig(configProvider.get());
  }

  public static SchedulerConfigFactory create(Provider<Configuration> configProvider) {
    return new SchedulerConfigFactory(configProvider);
  }

  public static SchedulerConfig provideSchedulerConfig(Configuration config) {
    return d_2.c(SchedulerConfigModule.provideSchedulerConfig(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
