/*
 * Moves recipients between Address lists, plain strings and the selected chips of a
 * ChipsInputLayout. Every chip it creates comes from builder(), so each one is marked manual.
 * populate and addAddresses append to the chips already present. joinedText and toAddresses read
 * the selected chips in their order.
 */
package chips;

import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.ui.chips.ChipsInputLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns the compose screen's recipients into chips and back: addresses into chips, chips into
 * addresses and into the comma-separated text the view model parses.
 */
public class ChipsConverter {

    @Inject
    public ChipsConverter() {
    }

    public void addAddresses(List<String> addresses, ChipsInputLayout layout) {
        for (String address : addresses) {
            // Each string is trimmed and blank ones are skipped; the trimmed text becomes both
            // label and address, so surrounding spaces never reach a chip.
            String trimmed = address.trim();
            if (!trimmed.isEmpty()) {
                layout.addSelectedChip(ChipItem.builder().setLabel(trimmed).setAddress(trimmed).build());
            }
        }
    }

    public String joinedText(ChipsInputLayout layout) {
        StringBuilder text = new StringBuilder();
        for (ChipItem chip : layout.getSelectedChips()) {
            // The comma goes before every chip but the first, so three chips give a,b,c with no
            // trailing comma, and no chips give an empty string.
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(chip.getEmailAddress());
        }
        return text.toString();
    }

    public void populate(List<Address> addresses, ChipsInputLayout layout) {
        if (addresses == null) {
            return;
        }
        for (Address address : addresses) {
            String name = address.getName();
            layout.addSelectedChip(ChipItem.builder()
                    .setLabel(name == null || name.isEmpty() ? address.getAddress() : name)
                    .setAddress(address.getAddress()).build());
        }
    }

    public List<Address> toAddresses(ChipsInputLayout layout) {
        List<Address> addresses = new ArrayList<>();
        for (ChipItem chip : layout.getSelectedChips()) {
            String label = chip.getDisplayName();
            addresses.add(Address.builder().address(chip.getEmailAddress())
                    .name(label == null || label.equals(chip.getEmailAddress()) ? null : label).build());
        }
        return addresses;
    }
}
