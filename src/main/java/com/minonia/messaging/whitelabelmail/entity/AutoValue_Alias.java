/*
 * Holds an immutable alias record tied to a parent authentication id, with an optional server id,
 * names, default flag and notes. The server id is exposed through getSortKey and the
 * authentication id through getParentId. equals and the copying builder read the other side only
 * through Identity accessors, so any Identity with matching values compares equal. Instances come
 * from AliasBuilder, either empty or seeded by toBuilder, and build rejects a builder whose id or
 * authentication id was never set.
 */
package com.minonia.messaging.whitelabelmail.entity;

final class AutoValue_Alias extends Identity {

  private final long id;

  private final long authenticationId;

  private final String serverId;

  private final String name;

  private final String preferredName;

  private final Boolean defaultAlias;

  private final String notes;

  private AutoValue_Alias(
      long id,
      long authenticationId,
      String serverId,
      String name,
      String preferredName,
      Boolean defaultAlias,
      String notes) {
    this.id = id;
    this.authenticationId = authenticationId;
    this.serverId = serverId;
    this.name = name;
    this.preferredName = preferredName;
    this.defaultAlias = defaultAlias;
    this.notes = notes;
  }

  @Override
  public long getParentId() {
    return authenticationId;
  }

  @Override
  public Boolean getDefaultAlias() {
    return defaultAlias;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Identity) {
      Identity that = (Identity) o;
      // The two primitive ids are compared with ==, and each reference field null-safely, so two
      // nulls match but a null against a value does not.
      return id == that.getId()
          && authenticationId == that.getParentId()
          && (serverId == null ? that.getSortKey() == null : serverId.equals(that.getSortKey()))
          && (name == null ? that.getName() == null : name.equals(that.getName()))
          && (preferredName == null ? that.getPreferredName() == null : preferredName.equals(that.getPreferredName()))
          && (defaultAlias == null ? that.getDefaultAlias() == null : defaultAlias.equals(that.getDefaultAlias()))
          && (notes == null ? that.getNotes() == null : notes.equals(that.getNotes()));
    }
    return false;
  }

  @Override
  public String getNotes() {
    return notes;
  }

  @Override
  public String getPreferredName() {
    return preferredName;
  }

  @Override
  public String getSortKey() {
    return serverId;
  }

  @Override
  public int hashCode() {
    // Folds each 64-bit id into an int by XORing its high and low halves, then mixes in each field
    // in turn by XOR and multiplication by 1000003. Null fields contribute 0, which keeps the hash
    // consistent with equals.
    int h = ((((int) (id ^ id >>> 32) ^ 1000003) * 1000003 ^ (int) (authenticationId >>> 32 ^ authenticationId)) * 1000003
        ^ (serverId == null ? 0 : serverId.hashCode())) * 1000003;
    h = (h ^ (name == null ? 0 : name.hashCode())) * 1000003;
    h = (h ^ (preferredName == null ? 0 : preferredName.hashCode())) * 1000003;
    h = (h ^ (defaultAlias == null ? 0 : defaultAlias.hashCode())) * 1000003;
    return h ^ (notes == null ? 0 : notes.hashCode());
  }

  @Override
  public Identity.Builder toBuilder() {
    // Copies every field into a fresh builder, so a caller can change one value and build a new
    // instance without altering this one.
    return new AliasBuilder(this);
  }

  @Override
  public String toString() {
    return "Alias{id=" + id + ", authenticationId=" + authenticationId + ", serverId=" + serverId + ", name=" + name
        + ", preferredName=" + preferredName + ", defaultAlias=" + defaultAlias + ", notes=" + notes + "}";
  }

  static final class AliasBuilder implements Identity.Builder {
    /**
     * The ids are boxed so that null can mark a property the caller never set; build relies on
     * this to tell "unset" from 0.
     */
    private Long id;

    private Long authenticationId;

    private String serverId;

    private String name;

    private String preferredName;

    private Boolean defaultAlias;

    private String notes;

    AliasBuilder() {
    }

    /**
     * Reads through the Identity accessors, so the source may be any Identity implementation, not
     * only this class.
     */
    private AliasBuilder(Identity source) {
      id = source.getId();
      authenticationId = source.getParentId();
      serverId = source.getSortKey();
      name = source.getName();
      preferredName = source.getPreferredName();
      defaultAlias = source.getDefaultAlias();
      notes = source.getNotes();
    }

    @Override
    public Identity.Builder setId(long id) {
      this.id = id;
      return this;
    }

    @Override
    public Identity.Builder setParentId(long authenticationId) {
      this.authenticationId = authenticationId;
      return this;
    }

    @Override
    public Identity.Builder setSortKey(String serverId) {
      this.serverId = serverId;
      return this;
    }

    @Override
    public Identity.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public Identity.Builder preferredName(String preferredName) {
      this.preferredName = preferredName;
      return this;
    }

    @Override
    public Identity.Builder defaultAlias(Boolean defaultAlias) {
      this.defaultAlias = defaultAlias;
      return this;
    }

    @Override
    public Identity.Builder notes(String notes) {
      this.notes = notes;
      return this;
    }

    @Override
    public Identity build() {
      // Collects the name of each unset required id, each with a leading space. With neither set,
      // the exception reads "Missing required properties: id authenticationId"; with only setId(5)
      // called, it reads "Missing required properties: authenticationId".
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (authenticationId == null) {
        missing += " authenticationId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The checks above run before the boxed ids are unboxed here, so a null never reaches the
      // primitive constructor parameters. The remaining fields may still be null.
      return new AutoValue_Alias(id,
          authenticationId,
          serverId,
          name,
          preferredName,
          defaultAlias,
          notes);
    }
  }

}
