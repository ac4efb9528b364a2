/*
 * Produces a LogDispatcher from a MockableLog and a FileLogger, each taken from its provider when
 * get() runs.
 */
package app.log;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.logging.MockableLog;

public final class ModelFactory implements Factory<LogDispatcher> {
  private final Provider<MockableLog> mockableLogProvider;

  private final Provider<FileLogger> fileLoggerProvider;

  public ModelFactory(Provider<MockableLog> mockableLogProvider,
      Provider<FileLogger> fileLoggerProvider) {
    this.mockableLogProvider = mockableLogProvider;
    this.fileLoggerProvider = fileLoggerProvider;
  }

  /**
   * Creates a new LogDispatcher on every call; its FileLogger is whatever fileLoggerProvider
   * returns at that moment.
   */
  @Override
  public LogDispatcher get() {
    return newInstance(mockableLogProvider.get(), fileLoggerProvider.get());
  }

  public static ModelFactory create(Provider<MockableLog> mockableLogProvider,
      Provider<FileLogger> fileLoggerProvider) {
    return new ModelFactory(mockableLogProvider, fileLoggerProvider);
  }

  public static LogDispatcher newInstance(MockableLog mockableLog, FileLogger fileLogger) {
    return new LogDispatcher(mockableLog, fileLogger);
  }
}
