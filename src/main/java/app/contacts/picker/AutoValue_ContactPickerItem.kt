/*
 * Holds a contact's name and email as an immutable value, with a builder that sets the two fields
 * one call at a time and checks both before creating the value. Because this is a data class,
 * equals, hashCode and toString are generated over name and email.
 */
package app.contacts.picker

/** The value class of ContactPickerItem with its builder, written by hand in AutoValue's shape. */
internal data class AutoValue_ContactPickerItem(private val name: String, private val email: String) : ContactPickerItem() {
    override fun name(): String = name

    override fun email(): String = email

    class Builder : ContactPickerItem.Builder {
        private var name: String? = null
        private var email: String? = null

        override fun name(name: String) = apply { this.name = name }

        override fun email(email: String) = apply { this.email = email }

        override fun build(): ContactPickerItem {
            // name is checked before email, so when both are unset the exception names only name.
            val itemName = name ?: throw IllegalStateException("Missing required properties: name")
            val itemEmail = email ?: throw IllegalStateException("Missing required properties: email")
            return AutoValue_ContactPickerItem(itemName, itemEmail)
        }
    }
}
