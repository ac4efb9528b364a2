/*
 * Sends each message to the platform log and, while file logging is on, also to FileLogger as a
 * LogRecord, with the tag stored as the logger name. Every method that touches FileLogger is
 * synchronized on this instance, so a stop cannot happen between the isLogging check and the
 * write.
 */
package app.log

import app.logging.MockableLog
import java.util.logging.Level
import java.util.logging.LogRecord

class LogDispatcher(
    private val mockableLog: MockableLog,
    private val fileLogger: FileLogger
) {
    @Synchronized
    fun logFiner(tag: String, message: String) {
        mockableLog.finer(tag, message)
        if (fileLogger.isLogging()) {
            val logRecord = LogRecord(Level.FINER, message)
            logRecord.loggerName = tag
            fileLogger.log(logRecord)
        }
    }

    @Synchronized
    fun logSevere(tag: String, message: String) {
        mockableLog.severe(tag, message)
        if (fileLogger.isLogging()) {
            val logRecord = LogRecord(Level.SEVERE, message)
            logRecord.loggerName = tag
            fileLogger.log(logRecord)
        }
    }

    @Synchronized
    fun logSevereWithThrowable(tag: String, message: String, throwable: Throwable?) {
        mockableLog.severeWithThrowable(tag, message, throwable)
        if (fileLogger.isLogging()) {
            val logRecord = LogRecord(Level.SEVERE, message)
            logRecord.loggerName = tag
            // Attaching the throwable makes LogFormatter append its text and its stack trace.
            logRecord.thrown = throwable
            fileLogger.log(logRecord)
        }
    }

    /**
     * debug and logDebug both log at FINER; error logs at SEVERE with the throwable.
     */
    fun debug(tag: String, message: String) = logFiner(tag, message)

    fun logDebug(tag: String, message: String) = logFiner(tag, message)

    fun error(tag: String, message: String, throwable: Throwable?) = logSevereWithThrowable(tag, message, throwable)

    @Synchronized
    fun isFileLoggingEnabled(): Boolean {
        return fileLogger.isLogging()
    }

    @Synchronized
    fun startFileLogging() {
        fileLogger.startFileLogging()
    }

    @Synchronized
    fun stopFileLogging() {
        fileLogger.stopFileLogging()
    }
}
