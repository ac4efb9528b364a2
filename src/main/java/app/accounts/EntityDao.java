/*
 * Declares UserAttributes storage: insert, update, and lookup by long id, once or as observable
 * LiveData.
 */
package app.accounts;

import androidx.lifecycle.LiveData;

import com.minonia.messaging.whitelabelmail.entity.UserAttributes;

public interface EntityDao {
    long insert(UserAttributes userAttributes);

    int update(UserAttributes userAttributes);

    LiveData<UserAttributes> observeById(long uid);

    UserAttributes getById(long uid);
}
