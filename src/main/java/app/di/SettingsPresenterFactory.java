package app.di;

import Q5.e_2;
import T5.a_2;
import app.log.LogDispatcher;
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics;

/**
 * Builds a PinningFailureViewModel from a LogDispatcher and a SettingsAnalytics.
 */
public final class SettingsPresenterFactory implements e_2<PinningFailureViewModel> {
  private final a_2<LogDispatcher> settingsProvider;

  private final a_2<SettingsAnalytics> settingsSectionProvider;

  public SettingsPresenterFactory(
      a_2<LogDispatcher> settingsProvider,
      a_2<SettingsAnalytics> settingsSectionProvider) {
    this.settingsProvider = settingsProvider;
    this.settingsSectionProvider = settingsSectionProvider;
  }

  public static SettingsPresenterFactory create(
      a_2<LogDispatcher> settingsProvider,
      a_2<SettingsAnalytics> settingsSectionProvider) {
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
