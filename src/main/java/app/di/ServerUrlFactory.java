package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import prefs.Preferences;

/**
 * Provides the String that MailProvidersModule.getSsoUrl returns for the given Preferences.
 */
public final class ServerUrlFactory implements e_2<String> {
  private final a_2<Preferences> serverConfigProvider;

  public ServerUrlFactory(a_2<Preferences> serverConfigProvider) {
    this.serverConfigProvider = serverConfigProvider;
  }

  public static ServerUrlFactory create(a_2<Preferences> serverConfigProvider) {
    return new ServerUrlFactory(serverConfigProvider);
  }

  public static String provideServerUrl(Preferences serverConfig) {
    return h_2.e(MailProvidersModule.getSsoUrl(serverConfig));
  }

  @Override
  public String get() {
    // Preferences are resolved on each call, and the String is not cached here.
    return provideServerUrl(serverConfigProvider.get());
  }
}
