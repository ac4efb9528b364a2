/*
 * Derives a String from Preferences. get() returns MailProvidersModule.getSsoUrl, while the static
 * provideString returns getServerUrl for the same Preferences. Both results are null-checked.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import prefs.Preferences;

public final class ServerUrlFactory implements Factory<String> {
  private final Provider<Preferences> preferencesProvider;

  public ServerUrlFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static ServerUrlFactory create(Provider<Preferences> preferencesProvider) {
    return new ServerUrlFactory(preferencesProvider);
  }

  public static String provideServerUrl(Preferences serverConfig) {
    // Throws NullPointerException when getSsoUrl returns null, so Strings injected from this
    // factory are never null.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getSsoUrl(serverConfig));
  }

  @Override
  public String get() {
    // Preferences come from the provider on every call.
    return provideServerUrl(preferencesProvider.get());
  }

  /**
   * Calls getServerUrl again on every call with the given Preferences; no URL is stored.
   */
  public static String provideString(Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getServerUrl(preferences));
  }
}
