/*
 * Holds a storage folder as an immutable value of type, name and id, where only the type is
 * required. The nested builder collects the values, and build() checks the type before calling the
 * AutoValue_StorageFolder constructor. equals and hashCode both use the three fields in the same
 * order.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_StorageFolder extends StorageFolder {
    private final String type;
    private final String name;
    private final String id;

    /**
     * Stores the three values as given, after refusing a null type.
     */
    $AutoValue_StorageFolder(
        String type,
        String name,
        String id) {
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.name = name;
        this.id = id;
    }

    @SerializedName("@type")
    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "StorageFolder{"
            + "type=" + type + ", "
            + "name=" + name + ", "
            + "id=" + id
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StorageFolder) {
            // The cast result is held in a StorageItem2 variable, and the comparison reads
            // getType, getName and getId through it.
            StorageItem2 that = (StorageFolder) o;
            return this.type.equals(that.getType())
                && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
                && (this.id == null ? that.getId() == null : this.id.equals(that.getId()));
        }
        return false;
    }

    /**
     * Mixes the fields in order: multiply by 1000003, then XOR the field's hash or 0 for null;
     * example: type "a" yields 999970 after the first step.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : this.id.hashCode();
        return h;
    }

    /**
     * Setters overwrite and chain; only type() validates its argument.
     */
    static class AutoValueStorageFolderBuilder implements StorageFolder.StorageFolderBuilder {
        private String type;
        private String name;
        private String id;

        @Override
        public StorageFolder.StorageFolderBuilder type(String type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }

        @Override
        public StorageFolder.StorageFolderBuilder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public StorageFolder.StorageFolderBuilder id(String id) {
            this.id = id;
            return this;
        }

        /**
         * Throws IllegalStateException ("Missing required properties: type") when type() was never
         * called; otherwise builds from the current values.
         */
        @Override
        public StorageFolder build() {
            String missing = "";
            if (this.type == null) {
                missing += " type";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_StorageFolder(
                this.type,
                this.name,
                this.id);
        }
    }

}
