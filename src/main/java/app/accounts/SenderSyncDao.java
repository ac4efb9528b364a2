/*
 * Declares lookup, update and insert of the per-owner, per-type SenderEntry sync record, which
 * SenderSyncDaoImpl implements with Room.
 */
package app.accounts;

import com.minonia.messaging.whitelabelmail.entity.Sender;
import com.minonia.messaging.whitelabelmail.entity.SenderEntry;

/**
 * SenderSync Data Access Object for Room
 */
public interface SenderSyncDao {

  SenderEntry findSyncState(long authenticationId, Sender.Type type);

  void updateSyncState(SenderEntry senderSync);

  void insertSyncState(SenderEntry senderSync);

}
