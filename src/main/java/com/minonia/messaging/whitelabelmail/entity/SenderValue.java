package com.minonia.messaging.whitelabelmail.entity;

/**
 * Immutable sender; once built through the builder, address and type are never null.
 */
final class SenderValue extends Sender {
  private final long id;
  private final long authenticationId;
  private final String address;
  private final Sender.Type type;

  private SenderValue(long id, long authenticationId, String address, Sender.Type type) {
    this.id = id;
    this.authenticationId = authenticationId;
    this.address = address;
    this.type = type;
  }

  @java.lang.Override
  public long getId() {
    return id;
  }

  /**
   * id3 exposes the stored authenticationId.
   */
  @java.lang.Override
  public long getOwnerId() {
    return authenticationId;
  }

  @java.lang.Override
  public String getAddress() {
    return address;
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
    // address and type are compared without null checks, because the builder rejects null for
    // both.
    if (o instanceof Sender) {
      Sender that = (Sender) o;
      return id == that.getId()
          && authenticationId == that.getOwnerId()
          && address.equals(that.getAddress())
          && type.equals(that.getType());
    }
    return false;
  }

  /**
   * Each long is folded to an int the way Long.hashCode does: id 5 gives 5, and id 1L<<32 gives 1.
   */
  @java.lang.Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (int) ((authenticationId >>> 32) ^ authenticationId);
    h *= 1000003;
    h ^= address.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    return h;
  }

  @java.lang.Override
  public String toString() {
    return "Sender{id=" + id + ", authenticationId=" + authenticationId + ", address=" + address
        + ", type=" + type + "}";
  }

  /** Builder for {@link Sender}. */
  static final class SenderValueBuilder implements Sender.SenderBuilder {
    /**
     * Boxed so build() can tell an id that was never set from an id of 0.
     */
    private Long id;
    private Long authenticationId;
    private String address;
    private Sender.Type type;

    /**
     * Initializes the value for the {@link Sender#getId() id} attribute.
     *
     * @param id
     *          The value for id
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public Sender.SenderBuilder id(long id) {
      this.id = id;
      return this;
    }

    /**
     * Initializes the value for the {@link Sender#getAddress() address2} attribute.
     *
     * @param address
     *          The value for address2
     * @return {@code this} builder for use in a chained invocation
     */
    @java.lang.Override
    public Sender.SenderBuilder address(String address) {
      if (address == null) {
        throw new NullPointerException("Null address");
      }
      this.address = address;
      return this;
    }

    /**
     * Initializes the value for the {@link Sender#getOwnerId() id3} attribute.
     *
     * @param authenticationId
     *          The value for id3
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public Sender.SenderBuilder ownerId(long authenticationId) {
      this.authenticationId = authenticationId;
      return this;
    }

    /** Builds a new {@link Sender}. */
    @java.lang.Override
    public Sender build() {
      // Collects every unset property before failing, so one exception names them all, e.g.
      // "Missing required properties: id type".
      String missing = "";
      if (!(id != null)) {
        missing += " id";
      }
      if (!(authenticationId != null)) {
        missing += " authenticationId";
      }
      if (!(address != null)) {
        missing += " address";
      }
      if (!(type != null)) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new com.minonia.messaging.whitelabelmail.entity.SenderValue(

          id,

          authenticationId,

          address,

          type);
    }

    /**
     * Initializes the value for the {@link Sender#getType() type} attribute.
     *
     * @param type
     *          The value for type
     * @return {@code this} builder for use in a chained invocation
     */
    @java.lang.Override
    public Sender.SenderBuilder type(Sender.Type type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
  }
}
