/*
 * Holds one recipient as a final name and address plus flags, with an address list that can still
 * be set after building. Outside this package, items come from the two builders, which differ in
 * nothing but the manual flag. favorite starts false unless set. Equality and hashing use only the
 * name and address, so a typed item and a suggestion with the same pair are equal.
 */
package chips;

import java.util.List;
import java.util.Objects;

/**
 * One recipient in a chips field: a label and an address. Contact suggestions also say whether
 * the contact is a favourite and, for favourites, carry its addresses. An item built with
 * {@link #builder()} is text the user typed (manual); {@link #newBuilder()} makes a suggestion.
 */
public class ChipItem {
    private final String displayName;
    private final String emailAddress;
    private final Boolean favorite;
    private final Boolean manual;
    /**
     * Not final and never set by the builder: it stays null until setEmails is called.
     */
    private List<String> emails;

    ChipItem(String displayName, String emailAddress, Boolean favorite, Boolean manual) {
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.favorite = favorite;
        this.manual = manual;
    }

    public static Builder newBuilder() {
        return new Builder(false);
    }

    public static Builder builder() {
        return new Builder(true);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmail() {
        return emailAddress;
    }

    /**
     * Returns a Boolean, not boolean: a builder given setFavorite(null) yields null here, so
     * unboxing the result directly can throw.
     */
    public Boolean isFavorite() {
        return favorite;
    }

    public Boolean isManual() {
        return manual;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. The flags and the emails list are ignored, so two items
        // with the same name and address are equal even if only one is a favourite or manual.
        if (!(o instanceof ChipItem)) {
            return false;
        }
        ChipItem other = (ChipItem) o;
        return Objects.equals(displayName, other.displayName) && Objects.equals(emailAddress, other.emailAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, emailAddress);
    }

    /** The text a chip and the suggestion list show. */
    @Override
    public String toString() {
        // A name that is null or equal to the address shows the address alone, so it is not
        // repeated; otherwise the text is name <address>. A null address prints as null through
        // String.valueOf.
        return displayName == null || displayName.equals(emailAddress)
                ? String.valueOf(emailAddress) : displayName + " <" + emailAddress + ">";
    }

    public static final class Builder {
        private final boolean manual;
        private String displayName;
        private String emailAddress;
        private Boolean favorite = false;

        Builder(boolean manual) {
            this.manual = manual;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setLabel(String label) {
            return setDisplayName(label);
        }

        public Builder setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        public Builder setAddress(String address) {
            return setEmailAddress(address);
        }

        public Builder setFavorite(Boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        public ChipItem build() {
            return new ChipItem(displayName, emailAddress, favorite, manual);
        }
    }
}
