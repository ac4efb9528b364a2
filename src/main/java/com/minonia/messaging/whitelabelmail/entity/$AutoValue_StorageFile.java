/*
 * Holds a stored file's metadata as an immutable value of eight fields, of which only the type is
 * required. The nested builder gathers values with chained setters, and build() checks that type
 * was set before passing everything, in constructor order, to AutoValue_StorageFile. equals
 * compares against any StorageFile through its accessors, and hashCode mixes the same fields in
 * the same order.
 */
package com.minonia.messaging.whitelabelmail.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract, so instances come from subclasses.
 */
abstract class $AutoValue_StorageFile extends StorageFile {
    private final String type;
    private final String name;
    private final String id;
    private final StorageItemThumbnail thumbnail;
    /**
     * Boxed, so an unknown size stays null rather than 0.
     */
    private final Long size;
    private final String contentType;
    private final String parentId;
    /**
     * Kept as a raw String; nothing here parses or validates the date.
     */
    private final String expirationDate;

    /**
     * Rejects only a null type; other arguments are stored as given, possibly null.
     */
    $AutoValue_StorageFile(
        String type,
        String name,
        String id,
        StorageItemThumbnail thumbnail,
        Long size,
        String contentType,
        String parentId,
        String expirationDate) {
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.name = name;
        this.id = id;
        this.thumbnail = thumbnail;
        this.size = size;
        this.contentType = contentType;
        this.parentId = parentId;
        this.expirationDate = expirationDate;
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

    /**
     * The accessors from thumbnail onward have no get prefix, and equals calls them by these names
     * on the other object.
     */
    @Override
    public StorageItemThumbnail thumbnail() {
        return thumbnail;
    }

    @Override
    public Long size() {
        return size;
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public String parentId() {
        return parentId;
    }

    @Override
    public String expirationDate() {
        return expirationDate;
    }

    /**
     * Prints every field under its field name in constructor order; null fields appear as "null".
     */
    @Override
    public String toString() {
        return "StorageFile{"
            + "type=" + type + ", "
            + "name=" + name + ", "
            + "id=" + id + ", "
            + "thumbnail=" + thumbnail + ", "
            + "size=" + size + ", "
            + "contentType=" + contentType + ", "
            + "parentId=" + parentId + ", "
            + "expirationDate=" + expirationDate
            + "}";
    }

    /**
     * Equal when type matches and each nullable field pair is both null or equal; any
     * non-StorageFile argument, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StorageFile) {
            StorageFile that = (StorageFile) o;
            return this.type.equals(that.getType())
                && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
                && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                && (this.thumbnail == null ? that.thumbnail() == null : this.thumbnail.equals(that.thumbnail()))
                && (this.size == null ? that.size() == null : this.size.equals(that.size()))
                && (this.contentType == null ? that.contentType() == null : this.contentType.equals(that.contentType()))
                && (this.parentId == null ? that.parentId() == null : this.parentId.equals(that.parentId()))
                && (this.expirationDate == null ? that.expirationDate() == null : this.expirationDate.equals(that.expirationDate()));
        }
        return false;
    }

    /**
     * Starts at 1 and, for each field in order, multiplies by 1000003 and XORs the field's hash (0
     * for null); example: type "a" gives 999970 after the first step.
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
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : this.thumbnail.hashCode();
        h *= 1000003;
        h ^= (size == null) ? 0 : this.size.hashCode();
        h *= 1000003;
        h ^= (contentType == null) ? 0 : this.contentType.hashCode();
        h *= 1000003;
        h ^= (parentId == null) ? 0 : this.parentId.hashCode();
        h *= 1000003;
        h ^= (expirationDate == null) ? 0 : this.expirationDate.hashCode();
        return h;
    }

    /**
     * Each setter overwrites its field and returns this for chaining; build() leaves the state
     * intact, so the builder can produce several equal files.
     */
    static class AutoValueStorageFileBuilder implements StorageFile.StorageFileBuilder {
        private String type;
        private String name;
        private String id;
        private StorageItemThumbnail thumbnail;
        private Long size;
        private String contentType;
        private String parentId;
        private String expirationDate;

        @Override
        public StorageFile.StorageFileBuilder type(String type) {
            // Null is refused immediately, so the type can only be unset by never calling this
            // method.
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }

        @Override
        public StorageFile.StorageFileBuilder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public StorageFile.StorageFileBuilder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public StorageFile.StorageFileBuilder thumbnail(StorageItemThumbnail thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        @Override
        public StorageFile.StorageFileBuilder size(Long size) {
            this.size = size;
            return this;
        }

        @Override
        public StorageFile.StorageFileBuilder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        @Override
        public StorageFile.StorageFileBuilder parentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        @Override
        public StorageFile.StorageFileBuilder expirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        /**
         * Throws IllegalStateException naming " type" if type() was never called; otherwise
         * constructs the file with all eight values.
         */
        @Override
        public StorageFile build() {
            String missing = "";
            if (this.type == null) {
                missing += " type";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_StorageFile(
                this.type,
                this.name,
                this.id,
                this.thumbnail,
                this.size,
                this.contentType,
                this.parentId,
                this.expirationDate);
        }
    }

}
