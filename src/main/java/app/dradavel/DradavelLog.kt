package app.dradavel

/**
 * The log tag the message-body web view clients and the inline resource loader write under.
 */
object DradavelLog {
    const val TAG = "Dradavel"
}
