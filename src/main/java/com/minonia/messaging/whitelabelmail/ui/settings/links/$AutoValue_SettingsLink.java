/*
 * Holds an immutable label and link pair, checks both at construction, and compares by value
 * against any SettingsLink. The nested builder gathers the two values, in any order and with the
 * last value kept, then checks them and hands them to the concrete AutoValue_SettingsLink
 * subclass. Reading, printing, equality and hashing all use only the two fields fixed at
 * construction.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.links;

/**
 * The value class behind SettingsLink: a label and a link, both required, compared by value.
 */
abstract class $AutoValue_SettingsLink extends SettingsLink {

  private final String label;

  private final String link;

  /**
   * Null for either part throws NullPointerException naming that part, so label() and link() never
   * return null and equals and hashCode need no null checks.
   */
  $AutoValue_SettingsLink(String label, String link) {
    if (label == null) {
      throw new NullPointerException("Null label");
    }
    if (link == null) {
      throw new NullPointerException("Null link");
    }
    this.label = label;
    this.link = link;
  }

  @Override
  public String label() {
    return label;
  }

  @Override
  public String link() {
    return link;
  }

  @Override
  public String toString() {
    return "SettingsLink{label=" + label + ", link=" + link + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SettingsLink) {
      SettingsLink that = (SettingsLink) o;
      // Uses the other object's accessors, so any SettingsLink with equal label and link strings
      // is equal, whatever its class.
      return label.equals(that.label()) && link.equals(that.link());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 spreads the label hash before the XOR; int overflow just wraps. Equal
    // pairs give equal hashes, matching equals.
    return (label.hashCode() * 1000003) ^ link.hashCode();
  }

  static final class Builder implements SettingsLink.Builder {
    private String label;
    private String link;

    Builder() {
    }

    @Override
    public SettingsLink.Builder label(String label) {
      this.label = label;
      return this;
    }

    @Override
    public SettingsLink.Builder setLink(String link) {
      this.link = link;
      return this;
    }

    @Override
    public SettingsLink build() {
      // Each missing part is named in the message; for example, a builder given only a label
      // throws "Missing required properties: link".
      if (label == null || link == null) {
        throw new IllegalStateException("Missing required properties:" + (label == null ? " label" : "")
            + (link == null ? " link" : ""));
      }
      return new AutoValue_SettingsLink(label, link);
    }
  }
}
