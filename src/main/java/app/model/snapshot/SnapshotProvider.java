package app.model.snapshot;

/**
 * Provides a snapshot's data.
 */
public interface SnapshotProvider {
    /**
     * Only client info and payload are exposed here; Snapshot adds metadata and expiry.
     */
    ClientInfo getClientInfo();
    Payload getPayload();
}
