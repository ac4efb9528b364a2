/*
 * Holds the three values of a BootstrapConfigElement and defines value equality, hashing and a
 * readable toString over them. A mutable BuilderImpl collects the values and builds an
 * AutoValue_BootstrapConfigElement.
 */
package com.minonia.dradavel;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

abstract class BootstrapConfigElementBase extends BootstrapConfigElement {

  private final String name;
  private final ImmutableMap<String, String> attrs;
  private final ImmutableList<BootstrapConfigElement> children;

  BootstrapConfigElementBase(
      String name,
      ImmutableMap<String, String> attrs,
      ImmutableList<BootstrapConfigElement> children) {
    this.name = name;
    this.attrs = attrs;
    this.children = children;
  }

  @Override
  public ImmutableMap<String, String> getAttrs() {
    return attrs;
  }

  @Override
  public ImmutableList<BootstrapConfigElement> getChildren() {
    return children;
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
    // Compares against any BootstrapConfigElement through its getters, not only this class, and a
    // null field matches only null. The attrs map compares regardless of entry order; the children
    // list compares in order.
    if (o instanceof BootstrapConfigElement) {
      BootstrapConfigElement that = (BootstrapConfigElement) o;
      return (name == null ? that.getName() == null : name.equals(that.getName()))
          && (attrs == null ? that.getAttrs() == null : attrs.equals(that.getAttrs()))
          && (children == null ? that.getChildren() == null : children.equals(that.getChildren()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1. For each field it multiplies by 1000003 and then XORs in the field's hash,
    // using 0 for null. With name "a" (hash 97), the first step gives 1000003 ^ 97 = 999970; the
    // later multiplications wrap in int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (attrs == null) ? 0 : attrs.hashCode();
    h *= 1000003;
    h ^= (children == null) ? 0 : children.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "BootstrapConfigElement{name=" + name + ", attrs=" + attrs + ", children=" + children + "}";
  }

  /**
   * Setters overwrite, so calling one twice keeps the last value. build checks nothing, so an
   * untouched builder gives an element with all three fields null.
   */
  static class BuilderImpl implements Builder {

    @Override
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public Builder setAttrs(ImmutableMap<String, String> attrs) {
      this.attrs = attrs;
      return this;
    }

    @Override
    public Builder setChildren(ImmutableList<BootstrapConfigElement> children) {
      this.children = children;
      return this;
    }

    @Override
    public BootstrapConfigElement build() {
      // Each build call creates a new element that shares the same map and list references, so the
      // builder can be reused.
      return new AutoValue_BootstrapConfigElement(this.name, this.attrs, this.children);
    }

    private String name;
    private ImmutableMap<String, String> attrs;
    private ImmutableList<BootstrapConfigElement> children;
  }
}
