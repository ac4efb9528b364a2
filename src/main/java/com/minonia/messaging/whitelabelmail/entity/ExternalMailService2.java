/*
 * Describes one external mail service with five final values: display, name, type, a list of
 * protocols and an IMAP folder mapping. Two getters read fields under other names: getHost returns
 * display and getProtocol returns imapFolderMapping, while getProtocols returns the list. The
 * builder sets the same fields through setHost, setProtocol, setProtocols, name and type. build
 * hands them unchecked to AutoValue_ExternalMailService, and equality, hashing and toString all
 * draw on these five fields.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;

abstract class ExternalMailService2 extends ExternalMailService {

  private final String display;
  private final String name;
  private final String type;
  private final ImmutableList<ExternalMailServiceProtocol> protocols;
  private final ImapFolderMapping imapFolderMapping;

  /**
   * Order is display, name, type, protocols, imapFolderMapping. The first three are all String, so
   * swapping them compiles but changes what getHost, getName and getType return.
   */
  ExternalMailService2(String display, String name, String type, ImmutableList<ExternalMailServiceProtocol>
          protocols, ImapFolderMapping imapFolderMapping) {
    this.display = display;
    this.name = name;
    this.type = type;
    this.protocols = protocols;
    this.imapFolderMapping = imapFolderMapping;
  }

  @Override
  public String getHost() {
    return display;
  }

  @Override
  public ImapFolderMapping getProtocol() {
    return imapFolderMapping;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public ImmutableList<ExternalMailServiceProtocol> getProtocols() {
    return protocols;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ExternalMailService and compares through getters, pairing display with getHost
    // and imapFolderMapping with getProtocol. The protocols list must match in order as well as in
    // content.
    if (o instanceof ExternalMailService) {
      ExternalMailService that = (ExternalMailService) o;
      return ((this.display == null) ? (that.getHost() == null) : this.display.equals(that.getHost()))
              && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
              && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
              && ((this.protocols == null) ? (that.getProtocols() == null) : this.protocols.
              equals(that.getProtocols()))
              && ((this.imapFolderMapping == null) ? (that.getProtocol() == null)
              : this.imapFolderMapping.equals(that.getProtocol()));
    }
    return false;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and XORs in its hash, with null as 0.
    // For instance, if only name were non-null, with hash n, the result would be ((1000003 ×
    // 1000003) XOR n) × 1000003 × 1000003 × 1000003 in wrapping int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (display == null) ? 0 : this.display.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (protocols == null) ? 0 : this.protocols.hashCode();
    h *= 1000003;
    h ^= (imapFolderMapping == null) ? 0 : this.imapFolderMapping.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Prints fields under their own names, so display= shows what getHost returns.
    return "ExternalMailService{"
            + "display=" + display + ", "
            + "name=" + name + ", "
            + "type=" + type + ", "
            + "protocols=" + protocols + ", "
            + "imapFolderMapping=" + imapFolderMapping
            + "}";
  }

  static class ExternalMailServiceBuilder implements ExternalMailService.ExternalMailServiceBuilder {
    private String display;
    private String name;
    private String type;
    private ImmutableList<ExternalMailServiceProtocol> protocols;
    private ImapFolderMapping imapFolderMapping;

    @Override
    public ExternalMailService.ExternalMailServiceBuilder setHost(String display) {
      this.display = display;
      return this;
    }

    @Override
    public ExternalMailService.ExternalMailServiceBuilder setProtocols(ImmutableList<ExternalMailServiceProtocol>
            protocols) {
      this.protocols = protocols;
      return this;
    }

    @Override
    public ExternalMailService build() {
      return new AutoValue_ExternalMailService(
              this.display,
              this.name,
              this.type,
              this.protocols,
              this.imapFolderMapping);
    }

    @Override
    public ExternalMailService.ExternalMailServiceBuilder setProtocol(ImapFolderMapping imapFolderMapping) {
      this.imapFolderMapping = imapFolderMapping;
      return this;
    }

    @Override
    public ExternalMailService.ExternalMailServiceBuilder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public ExternalMailService.ExternalMailServiceBuilder type(String type) {
      this.type = type;
      return this;
    }
  }

}
