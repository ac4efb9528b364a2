/*
 * Turns a LogRecord into one text line of timestamp, tag and message, followed by the throwable
 * and its stack trace when the record has one.
 */
package app.log

import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils
import app.date.DateFactory
import app.logging.MockableLog
import java.util.logging.Formatter
import java.util.logging.LogRecord

class LogFormatter(
    private val dateFactory: DateFactory,
    private val dateUtils: DateUtils,
    private val mockableLog: MockableLog
) : Formatter() {

    override fun format(record: LogRecord): String {

        val throwable = record.thrown
        val logTag = record.loggerName
        val message = record.message
        // The timestamp is taken from dateFactory at the moment of formatting, not from the
        // record's own time.
        val millis = dateFactory.now()
        val formattedDate = dateUtils.formatTimestamp(java.util.Date(millis))
        // For example: "<date> : Sync : failed : java.io.IOException", followed by the stack trace
        // on the next lines.
        return if (throwable != null) {
            java.lang.String.format(
                "%s : %s : %s : %s\n%s\n", formattedDate, logTag, message, throwable, mockableLog.stackTraceOf(
                    throwable
                )
            )
        } else {
            java.lang.String.format("%s : %s : %s\n", formattedDate, logTag, message)
        }
    }
}
