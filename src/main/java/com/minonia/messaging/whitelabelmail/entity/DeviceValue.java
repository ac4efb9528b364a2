/*
 * Holds an immutable id, name and NotificationSettings behind the Folder2 getters, with a nested
 * Builder for creating and copying it. Values pass from the Builder's chained setters, or from an
 * existing Folder2 through toBuilder, into the private constructor. Equality and hashing compare
 * all three fields by value and accept any Folder2.
 */
package com.minonia.messaging.whitelabelmail.entity;

final class DeviceValue extends Folder2 {
    private final String id;
    private final String name;
    private final NotificationSettings notificationSettings;

    private DeviceValue(String id, String name, NotificationSettings notificationSettings) {
        this.id = id;
        this.name = name;
        this.notificationSettings = notificationSettings;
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
    public NotificationSettings getAccount() {
        // The notification settings are read through getAccount and written with the Builder's
        // setAccount.
        return notificationSettings;
    }

    @Override
    public Folder2.Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Folder2) {
            Folder2 that = (Folder2) o;
            // A null field matches only null on the other side. Since the other object is read
            // through Folder2 getters, its concrete class does not matter.
            return (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
                    && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
                    && (this.notificationSettings == null ? that.getAccount() == null : this.notificationSettings.equals(that.getAccount()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field's hash in order, using 0 for null, so
        // objects equal by value give equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (id == null) ? 0 : id.hashCode();
        h$ *= 1000003;
        h$ ^= (name == null) ? 0 : name.hashCode();
        h$ *= 1000003;
        h$ ^= (notificationSettings == null) ? 0 : notificationSettings.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Device{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "notificationSettings=" + notificationSettings
                + "}";
    }

    static final class Builder implements Folder2.Builder {
        private String id;
        private String name;
        private NotificationSettings notificationSettings;

        Builder() {
        }

        private Builder(Folder2 source) {
            this.id = source.getId();
            this.name = source.getName();
            this.notificationSettings = source.getAccount();
        }

        @Override
        public Folder2.Builder setAccount(NotificationSettings notificationSettings) {
            this.notificationSettings = notificationSettings;
            return this;
        }

        @Override
        public Folder2 build() {
            // No field is required, so building from an empty builder yields a device whose three
            // values are all null.
            return new DeviceValue(this.id, this.name, this.notificationSettings);
        }

        @Override
        public Folder2.Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public Folder2.Builder name(String name) {
            this.name = name;
            return this;
        }
    }
}
