/*
 * Holds one contact field: a list of string maps plus label, type, value and a primary flag, all
 * fixed at construction. Getters, equality, hashing and toString all work from these five fields
 * in the same order. The nested builder collects them through chained setters and passes them to
 * AutoValue_ContactField on build without checking any of them, so unset parts stay null.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

abstract class ContactField3 extends ContactField2 {

  /**
   * Both the list and its maps are Guava immutable types, so once built, neither can be changed
   * through this object.
   */
  private final ImmutableList<ImmutableMap<String, String>> values;
  private final String label;
  private final String type;
  private final String value;
  private final Boolean primary;

  ContactField3(ImmutableList<ImmutableMap<String, String>> values, String label, String type,
                String value, Boolean primary) {
    this.values = values;
    this.label = label;
    this.type = type;
    this.value = value;
    this.primary = primary;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public Boolean getPrimary() {
    return primary;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ContactField2 through its getters. The values lists match only if they
    // are equal element by element, which for maps means the same keys mapped to the same values,
    // and a null on either side matches only null.
    if (o instanceof ContactField2) {
      ContactField2 that = (ContactField2) o;
      return ((this.values == null) ? (that.getValues() == null) : this.values.equals(that.
              getValues()))
              && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.
              getLabel()))
              && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
              && ((this.value == null) ? (that.getValue() == null) : this.value.equals(that.
              getValue()))
              && ((this.primary == null) ? (that.getPrimary() == null) : this.primary.equals(that.
              getPrimary()));
    }
    return false;
  }

  @Override
  public ImmutableList<ImmutableMap<String, String>> getValues() {
    return values;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each of the five fields multiplies by 1000003 and XORs in its hash,
    // with null giving 0. A list's hash depends on element order, so the same maps in a different
    // order compare unequal and usually hash differently.
    int h = 1;
    h *= 1000003;
    h ^= (values == null) ? 0 : this.values.hashCode();
    h *= 1000003;
    h ^= (label == null) ? 0 : this.label.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : this.value.hashCode();
    h *= 1000003;
    h ^= (primary == null) ? 0 : this.primary.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ContactField{"
            + "values=" + values + ", "
            + "label=" + label + ", "
            + "type=" + type + ", "
            + "value=" + value + ", "
            + "primary=" + primary
            + "}";
  }

  static class ContactFieldBuilder implements Builder {
    private ImmutableList<ImmutableMap<String, String>> values;
    private String label;
    private String type;
    private String value;
    private Boolean primary;

    @Override
    public Builder label(String label) {
      this.label = label;
      return this;
    }

    @Override
    public Builder primary(Boolean primary) {
      this.primary = primary;
      return this;
    }

    @Override
    public Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public Builder values(ImmutableList<ImmutableMap<String, String>> values) {
      this.values = values;
      return this;
    }

    @Override
    public ContactField2 build() {
      return new AutoValue_ContactField(
              this.values,
              this.label,
              this.type,
              this.value,
              this.primary);
    }
  }

}
