/*
 * Holds, in final public fields, a snapshot's expiry time, metadata, payload, client info and
 * paging counts. Client info and payload are also exposed through SnapshotProvider.
 */
package app.model.snapshot;

public class Snapshot implements SnapshotProvider {
    public final long expiresAt;
    public final Metadata metadata;
    public final Payload payload;
    public final ClientInfo clientInfo;
    public final int pageSize;
    public final int pageCount;

    public Snapshot(long expiresAt, Metadata metadata, Payload payload, ClientInfo clientInfo, int pageSize, int pageCount) {
        this.expiresAt = expiresAt;
        this.metadata = metadata;
        this.payload = payload;
        this.clientInfo = clientInfo;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
    }

    @Override
    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    @Override
    public Payload getPayload() {
        return payload;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    /**
     * The comparison is strict: with expiresAt 1000, isExpired(1000) is false and isExpired(1001)
     * is true, so a snapshot stays valid through its expiry instant.
     */
    public boolean isExpired(long ts) {
        return expiresAt < ts;
    }
}
