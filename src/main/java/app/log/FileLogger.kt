/*
 * Provides an anonymous java.util.logging Logger that writes only while a file handler is
 * attached. startFileLogging builds the handler through the injected factory, and stopFileLogging
 * closes and detaches it. Files rotate inside a log folder under the app's files directory; their
 * count comes from a resource and their total size from the config. Construction also fills
 * EncryptedFileHandler's static dependencies, so it must happen before the first handler is made.
 */
package app.log

import android.content.Context
import app.concurrency.ResourceIds
import fileio.FileFactory
import app.fileutils.FileUtils
import javax.inject.Provider
import app.repository.ConfigRepository
import java.io.File
import java.util.logging.FileHandler
import java.util.logging.Level
import java.util.logging.Logger

class FileLogger(
    context: Context,
    encryptedFileHandlerDependencies: EncryptedFileHandlerDependencies,
    private val fileFactory: FileFactory,
    private val logcatFormatter: LogFormatter,
    private val configRepositoryProvider: Provider<ConfigRepository>,
    private val encryptedFileHandlerFactory: ConnectionFactory
) : Logger(null, null) {
    private val logDirectory: String =
        context.filesDir.absolutePath + "/log"
    private var fileHandler: FileHandler? = null
    private val fileCountLimit: Int =
        context.resources.getInteger(ResourceIds.log_file_count)
    /**
     * FileHandler replaces %g with the generation number, giving log0.txt, log1.txt and so on, up
     * to the file count.
     */
    private val logPattern: String = "$logDirectory/log%g.txt"

    init {
        super.setLevel(Level.ALL)
        EncryptedFileHandler.dependencies = encryptedFileHandlerDependencies
    }

    private fun createLogDirectory() {
        val logDirectory = getLogDirectory()
        if (!logDirectory.exists()) {
            // mkdir creates only the last folder, so the files directory must already exist.
            if (!logDirectory.mkdir()) {
                throw IllegalStateException("Unable to create directory ${this.logDirectory}")
            }
        } else if (!logDirectory.isDirectory) {
            throw IllegalStateException("${this.logDirectory} is not a directory")
        }
    }

    private fun getLogDirectory(): File {
        return fileFactory.create(logDirectory)
    }

    fun hasLogFiles(): Boolean {
        val logDirectory = getLogDirectory()
        return logDirectory.exists() && FileUtils.hasFiles(logDirectory)
    }

    fun listLogFiles(): Array<File>? {
        return getLogDirectory().listFiles()
    }

    fun isLogging(): Boolean {
        return fileHandler != null
    }

    fun hasNonEmptyLogFiles(): Boolean {
        val logDir = getLogDirectory()
        if (logDir.exists()) {
            val logFiles = logDir.listFiles()
            if (logFiles != null && logFiles.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    fun startFileLogging() {
        val prevFileHandler = fileHandler
        if (prevFileHandler != null) {
            throw IllegalStateException("Already logging to file")
        }
        createLogDirectory()
        // The configured score is the total size, split evenly across the files: a score of
        // 1,000,000 with 5 files gives a limit of 200,000 bytes per file. A missing config or
        // score throws IllegalStateException. Because append is false, earlier files are
        // overwritten on each start.
        val maxLogSize = checkNotNull(configRepositoryProvider.get().getConfig()?.score).toDouble()
        val fileHandler = encryptedFileHandlerFactory.create(
            logPattern,
            (maxLogSize / fileCountLimit).toInt(),
            fileCountLimit,
            false
        )
        fileHandler.formatter = logcatFormatter
        addHandler(fileHandler)
        this.fileHandler = fileHandler
    }

    fun stopFileLogging() {
        val fileHandler = this.fileHandler
        checkNotNull(fileHandler) {
            "Not logging to file"
        }
        fileHandler.close()
        if (handlers.contains(fileHandler)) {
            removeHandler(fileHandler)
        }
        this@FileLogger.fileHandler = null
    }

    /**
     * The level is ignored: every record is accepted while a handler is attached, and all are
     * dropped otherwise.
     */
    override fun isLoggable(level: Level): Boolean {
        return fileHandler != null
    }
}
