/*
 * Creates the DefaultEventStore from the application context, the scheduler and the scheduler
 * config.
 */
package app.transport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import store.DefaultEventStore;
import store.EventStore;
import scheduling.Scheduler;
import configuration.Configuration;

public abstract class EventStoreModule {

  /**
   * Package-private and static, so EventStoreFactory in this package calls it without an instance.
   * Each call builds a new store.
   */
  static EventStore provideEventStore(Context applicationContext, Scheduler scheduler, SchedulerConfig config, Configuration configuration) {
    return new DefaultEventStore(applicationContext, scheduler, config);
  }
}
