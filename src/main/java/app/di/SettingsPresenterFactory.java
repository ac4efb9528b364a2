package app.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.log.LogDispatcher;
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics;

/**
 * Builds a PinningFailureViewModel from a LogDispatcher and a SettingsAnalytics.
 */
public final class SettingsPresenterFactory implements Factory<PinningFailureViewModel> {
  private final Provider<LogDispatcher> settingsProvider;

  private final Provider<SettingsAnalytics> settingsSectionProvider;

  public SettingsPresenterFactory(
      Provider<LogDispatcher> settingsProvider,
      Provider<SettingsAnalytics> settingsSectionProvider) {
    this.settingsProvider = settingsProvider;
    this.settingsSectionProvider = settingsSectionProvider;
  }

  public static SettingsPresenterFactory create(
      Provider<LogDispatcher> settingsProvider,
      Provider<SettingsAnalytics> settingsSectionProvider) {
    return new SettingsPresenterFactory(settingsProvider, settingsSectionProvider);
  }

  /**
   * Static, so callers can build the view model without a factory instance.
   */
  public static PinningFailureViewModel provideSettingsPresenter(
      LogDispatcher settings, SettingsAnalytics settingsSection) {
    return new PinningFailureViewModel(settings, settingsSection);
  }

  @Override
  public PinningFailureViewModel get() {
    // Every call returns a new PinningFailureViewModel, so two get() calls never share one.
    return provideSettingsPresenter(settingsProvider.get(), settingsSectionProvider.get());
  }
}
