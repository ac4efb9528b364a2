/*
 * Declares insert, update and a single-row read for SyncAccount settings.
 */
package app.accounts;

import com.minonia.messaging.whitelabelmail.entity.SyncAccount;

public interface ConfigDao {
  long insert(SyncAccount config);

  int update(SyncAccount config);

  SyncAccount getConfig();
}
