package calendar.invite

/**
 * Told the outcome of a calendar-invite answer, with the text to show for it.
 */
interface StatusCallback {
    fun showStatus(success: Boolean, message: String)
}
