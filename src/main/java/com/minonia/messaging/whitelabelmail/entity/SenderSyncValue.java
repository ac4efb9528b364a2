package com.minonia.messaging.whitelabelmail.entity;

/**
 * Sender entry keyed by id and owner; lastSync is the only optional field.
 */
final class SenderSyncValue extends SenderEntry {
  private final long id;
  private final long authenticationId;
  private final Sender.Type type;
  private final Long lastSync;

  private SenderSyncValue(long id, long authenticationId, Sender.Type type, Long lastSync) {
    this.id = id;
    this.authenticationId = authenticationId;
    this.type = type;
    this.lastSync = lastSync;
  }

  /**
   * The owner id is the stored authenticationId.
   */
  @java.lang.Override
  public long getOwnerId() {
    return authenticationId;
  }

  @java.lang.Override
  public long getId() {
    return id;
  }

  /**
   * The expiration is the stored lastSync value and may be null.
   */
  @java.lang.Override
  public Long getExpiration() {
    return lastSync;
  }

  @java.lang.Override
  public Sender.Type getType() {
    return type;
  }

  @java.lang.Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SenderEntry) {
      SenderEntry that = (SenderEntry) o;
      // type is compared without a null check because build() never passes null for it; lastSync
      // uses a null-safe comparison.
      return id == that.getId()
          && authenticationId == that.getOwnerId()
          && type.equals(that.getType())
          && (lastSync == null ? that.getExpiration() == null : lastSync.equals(that.getExpiration()));
    }
    return false;
  }

  /**
   * Returns a builder preloaded with all four values, so changing one field keeps the others.
   */
  @java.lang.Override
  public SenderEntry.SenderEntryBuilder toBuilder() {
    return new SenderEntryBuilderImpl(this);
  }

  @java.lang.Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (int) ((authenticationId >>> 32) ^ authenticationId);
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= (lastSync == null) ? 0 : lastSync.hashCode();
    return h;
  }

  @java.lang.Override
  public String toString() {
    return "SenderSync{id=" + id + ", authenticationId=" + authenticationId + ", type=" + type
        + ", lastSync=" + lastSync + "}";
  }

  /** Builder for {@link SenderEntry}. */
  static final class SenderEntryBuilderImpl implements SenderEntry.SenderEntryBuilder {
    /**
     * Boxed so build() can detect an id or owner that was never set.
     */
    private Long id;
    private Long authenticationId;
    private Sender.Type type;
    private Long expiration;

    SenderEntryBuilderImpl() {}

    /**
     * Copies every field, including a null expiration.
     */
    private SenderEntryBuilderImpl(SenderEntry source) {
      this.id = source.getId();
      this.authenticationId = source.getOwnerId();
      this.type = source.getType();
      this.expiration = source.getExpiration();
    }

    /**
     * Initializes the value for the {@link SenderEntry#getId() id} attribute.
     *
     * @param id
     *          The value for id
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public SenderEntry.SenderEntryBuilder id(long id) {
      this.id = id;
      return this;
    }

    /**
     * Initializes the value for the {@link SenderEntry#getOwnerId() ownerId} attribute.
     *
     * @param ownerId
     *          The value for ownerId
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public SenderEntry.SenderEntryBuilder ownerId(long ownerId) {
      this.authenticationId = ownerId;
      return this;
    }

    /**
     * Initializes the value for the {@link SenderEntry#getType() type} attribute.
     *
     * @param type
     *          The value for type
     * @return {@code this} builder for use in a chained invocation
     */
    @java.lang.Override
    public SenderEntry.SenderEntryBuilder type(Sender.Type type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    /**
     * Initializes the value for the {@link SenderEntry#getExpiration() expiration} attribute.
     *
     * @param expiration
     *          The value for expiration (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public SenderEntry.SenderEntryBuilder expiration(Long expiration) {
      this.expiration = expiration;
      return this;
    }

    /** Builds a new {@link SenderEntry}. */
    @java.lang.Override
    public SenderEntry build() {
      // expiration is not checked, so leaving it unset yields a null lastSync rather than an
      // exception.
      String missing = "";
      if (!(id != null)) {
        missing += " id";
      }
      if (!(authenticationId != null)) {
        missing += " authenticationId";
      }
      if (!(type != null)) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new com.minonia.messaging.whitelabelmail.entity.SenderSyncValue(

          id,

          authenticationId,

          type,

          expiration);

    }
  }
}
