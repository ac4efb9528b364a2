/*
 * Provides an Integer to Dagger: each get() resolves the Resources and reads the
 * one_time_code_checks_after_failure integer resource through MailProvidersModule.
 */
package app.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IntSettingFactory implements Factory<Integer> {
  private final Provider<Resources> resources;

  public IntSettingFactory(Provider<Resources> resources) {
    this.resources = resources;
  }

  @Override
  public Integer get() {
    return provideIntSetting(resources.get());
  }

  public static IntSettingFactory create(Provider<Resources> resources) {
    return new IntSettingFactory(resources);
  }

  public static int provideIntSetting(Resources resources) {
    // The module returns a primitive int that get() boxes, so this path needs no null check,
    // unlike the object-returning providers beside it.
    return MailProvidersModule.getOneTimeCodeChecksAfterFailure(resources);
  }
}
