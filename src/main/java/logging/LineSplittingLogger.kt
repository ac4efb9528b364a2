/*
 * Logs each line of a message separately at the finer level, under a fixed tag.
 */
package logging

import app.log.LogDispatcher
import com.minonia.dradavel.MessageListener

class LineSplittingLogger(private val log: LogDispatcher) : MessageListener {

    override fun onMessage(message: String) {
        message
                .split("\n".toRegex())
                .dropLastWhile { it.isEmpty() }
                .forEach { line ->
                    log.logFiner("LoggerImpl", line)
                }
    }
}
