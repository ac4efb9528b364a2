/*
 * A ListItem that holds a value plus a separate label string, set at construction and exposed
 * read-only.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import app.model.ListItem;

public class NamedValueItem extends ListItem {
    private String label;

    public NamedValueItem(String value, String label) {
        super(value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
