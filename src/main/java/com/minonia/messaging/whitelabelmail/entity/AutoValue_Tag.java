/*
 * Concrete immutable Label holding two required long ids, a color and two text values, plus a
 * builder that can start empty or from an existing Label. The getters, equals and the copy
 * constructor pair each field with the same getter, so toBuilder().build() yields an object equal
 * to the original. build rejects a builder whose two long ids were never set, while the three
 * strings may stay null.
 */
package com.minonia.messaging.whitelabelmail.entity;

final class AutoValue_Tag extends Label {

    private final long id;
    private final long authenticationId;
    private final String color;
    private final String tagId;
    private final String name;

    /**
     * Private, so instances come only from the nested builder's build.
     */
    private AutoValue_Tag(
            long id,
            long authenticationId,
            String color,
            String tagId,
            String name) {
        this.id = id;
        this.authenticationId = authenticationId;
        this.color = color;
        this.tagId = tagId;
        this.name = name;
    }

    @Override
    public long getId() {
        return authenticationId;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public long getOwnerId() {
        return id;
    }

    @Override
    public String getDescription() {
        return name;
    }

    @Override
    public String getName() {
        return tagId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Label) {
            Label that = (Label) o;
            // The two longs compare with ==, and the strings compare null-safely. Comparing
            // through getters lets any Label subclass with matching values compare equal.
            return ((this.id == that.getOwnerId()) && (this.authenticationId == that.getId())
                    && ((this.color == null) ? (that.getColor() == null) : this.color.equals(that.getColor()))
                    && ((this.tagId == null) ? (that.getName() == null) : this.tagId.equals(that.getName()))
                    && ((this.name == null) ? (that.getDescription() == null) : this.name.equals(that.getDescription())));
        }
        return false;
    }

    @Override
    public LabelBuilder toBuilder() {
        return new AutoValueTagBuilder(this);
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds a long into an int by XORing its high and low 32 bits. For example, -1 gives
        // 0xFFFFFFFF00000000 before the cast and 0 after it, while 5 gives 5.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (int) ((authenticationId >>> 32) ^ authenticationId);
        h *= 1000003;
        h ^= (color == null) ? 0 : color.hashCode();
        h *= 1000003;
        h ^= (tagId == null) ? 0 : tagId.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Tag{"
                + "id=" + id + ", "
                + "authenticationId=" + authenticationId + ", "
                + "color=" + color + ", "
                + "tagId=" + tagId + ", "
                + "name=" + name
                + "}";
    }

    static final class AutoValueTagBuilder implements LabelBuilder {
        /**
         * Boxed Long rather than long, so that null can mark an id that was never set.
         */
        private Long id;
        private Long authenticationId;
        private String color;
        private String tagId;
        private String name;
        AutoValueTagBuilder() {
        }
        private AutoValueTagBuilder(Label source) {
            this.id = source.getOwnerId();
            this.authenticationId = source.getId();
            this.color = source.getColor();
            this.tagId = source.getName();
            this.name = source.getDescription();
        }
        @Override
        public LabelBuilder id(long id) {
            this.id = id;
            return this;
        }
        @Override
        public LabelBuilder ownerId(long ownerId) {
            this.authenticationId = ownerId;
            return this;
        }
        @Override
        public LabelBuilder color(String color) {
            this.color = color;
            return this;
        }
        @Override
        public LabelBuilder description(String description) {
            this.tagId = description;
            return this;
        }
        @Override
        public LabelBuilder name(String name) {
            this.name = name;
            return this;
        }
        @Override
        public Label build() {
            // Collects the names of unset required ids. With both unset, the message is "Missing
            // required properties: id authenticationId". The check runs before the Long values are
            // unboxed into the long constructor parameters, which would otherwise throw
            // NullPointerException.
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.authenticationId == null) {
                missing += " authenticationId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Tag(
                    this.id,
                    this.authenticationId,
                    this.color,
                    this.tagId,
                    this.name);
        }
    }

}
