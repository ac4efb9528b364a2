/*
 * Pairs a string id with a JsonNode configuration tree and a Long token as one immutable value,
 * keyed in JSON as "id", "config" and "token". Builder creates new instances. toBuilder starts a
 * builder from an existing value, so for example only the token can be replaced before building
 * again.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_ClientConfig extends ClientConfig {

  private final String id;

  private final JsonNode config;

  private final Long token;

  $AutoValue_ClientConfig(
      String id,
      JsonNode config,
      Long token) {
    this.id = id;
    this.config = config;
    this.token = token;
  }

  @SerializedName("id")
  @Override

  public String getId() {
    return id;
  }

  @SerializedName("config")
  @Override

  public JsonNode getConfig() {
    return config;
  }

  @SerializedName("token")
  @Override

  public Long getToken() {
    return token;
  }

  @Override
  public String toString() {
    return "ClientConfig{"
        + "id=" + id + ", "
        + "config=" + config + ", "
        + "token=" + token
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ClientConfig) {
      ClientConfig that = (ClientConfig) o;
      // The config comparison defers to JsonNode.equals, so whether two trees match depends on
      // that class's own equality.
      return (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
           && (this.config == null ? that.getConfig() == null : this.config.equals(that.getConfig()))
           && (this.token == null ? that.getToken() == null : this.token.equals(that.getToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (config == null) ? 0 : this.config.hashCode();
    h *= 1000003;
    h ^= (token == null) ? 0 : this.token.hashCode();
    return h;
  }

  /**
   * The builder copies the reference each getter returns; no copy of the configuration tree is
   * made here, so the same JsonNode object can end up shared by this value and whatever the
   * builder builds.
   */
  @Override
  public ClientConfig.Builder toBuilder() {
    return new Builder(this);
  }

  static class Builder implements ClientConfig.Builder {
    private String id;
    private JsonNode config;
    private Long token;
    Builder() {
    }
    private Builder(ClientConfig source) {
      this.id = source.getId();
      this.config = source.getConfig();
      this.token = source.getToken();
    }

    @Override
    public ClientConfig.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public ClientConfig.Builder config(JsonNode config) {
      this.config = config;
      return this;
    }

    @Override
    public ClientConfig.Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * Nothing checks for null, so a builder with no token set gives a config whose getToken
     * returns null.
     */
    @Override
    public ClientConfig build() {
      return new AutoValue_ClientConfig(
          this.id,
          this.config,
          this.token);
    }

  }

}
