/*
 * Holds one external mail server endpoint as an immutable value: its host, port, protocol type and
 * SSL flag. It is built through the nested builder. Callers set fields on the builder in any order
 * and then call build, which hands the staged values to a generated subclass constructor. The
 * getters expose those values, and equals, hashCode and toString are defined over all four fields.
 */
package com.minonia.messaging.whitelabelmail.entity;

/**
 * Getter names differ from field names: getHost returns server and isSecure returns useSsl, so a
 * rename must keep both sides in step.
 */
abstract class AbstractExternalMailServiceProtocol extends ExternalMailServiceProtocol {
  private final String server;
  private final Integer port;
  private final String type;
  private final Boolean useSsl;

  AbstractExternalMailServiceProtocol(String server, Integer port, String type, Boolean useSsl) {
    this.server = server;
    this.port = port;
    this.type = type;
    this.useSsl = useSsl;
  }

  @java.lang.Override
  public Integer getPort() {
    return port;
  }

  @java.lang.Override
  public String getHost() {
    return server;
  }

  @java.lang.Override
  public String getType() {
    return type;
  }

  @java.lang.Override
  public Boolean isSecure() {
    return useSsl;
  }

  @java.lang.Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExternalMailServiceProtocol) {
      ExternalMailServiceProtocol that = (ExternalMailServiceProtocol) o;
      // Compares against any ExternalMailServiceProtocol through its getters, not its fields; for
      // each field two nulls count as equal.
      return (server == null ? that.getHost() == null : server.equals(that.getHost()))
          && (port == null ? that.getPort() == null : port.equals(that.getPort()))
          && (type == null ? that.getType() == null : type.equals(that.getType()))
          && (useSsl == null ? that.isSecure() == null : useSsl.equals(that.isSecure()));
    }
    return false;
  }

  @java.lang.Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XORing its hash, with null as 0, so
    // field order changes the result; the order matches the one equals checks.
    int h = 1;
    h *= 1000003;
    h ^= (server == null) ? 0 : server.hashCode();
    h *= 1000003;
    h ^= (port == null) ? 0 : port.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (useSsl == null) ? 0 : useSsl.hashCode();
    return h;
  }

  @java.lang.Override
  public String toString() {
    return "ExternalMailServiceProtocol{server=" + server + ", port=" + port + ", type=" + type
        + ", useSsl=" + useSsl + "}";
  }

  /** Builder for {@link ExternalMailServiceProtocol}. */
  static class AbstractExternalMailServiceProtocolBuilder implements ExternalMailServiceProtocol.ExternalMailServiceProtocolBuilder {
    private java.lang.String server;
    private java.lang.Integer port;
    private java.lang.String type;
    private Boolean useSsl;

    @java.lang.Override
    public ExternalMailServiceProtocol.ExternalMailServiceProtocolBuilder setHost(String host) {
      // setHost stores into server, the field getHost reads.
      this.server = host;
      return this;
    }

    @java.lang.Override
    public ExternalMailServiceProtocol.ExternalMailServiceProtocolBuilder setSecure(Boolean useSsl) {
      this.useSsl = useSsl;
      return this;
    }

    @java.lang.Override
    public ExternalMailServiceProtocol build() {
      // Passes values in constructor order server, port, type, useSsl; nothing is checked here, so
      // a field whose setter was never called arrives as null.
      return new AutoValue_ExternalMailServiceProtocol(

          server,

          port,

          type,

          useSsl);
    }

    @java.lang.Override
    public ExternalMailServiceProtocol.ExternalMailServiceProtocolBuilder setPort(Integer port) {
      this.port = port;
      return this;
    }

    @java.lang.Override
    public ExternalMailServiceProtocol.ExternalMailServiceProtocolBuilder type(String type) {
      this.type = type;
      return this;
    }
  }
}
