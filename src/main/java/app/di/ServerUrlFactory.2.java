package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import prefs.Preferences;

public final class ServerUrlFactory implements e_2<String> {
  private final a_2<Preferences> provider;

  public ServerUrlFactory(a_2<Preferences> provider) {
    this.provider = provider;
  }

  /**
   * Each get() calls getServerUrl again with the resolved Preferences; this factory stores no URL.
   */
  public static ServerUrlFactory create(a_2<Preferences> provider) {
    return new ServerUrlFactory(provider);
  }

  public static String provideString(Preferences preferences) {
    return h_2.e(MailProvidersModule.getServerUrl(preferences));
  }

  @Override
  public String get() {
    return provideString(provider.get());
  }
}
