/*
 * Interface for reading, observing, inserting and updating MailSettings records keyed by a long
 * account id, with storage left to implementations.
 */
package app.accounts;

import androidx.lifecycle.LiveData;

import com.minonia.messaging.whitelabelmail.entity.MailSettings;

public interface AccountDao2 {
    MailSettings getAccount(long accountId);

    LiveData<MailSettings> observeAccount(long accountId);

    long insertAccount(MailSettings account);

    int updateAccount(MailSettings account);
}
