/*
 * Creates an AttachmentDownloader that reports errors to the given AttachmentPlayer.
 */
package app.mail.di;

import app.messaging.AttachmentPlayer;

public interface AttachmentDownloaderFactory
{
    AttachmentDownloader create(AttachmentPlayer attachmentPlayer);
}
