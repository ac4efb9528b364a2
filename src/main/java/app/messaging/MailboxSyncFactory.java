package app.messaging;

import Q5.e_2;
import T5.a_2;
import app.media.MediaFile;

/**
 * Builds a fresh MimeTypeIcons on each get(), fetching the MediaFile from the field each time.
 */
public final class MailboxSyncFactory implements e_2<MimeTypeIcons> {
  private final a_2<MediaFile> provider;

  public MailboxSyncFactory(a_2<MediaFile> provider) {
    this.provider = provider;
  }

  public static MailboxSyncFactory create(a_2<MediaFile> provider) {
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
