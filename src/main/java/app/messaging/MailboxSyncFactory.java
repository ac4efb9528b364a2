/*
 * Supplies MimeTypeIcons for dependency injection, building a new one on each get from the
 * MediaFile the stored Provider returns at that moment; newInstance does the same from a MediaFile
 * given directly.
 */
package app.messaging;

import dagger.internal.Factory;
import javax.inject.Provider;
import media.MediaFile;

public final class MailboxSyncFactory implements Factory<MimeTypeIcons> {
  private final Provider<MediaFile> provider;

  public MailboxSyncFactory(Provider<MediaFile> provider) {
    this.provider = provider;
  }

  public static MailboxSyncFactory create(Provider<MediaFile> provider) {
    return new MailboxSyncFactory(provider);
  }

  public static MimeTypeIcons newInstance(MediaFile parser) {
    return new MimeTypeIcons(parser);
  }

  @Override
  public MimeTypeIcons get() {
    return newInstance(provider.get());
  }
}
