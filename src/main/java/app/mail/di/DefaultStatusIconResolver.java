/*
 * Maps a message's flagged and draft bits to a status icon id. Both bits give the flagged-draft
 * icon, either one alone gives its own icon, and neither gives null, meaning no icon.
 */
package app.mail.di;

import app.concurrency.DrawableIds;

import com.minonia.messaging.whitelabelmail.entity.MessageFlags;

public class DefaultStatusIconResolver implements StatusIconResolver
{
    @Override
    public Integer resolveIcon (MessageFlags messageFlags)
    {
        if (messageFlags.isFlagged() && messageFlags.isDraft())
        {
            return DrawableIds.ICON_FLAGGED_DRAFT;
        }

        else if(messageFlags.isFlagged() && !messageFlags.isDraft())
        {
            return DrawableIds.ICON_FLAGGED;
        }

        else if(!messageFlags.isFlagged() && messageFlags.isDraft())
        {
            return DrawableIds.ICON_DRAFT;
        }

        else
        {
            return null;
        }
    }
}
