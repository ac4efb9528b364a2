package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import android.content.res.Resources;

import java.util.List;

public final class StringListFactory implements e_2<List<String>> {
  private final a_2<Resources> provider;

  public StringListFactory(a_2<Resources> provider) {
    this.provider = provider;
  }

  public static StringListFactory create(a_2<Resources> provider) {
    return new StringListFactory(provider);
  }

  /**
   * Static, so it can be used without a factory instance; every get() calls getStringArrayList
   * again and keeps no list.
   */
  public static List<String> provideStringList(Resources resources) {
    return h_2.e(MailProvidersModule.getStringArrayList(resources));
  }

  @Override
  public List<String> get() {
    return provideStringList(provider.get());
  }
}
