/*
 * Picks a nullable status icon id from a message's flags.
 */
package app.mail.di;

import com.minonia.messaging.whitelabelmail.entity.MessageFlags;

public interface StatusIconResolver {

    Integer resolveIcon(MessageFlags messageFlags);
}
