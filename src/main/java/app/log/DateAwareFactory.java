/*
 * Produces a LogFormatter for Dagger by resolving a DateFactory, DateUtils and MockableLog from
 * their providers on each get() and handing them to the constructor through newInstance.
 */
package app.log;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.logging.MockableLog;
import app.date.DateFactory;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;

public final class DateAwareFactory implements Factory<LogFormatter> {
  private final Provider<DateFactory> dateFactoryProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<MockableLog> mockableLogProvider;

  public DateAwareFactory(Provider<DateFactory> dateFactoryProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<MockableLog> mockableLogProvider) {
    this.dateFactoryProvider = dateFactoryProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.mockableLogProvider = mockableLogProvider;
  }

  /**
   * Queries all three providers on every call, in argument order, so each call returns a new
   * LogFormatter.
   */
  @Override
  public LogFormatter get() {
    return newInstance(dateFactoryProvider.get(), dateUtilsProvider.get(), mockableLogProvider.get());
  }

  public static DateAwareFactory create(Provider<DateFactory> dateFactoryProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<MockableLog> mockableLogProvider) {
    return new DateAwareFactory(dateFactoryProvider, dateUtilsProvider, mockableLogProvider);
  }

  public static LogFormatter newInstance(DateFactory dateFactory, DateUtils dateUtils,
      MockableLog mockableLog) {
    return new LogFormatter(dateFactory, dateUtils, mockableLog);
  }
}
