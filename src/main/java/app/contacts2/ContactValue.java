/*
 * Immutable Contact2 value holding a required email address and an optional contact name and group
 * name. Its constructor is private and the nested builder's build is its only caller. The builder
 * rejects a null email in the setter and again at build, so equals and hashCode dereference
 * emailAddress directly while treating the other two fields as nullable.
 */
package app.contacts2;

import app.contacts2.ContactSuggestion.Contact2;
import app.contacts2.ContactSuggestion.Contact2.ContactBuilder;

final class ContactValue extends Contact2 {
  private final String emailAddress;
  private final String contactName;
  private final String groupName;

  private ContactValue(String emailAddress, String contactName, String groupName) {
    this.emailAddress = emailAddress;
    this.contactName = contactName;
    this.groupName = groupName;
  }

  @Override
  public String getEmailAddress() {
    return emailAddress;
  }

  @Override
  public String getContactName() {
    return contactName;
  }

  @Override
  public String getGroupName() {
    return groupName;
  }

  @Override
  public String toString() {
    return "Contact{"
        + "emailAddress=" + emailAddress + ", "
        + "contactName=" + contactName + ", "
        + "groupName=" + groupName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Contact2) {
      Contact2 that = (Contact2) o;
      // Compares through the other object's getters, so any Contact2 with the same three values
      // counts as equal, not only another ContactValue.
      return this.emailAddress.equals(that.getEmailAddress())
          && (this.contactName == null ? that.getContactName() == null : this.contactName.equals(that.getContactName()))
          && (this.groupName == null ? that.getGroupName() == null : this.groupName.equals(that.getGroupName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies the running value by 1000003 before XOR-ing in each field's hash, so field order
    // affects the result; null fields contribute 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= emailAddress.hashCode();
    h$ *= 1000003;
    h$ ^= (contactName == null) ? 0 : contactName.hashCode();
    h$ *= 1000003;
    h$ ^= (groupName == null) ? 0 : groupName.hashCode();
    return h$;
  }

  static final class ContactValueBuilder implements ContactBuilder {
    private String emailAddress;
    private String contactName;
    private String groupName;

    ContactValueBuilder() {
    }

    /**
     * Rejects null at once, so the error surfaces at the setter call rather than later at build.
     */
    @Override
    public ContactBuilder setEmailAddress(String emailAddress) {
      if (emailAddress == null) {
        throw new NullPointerException("Null emailAddress");
      }
      this.emailAddress = emailAddress;
      return this;
    }

    @Override
    public ContactBuilder setContactName(String contactName) {
      this.contactName = contactName;
      return this;
    }

    @Override
    public ContactBuilder setGroupName(String groupName) {
      this.groupName = groupName;
      return this;
    }

    @Override
    public Contact2 build() {
      // Collects the names of unset required properties into one message; emailAddress is the only
      // required one, so a missing email fails with "Missing required properties: emailAddress".
      String missing = "";
      if (this.emailAddress == null) {
        missing += " emailAddress";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new ContactValue(
          this.emailAddress,
          this.contactName,
          this.groupName);
    }
  }
}
