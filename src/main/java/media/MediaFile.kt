package media

import android.webkit.MimeTypeMap

/**
 * The media types the app knows: each file type number with its MIME type and file extensions.
 * Audio types are 1-10, video 21-30 and images 31-37; 0 means unknown.
 */
open class MediaFile {
    /** One known media type. index() is its MIME type and category() its file type number. */
    class MediaFileEntry(val type: Int, val mimeType: String) {
        fun getFileType(): Int = type

        fun index(): String = mimeType

        fun category(): Int = type
    }

    /** The entry for a MIME type, or for the extension of a file name or path. */
    open fun findEntry(mimeTypeOrName: String?): MediaFileEntry? {
        val value = mimeTypeOrName?.lowercase() ?: return null
        return ENTRIES.firstOrNull { it.second.mimeType == value }?.second ?: getEntry(value)
    }

    open fun lookup(mimeType: String?): MediaFileEntry? = findEntry(mimeType)

    /** The entry for the extension of a file name or path. */
    open fun getEntry(path: String?): MediaFileEntry? {
        val extension = path?.substringAfterLast('.', "")?.lowercase()
        if (extension.isNullOrEmpty()) return null
        return ENTRIES.firstOrNull { it.first == extension }?.second
    }

    /** The file type number of a MIME type; 0 when unknown. */
    open fun typeOf(mimeType: String?): Int =
        ENTRIES.firstOrNull { it.second.mimeType == mimeType?.lowercase() }?.second?.type ?: 0

    /** The MIME type for a file name or path, from the media table or else the platform's table. */
    open fun getMimeType(path: String?): String? {
        getEntry(path)?.let { return it.mimeType }
        val extension = path?.substringAfterLast('.', "")?.lowercase()
        return if (extension.isNullOrEmpty()) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    open fun getMimeTypeForName(name: String?): String? = getMimeType(name)

    open fun getMediaType(fileName: String?): String? = getMimeType(fileName)

    open fun getCategory(fileName: String?): String? = getMimeType(fileName)

    /** True for image, audio and video MIME types. */
    open fun isMediaType(mimeType: String?): Boolean {
        val type = typeOf(mimeType)
        return isImage(type) || isAudio(type) || isVideo(type)
    }

    open fun isAudio(type: Int): Boolean = type in 1..10

    open fun isVideo(type: Int): Boolean = type in 21..30

    open fun isImage(type: Int): Boolean = type in 31..37

    /** GIF is the one animated image type. */
    open fun isAnimation(type: Int): Boolean = type == GIF

    /** Images can be shown in a message body; other media are attachments. */
    open fun isEmbeddable(category: Int): Boolean = isImage(category)

    open fun isSupported(type: Int): Boolean = isImage(type) || isAudio(type) || isVideo(type)

    open fun isSupported(mimeType: String?): Boolean = isSupported(typeOf(mimeType))

    /** True for content types shown inline in a message: the images. */
    open fun isInline(contentType: String?): Boolean = isImage(typeOf(contentType))

    private companion object {
        const val GIF = 32
        val ENTRIES = listOf(
            "mp3" to MediaFileEntry(1, "audio/mpeg"),
            "m4a" to MediaFileEntry(2, "audio/mp4"),
            "wav" to MediaFileEntry(3, "audio/x-wav"),
            "ogg" to MediaFileEntry(7, "audio/ogg"),
            "flac" to MediaFileEntry(10, "audio/flac"),
            "mp4" to MediaFileEntry(21, "video/mp4"),
            "3gp" to MediaFileEntry(23, "video/3gpp"),
            "webm" to MediaFileEntry(30, "video/webm"),
            "jpg" to MediaFileEntry(31, "image/jpeg"),
            "jpeg" to MediaFileEntry(31, "image/jpeg"),
            "gif" to MediaFileEntry(GIF, "image/gif"),
            "png" to MediaFileEntry(33, "image/png"),
            "bmp" to MediaFileEntry(34, "image/x-ms-bmp"),
            "wbmp" to MediaFileEntry(35, "image/vnd.wap.wbmp"),
            "webp" to MediaFileEntry(36, "image/webp"),
            "heic" to MediaFileEntry(37, "image/heif")
        )
    }
}
