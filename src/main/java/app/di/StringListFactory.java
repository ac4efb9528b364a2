/*
 * Supplies a List<String> from MailProvidersModule.getStringArrayList for the Resources resolved
 * on each get(). checkNotNullFromProvides turns a null list into NullPointerException. An empty
 * list is not null, so it passes through unchanged.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.res.Resources;

import java.util.List;

public final class StringListFactory implements Factory<List<String>> {
  private final Provider<Resources> provider;

  public StringListFactory(Provider<Resources> provider) {
    this.provider = provider;
  }

  public static StringListFactory create(Provider<Resources> provider) {
    return new StringListFactory(provider);
  }

  public static List<String> provideStringList(Resources resources) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getStringArrayList(resources));
  }

  @Override
  public List<String> get() {
    return provideStringList(provider.get());
  }
}
