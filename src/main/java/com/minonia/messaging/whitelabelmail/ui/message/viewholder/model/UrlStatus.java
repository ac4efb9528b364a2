/*
 * Holds a label, an enabled flag and a nullable Long timestamp, all fixed at construction because
 * the class has no setters.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder.model;

public class
UrlStatus {
    private boolean enabled;
    private String label;
    private Long timestamp;

    public UrlStatus(Long timestamp, boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
