/*
 * Receives contact search results and supplies the flag passed to the repository search for
 * including server contacts.
 */
package app.contacts2;

import java.util.List;

import chips.ChipItem;

public interface SearchResultsListener {
    boolean shouldIncludeServer();

    void onContactsLoaded(List<? extends ChipItem> contacts);
}
