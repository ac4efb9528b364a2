/*
 * Builds path strings for message attachments under the app's private files directory and never
 * touches the disk. Each attachment id gets a directory with an original and a content
 * subdirectory. Inline resources go under a separate inline root, keyed by id and by a hash of
 * their URL.
 */
package app.messaging

import android.app.Application
import java.io.File
import java.util.Objects

class AttachmentPaths(application: Application) : StringLookup {
    private val mAttachmentRoot: String = String.format("%s/%s", application.filesDir.absolutePath, "attachments")
    private val mInlineRoot: String = String.format("%s/%s", mAttachmentRoot, "inline")

    override fun getAttachmentDir(id: Long): String {
        return String.format("%s/%s", mAttachmentRoot, id)
    }

    override fun getContentFilePath(id: Long, fileName: String?): String {
        return String.format("%s/%s", getContentPath(id), fileNameOf(fileName))
    }

    override fun getContentPath(id: Long): String {
        return String.format("%s/%s", getAttachmentDir(id), "content")
    }

    override fun getFilePath(id: Long, fileName: String?): String {
        return String.format("%s/%s", getOriginalPath(id), fileNameOf(fileName))
    }

    override fun getInlinePath(id: Long): String {
        return String.format("%s/%s", mInlineRoot, id)
    }

    override fun getOriginalPath(id: Long): String {
        return String.format("%s/%s", getAttachmentDir(id), "original")
    }

    override fun getUrlPath(id: Long, url: String): String {
        // Objects.hash with one argument yields 31 plus url.hashCode(), so the last segment is a
        // decimal int that may be negative.
        return String.format("%s/%s", getInlinePath(id), Objects.hash(url))
    }

    private fun fileNameOf(fileName: String?): String {
        // File.name keeps only the last path segment, so "docs/b.pdf" gives "b.pdf"; null, empty,
        // "." and ".." all become "file".
        val name = if (fileName == null) "" else File(fileName).name
        return if (name.isEmpty() || name == "." || name == "..") "file" else name
    }
}
