/*
 * Declares reads of Credentials records by id, by name or as the default, as a list or as
 * LiveData, plus insert, update and delete by id.
 */
package app.accounts;

import androidx.lifecycle.LiveData;

import com.minonia.messaging.whitelabelmail.entity.Credentials;

import java.util.List;

public interface IdentityDao {
    Credentials getById(long identityId);

    Credentials getByName(String name);

    List<Credentials> getAll();

    Credentials getDefault();

    LiveData<List<Credentials>> observeAll();

    int update(Credentials identity);

    long insert(Credentials identity);

    int deleteById(long identityId);
}
