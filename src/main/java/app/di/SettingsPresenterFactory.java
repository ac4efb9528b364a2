/*
 * Constructs a PinningFailureViewModel from a LogDispatcher and a SettingsAnalytics by calling its
 * constructor directly, so no module method or null check is involved. Each get() resolves both
 * providers, the log dispatcher first, and returns a new instance.
 */
package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.log.LogDispatcher;
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics;

public final class SettingsPresenterFactory implements Factory<PinningFailureViewModel> {
  private final Provider<LogDispatcher> logDispatcherProvider;

  /**
   * Read after logDispatcherProvider in get(), so it is skipped if that provider throws.
   */
  private final Provider<SettingsAnalytics> settingsSectionProvider;

  public SettingsPresenterFactory(
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<SettingsAnalytics> settingsSectionProvider) {
    this.logDispatcherProvider = logDispatcherProvider;
    this.settingsSectionProvider = settingsSectionProvider;
  }

  public static SettingsPresenterFactory create(
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<SettingsAnalytics> settingsSectionProvider) {
    return new SettingsPresenterFactory(logDispatcherProvider, settingsSectionProvider);
  }

  public static PinningFailureViewModel provideSettingsPresenter(
      LogDispatcher logDispatcher, SettingsAnalytics settingsSection) {
    // A constructor call never returns null, hence there is no checkNotNullFromProvides wrapper.
    return new PinningFailureViewModel(logDispatcher, settingsSection);
  }

  @Override
  public PinningFailureViewModel get() {
    return provideSettingsPresenter(logDispatcherProvider.get(), settingsSectionProvider.get());
  }
}
