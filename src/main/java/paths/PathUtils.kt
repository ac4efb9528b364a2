package paths

import android.net.Uri

/** File paths from the file: URIs and plain paths the compose screen keeps for attachments. */
object PathUtils {
    @JvmStatic
    fun toFilePath(uriOrPath: String?): String {
        if (uriOrPath == null) return ""
        return if (uriOrPath.startsWith("file:")) Uri.parse(uriOrPath).path ?: "" else uriOrPath
    }
}
