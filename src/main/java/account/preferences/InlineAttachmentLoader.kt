/*
 * Serves message resources from a per-message cache on disk, and downloads each file the first
 * time it is requested. Both public loaders strip the session query parameters from the URL and
 * reject any target path outside the message's inline folder. They then make sure that folder
 * exists, download through the resource service under the account's user name when the file is
 * missing, and open the cached file. saveDownload writes the download for both loaders, and any
 * exception ends in a log entry and a null result.
 */
package account.preferences

import app.dradavel.DradavelLog.TAG
import app.log.LogDispatcher
import app.messaging.StringLookup
import app.repository.AuthenticationRepository
import com.minonia.dradavel.model.DownloadResponse
import com.minonia.dradavel.service.ResourceService
import filecopy.FileCopier
import fileio.FileFactory
import files.FileInputStreamFactory
import files.FileOutputStreamFactory
import java.io.InputStream
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Every path comes from attachmentPathResolver and every file object from fileFactory, so the
 * directory layout is decided by those collaborators.
 */
class InlineAttachmentLoader(
    private val resourceService: ResourceService,
    private val log: LogDispatcher,
    private val fileFactory: FileFactory,
    private val fileOutputStreamFactory: FileOutputStreamFactory,
    private val fileInputStreamFactory: FileInputStreamFactory,
    private val attachmentPathResolver: StringLookup,
    private val ioUtils: FileCopier,
    private val authenticationRepository: AuthenticationRepository
) {

    /**
     * Existence is checked first because mkdirs returns false for a directory that is already
     * there; the result is true when the folder exists or was just created.
     */
    private fun ensureInlineFolder(messageId: Long) =
        inlineFolderExists(messageId) || createInlineFolder(messageId)

    private fun ensureMessageFolder(messageId: Long) =
        messageFolderExists(messageId) || createMessageFolder(messageId)

    private fun createInlineFolder(messageId: Long) =
        fileFactory.create(attachmentPathResolver.getInlinePath(messageId)).mkdirs()

    private fun createMessageFolder(messageId: Long) =
        fileFactory.create(attachmentPathResolver.getInlinePath(messageId)).mkdirs()

    private fun hasInlineFile(messageId: Long, fileName: String) =
        fileFactory.create(attachmentPathResolver.getUrlPath(messageId, fileName)).exists()

    private fun hasMessageFile(messageId: Long, fileName: String) =
        fileFactory.create(attachmentPathResolver.getUrlPath(messageId, fileName)).exists()

    private fun inlineFolderExists(messageId: Long) =
        fileFactory.create(attachmentPathResolver.getInlinePath(messageId)).exists()

    private fun messageFolderExists(messageId: Long) =
        fileFactory.create(attachmentPathResolver.getInlinePath(messageId)).exists()

    /**
     * Both sides are compared as canonical paths, so '..' segments and symbolic links are resolved
     * before the check. Path.startsWith matches whole name elements, so /cache/123/x is not inside
     * /cache/12. A path equal to the folder itself is rejected.
     */
    private fun isWithinFolder(folderPath: String, filePath: String): Boolean {
        val folder = fileFactory.create(folderPath).canonicalFile.toPath()
        val file = fileFactory.create(filePath).canonicalFile.toPath()
        return file != folder && file.startsWith(folder)
    }

    fun loadResource(accountId: Long, messageId: Long, url: String): InputStream? {
        try {
            // toHttpUrlOrNull yields null for a string that is not an http or https URL, and the
            // method then returns null without logging.
            val httpUrl = url.toHttpUrlOrNull() ?: return null
            // The URL without its session query parameters is both the download address and the cached file's name
            val fileName = httpUrl.newBuilder().removeAllQueryParameters("sessionId").removeAllQueryParameters("csrf").build().toString()
            // This check runs before any folder creation or download, so a rejected name never
            // reaches the disk or the network.
            if (!isWithinFolder(
                    attachmentPathResolver.getInlinePath(messageId),
                    attachmentPathResolver.getUrlPath(messageId, fileName)
                )
            ) {
                log.logSevere(TAG, "Resource path is outside the message folder: $messageId")
                return null
            }
            // An existing cached file is reused as is; only a missing one is downloaded, after its
            // folder is ensured.
            if (!hasMessageFile(messageId, fileName)) {
                if (!ensureMessageFolder(messageId)) {
                    log.logSevere(TAG, "Couldn't create inline attachment folder for message: $messageId")
                    return null
                }
                val response = resourceService.downloadFile(
                    authenticationRepository.getAuthentication(accountId).userName,
                    fileName
                )
                saveDownload(response, messageId, fileName)
            }
            // The caller receives an open stream on the cached file and must close it.
            return fileInputStreamFactory.create(attachmentPathResolver.getUrlPath(messageId, fileName))
        } catch (e: Exception) {
            // Any exception, including one raised for a null download response, is logged here and
            // the method returns null.
            log.logSevereWithThrowable(TAG, "Load resource failed: ", e)
        }
        return null
    }

    /**
     * Copies the download into the message's cached file. Both streams are closed even when the
     * copy throws, and a partly written file is removed so a later call downloads it again.
     */
    private fun saveDownload(response: DownloadResponse?, messageId: Long, fileName: String) {
        try {
            // The !! operators turn a null response or body into an exception, which gets the same
            // cleanup as a failed copy.
            response!!.inputStream!!.use { body ->
                fileOutputStreamFactory.create(attachmentPathResolver.getUrlPath(messageId, fileName)).use { fileOut ->
                    ioUtils.copyStream(body, fileOut)
                }
            }
        } catch (e: Exception) {
            fileFactory.create(attachmentPathResolver.getUrlPath(messageId, fileName)).delete()
            // Rethrowing lets the calling loader log the failure and return null.
            throw e
        }
    }

    /**
     * Unlike loadResource, the caller's fileName names the cached file, and the stripped URL
     * serves only as the download address. For example, a URL ending in
     * a.png?sessionId=1&csrf=2&w=3 is requested as a.png?w=3.
     */
    fun loadInlineResource(accountId: Long, messageId: Long, url: String, fileName: String): InputStream? {
        try {
            val httpUrl = url.toHttpUrlOrNull() ?: return null
            // The URL without its session query parameters is the download address
            val strippedUrl = httpUrl.newBuilder().removeAllQueryParameters("sessionId").removeAllQueryParameters("csrf").build().toString()
            if (!isWithinFolder(
                    attachmentPathResolver.getInlinePath(messageId),
                    attachmentPathResolver.getUrlPath(messageId, fileName)
                )
            ) {
                log.logSevere(TAG, "Inline resource path is outside the inline folder: $messageId")
                return null
            }
            if (!hasInlineFile(messageId, fileName)) {
                if (!ensureInlineFolder(messageId)) {
                    log.logSevere(TAG, "Couldn't create inline attachment folder: $messageId")
                    return null
                }
                val response = resourceService.downloadFile(
                    authenticationRepository.getAuthentication(accountId).userName,
                    strippedUrl
                )
                saveDownload(response, messageId, fileName)
            }
            return fileInputStreamFactory.create(attachmentPathResolver.getUrlPath(messageId, fileName))
        } catch (e: Exception) {
            log.logSevereWithThrowable(TAG, "Load inline resource failed: ", e)
        }
        return null
    }
}
