/*
 * Supplies a WorkManager from MailProvidersModule.getWorkManager, which takes no inputs, so
 * create() returns one shared factory held in a holder class.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import androidx.work.WorkManager;

public final class WorkManagerFactory implements Factory<WorkManager> {
  @Override
  public WorkManager get() {
    return provideWorkManager();
  }

  public static WorkManagerFactory create() {
    return WorkManagerFactory.SingletonHolder.getInstance();
  }

  /**
   * Each call asks getWorkManager again. A null result throws NullPointerException through
   * checkNotNullFromProvides instead of being returned.
   */
  public static WorkManager provideWorkManager() {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getWorkManager());
  }

  private static final class SingletonHolder {
    private static final WorkManagerFactory instance = new WorkManagerFactory();

    static WorkManagerFactory getInstance() {
      return instance;
    }
  }
}
