/*
 * Immutable Group value with an id and a name, both optional, built through a nested builder whose
 * build always succeeds. equals accepts any Group and compares its getters, with null fields equal
 * only to null. hashCode lets null fields contribute 0.
 */
package app.contacts2;

import app.contacts2.ContactSuggestion.Group;
import app.contacts2.ContactSuggestion.Group.GroupBuilder;

final class GroupValue extends Group {
  private final String id;
  private final String name;

  private GroupValue(String id, String name) {
    this.id = id;
    this.name = name;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "Group{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Group) {
      Group that = (Group) o;
      return (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
          && (this.name == null ? that.getName() == null : this.name.equals(that.getName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    return h$;
  }

  /**
   * Unlike the contact builder, no property is required; unset fields build as null.
   */
  static final class GroupValueBuilder implements GroupBuilder {
    private String id;
    private String name;

    GroupValueBuilder() {
    }

    @Override
    public Group build() {
      return new GroupValue(
          this.id,
          this.name);
    }

    @Override
    public GroupBuilder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public GroupBuilder name(String name) {
      this.name = name;
      return this;
    }
  }
}
