/*
 * Holds one contact field as five immutable properties, each allowed to be null, with value-based
 * equality, hashing and a text form. The nested Builder collects values, either from scratch or
 * copied by toBuilder, and build always succeeds, passing them in constructor order to
 * AutoValue_ContactField.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

abstract class $AutoValue_ContactField extends ContactField {

  /**
   * A list of string-to-string maps; equality and hashing compare its maps in list order, and each
   * map by its entries.
   */
  private final ImmutableList<ImmutableMap<String, String>> values;

  private final String label;

  private final String type;

  private final String value;

  /**
   * Boxed, so it has three states: null, true and false; null equals only null.
   */
  private final Boolean primary;

  $AutoValue_ContactField(
      ImmutableList<ImmutableMap<String, String>> values,
      String label,
      String type,
      String value,
      Boolean primary) {
    this.values = values;
    this.label = label;
    this.type = type;
    this.value = value;
    this.primary = primary;
  }

  /**
   * No getter validates or defaults its value; null comes back as null.
   */
  @Override
  @SerializedName("values")
  public ImmutableList<ImmutableMap<String, String>> getValues() {
    return values;
  }

  @Override
  @SerializedName("label")
  public String getLabel() {
    return label;
  }

  @Override
  @SerializedName("type")
  public String getType() {
    return type;
  }

  @Override
  @SerializedName("value")
  public String getValue() {
    return value;
  }

  @Override
  @SerializedName("primary")
  public Boolean getPrimary() {
    return primary;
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

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContactField) {
      ContactField that = (ContactField) o;
      // Any ContactField qualifies and is read through its getters; each property matches when
      // both are null or equals holds.
      return ((this.values == null) ? (that.getValues() == null) : this.values.equals(that.getValues()))
           && ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()))
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
           && ((this.value == null) ? (that.getValue() == null) : this.value.equals(that.getValue()))
           && ((this.primary == null) ? (that.getPrimary() == null) : this.primary.equals(that.getPrimary()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the five properties by multiplying by 1000003 and then XORing, with null giving 0, so
    // two all-null fields are equal and share one hash.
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
  public ContactField.Builder toBuilder() {
    // Copies the current values into a fresh builder; building from it unchanged yields an equal
    // field.
    return new $AutoValue_ContactField.Builder(this);
  }

  static class Builder implements ContactField.Builder {
    private ImmutableList<ImmutableMap<String, String>> values;
    private String label;
    private String type;
    private String value;
    private Boolean primary;
    /**
     * Starts with every property null; build works even if no setter is called.
     */
    Builder() {
    }
    private Builder(ContactField source) {
      this.values = source.getValues();
      this.label = source.getLabel();
      this.type = source.getType();
      this.value = source.getValue();
      this.primary = source.getPrimary();
    }
    /**
     * Setters accept null and return this; a later call for the same property replaces the earlier
     * value.
     */
    @Override
    public ContactField.Builder values(ImmutableList<ImmutableMap<String, String>> values) {
      this.values = values;
      return this;
    }
    @Override
    public ContactField.Builder label(String label) {
      this.label = label;
      return this;
    }
    @Override
    public ContactField.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public ContactField.Builder value(String value) {
      this.value = value;
      return this;
    }
    @Override
    public ContactField.Builder primary(Boolean primary) {
      this.primary = primary;
      return this;
    }
    @Override
    public ContactField build() {
      // No property is required, so build never throws here and passes the values by position.
      return new AutoValue_ContactField(
          this.values,
          this.label,
          this.type,
          this.value,
          this.primary);
    }
  }

}
