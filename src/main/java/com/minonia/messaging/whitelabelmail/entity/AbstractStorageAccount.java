/*
 * Represents a storage account as an immutable value of name, id, type and a string-to-string
 * property map. Equality, hashing and the text form each cover all four fields. The nested builder
 * gathers the values and hands them to the AutoValue_StorageAccount constructor in the order name,
 * id, type, properties.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.common.collect.ImmutableMap;

abstract class AbstractStorageAccount extends StorageAccount2 {

    private final String name;
    private final String id;
    private final String type;
    /**
     * As an ImmutableMap, the property map cannot be changed through getProperties. It is still
     * null if it was never set.
     */
    private final ImmutableMap<String, String> properties;

    AbstractStorageAccount(
            String name,
            String id,
            String type,
            ImmutableMap<String, String> properties) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.properties = properties;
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
    public ImmutableMap<String, String> getProperties() {
        return properties;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StorageAccount2) {
            StorageAccount2 that = (StorageAccount2) o;
            // Null-safe, field-by-field match against any StorageAccount2 through its getters. The
            // property maps compare by their entries, so the same pairs inserted in a different
            // order still compare equal.
            return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
                    && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
                    && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
                    && ((this.properties == null) ? (that.getProperties() == null) : this.properties.equals(that.getProperties()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example with only name set, to a string whose hash is n: h becomes (1000003 ^ n)
        // multiplied by 1000003 three more times in wrapping int math, since each null field XORs
        // in 0.
        int h = 1;
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (properties == null) ? 0 : properties.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "StorageAccount{"
                + "name=" + name + ", "
                + "id=" + id + ", "
                + "type=" + type + ", "
                + "properties=" + properties
                + "}";
    }

    /**
     * Has no synchronization and can be reused. Each build call puts the current four values into
     * a new object.
     */
    static class AbstractStorageAccountBuilder implements StorageAccountBuilder {
        private String name;
        private String id;
        private String type;
        private ImmutableMap<String, String> properties;
        @Override
        public StorageAccountBuilder name(String name) {
            this.name = name;
            return this;
        }
        @Override
        public StorageAccountBuilder id(String id) {
            this.id = id;
            return this;
        }
        @Override
        public StorageAccountBuilder type(String type) {
            this.type = type;
            return this;
        }
        @Override
        public StorageAccountBuilder properties(ImmutableMap<String, String> properties) {
            this.properties = properties;
            return this;
        }
        @Override
        public StorageAccount2 build() {
            return new AutoValue_StorageAccount(
                    this.name,
                    this.id,
                    this.type,
                    this.properties);
        }
    }

}
