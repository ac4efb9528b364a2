/*
 * Declares reads of the VacationSettings for one authenticationId, once or as LiveData, plus
 * insert and update.
 */
package app.accounts;

import androidx.lifecycle.LiveData;

import com.minonia.messaging.whitelabelmail.entity.VacationSettings;

public interface VacationMessageDao {
    VacationSettings getByAuthenticationId(long accountId);

    LiveData<VacationSettings> observeByAuthenticationId(long accountId);

    int update(VacationSettings vacation);

    long insert(VacationSettings vacation);
}
