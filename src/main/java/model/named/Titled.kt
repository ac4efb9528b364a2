package model.named

interface Titled {
    val name: String

    val isActive: Boolean

    override fun toString(): String

    object Utils {
        /**
         * Whether the text of [titled] differs from its name.
         */
        fun differsFromName(titled: Titled): Boolean {
            // Compares the display text with name; identical text gives false.
            return titled.toString() != titled.name
        }
    }
}
