/*
 * Builds the SchedulerConfig by passing the injected Configuration to SchedulerConfig.f.
 */
package app.transport.runtime;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import configuration.Configuration;

public abstract class SchedulerConfigModule {

  static SchedulerConfig provideSchedulerConfig(Configuration config) {
    return SchedulerConfig.f(config);
  }

}
