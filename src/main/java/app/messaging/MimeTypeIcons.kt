/*
 * Maps a MIME type to a drawable icon resource id. The table filled in init holds exact types plus
 * three wildcard keys. resolveIndex first asks MediaFile whether the type is image, video or
 * audio; if so it looks up the matching wildcard key, otherwise the type string unchanged. A null
 * type or any miss gives DrawableRes.GENERIC.
 */
package app.messaging

import app.concurrency.DrawableRes
import media.MediaFile

class MimeTypeIcons(private val mediaFile: MediaFile) : NameIndexResolver {
    /**
     * Filled once in init and only read afterwards; keys match by exact string equality, so case
     * or added parameters make a lookup miss.
     */
    private val iconResIdByMimeType = mutableMapOf<String, Int>()

    override fun resolveIndex(mimeType: String?): Int {
        var iconRes: Int? = null
        var mimeTypeString: String? = mimeType
        if (mimeType != null) {
            val mediaType = mediaFile.typeOf(mimeType)
            // Image is checked before video, and video before audio, and the first match wins. The
            // exact audio entries, and the generic entry for image/vnd.adobe.photoshop, are
            // therefore reached only for types MediaFile does not class as audio or image.
            if (mediaFile.isImage(mediaType)) {
                mimeTypeString = "image/*"
            } else if (mediaFile.isVideo(mediaType)) {
                mimeTypeString = "video/*"
            } else if (mediaFile.isAudio(mediaType)) {
                mimeTypeString = "audio/*"
            }

            iconRes = iconResIdByMimeType[mimeTypeString]
        }

        // A miss also returns GENERIC, so the table entries mapped to GENERIC give the same result
        // as having no entry at all.
        return iconRes ?: DrawableRes.GENERIC
    }

    /**
     * Property initializers and init blocks run in textual order; the map is declared above this
     * block, which is why it already exists here.
     */
    init {
        val powerpointResource = DrawableRes.POWERPOINT
        val genericResource = DrawableRes.GENERIC
        val audioResource = DrawableRes.AUDIO
        val videoResource = DrawableRes.VIDEO
        this.iconResIdByMimeType["text/plain"] = DrawableRes.TEXT
        this.iconResIdByMimeType["text/html"] = DrawableRes.HTML
        this.iconResIdByMimeType["application/pdf"] = DrawableRes.PDF
        this.iconResIdByMimeType["application/msword"] = DrawableRes.WORD
        this.iconResIdByMimeType["application/dot"] = DrawableRes.DOT
        this.iconResIdByMimeType["application/vnd.ms-excel"] = DrawableRes.EXCEL
        // Both PowerPoint types share powerpointResource, while the OOXML presentation type gets
        // POWERPOINT_OPEN.
        this.iconResIdByMimeType["application/mspowerpoint"] = powerpointResource
        this.iconResIdByMimeType["text/csv"] = DrawableRes.CSV
        this.iconResIdByMimeType["application/zip"] = DrawableRes.ZIP
        this.iconResIdByMimeType["text/calendar"] = DrawableRes.CALENDAR
        this.iconResIdByMimeType["message/rfc822"] = DrawableRes.EMAIL
        this.iconResIdByMimeType["text/x-vcard"] = genericResource
        this.iconResIdByMimeType["audio/flac"] = audioResource
        this.iconResIdByMimeType["audio/mpeg"] = audioResource
        this.iconResIdByMimeType["audio/mp4"] = audioResource
        this.iconResIdByMimeType["audio/x-wav"] = audioResource
        this.iconResIdByMimeType["audio/amr"] = audioResource
        this.iconResIdByMimeType["audio/amr-wb"] = audioResource
        this.iconResIdByMimeType["audio/x-ms-wma"] = audioResource
        this.iconResIdByMimeType["audio/ogg"] = audioResource
        this.iconResIdByMimeType["application/ogg"] = audioResource
        this.iconResIdByMimeType["audio/aac"] = audioResource
        this.iconResIdByMimeType["audio/aac-adts"] = audioResource
        this.iconResIdByMimeType["audio/x-matroska"] = audioResource
        this.iconResIdByMimeType["audio/midi"] = audioResource
        this.iconResIdByMimeType["audio/sp-midi"] = audioResource
        this.iconResIdByMimeType["audio/imelody"] = audioResource
        this.iconResIdByMimeType["audio/x-mpegurl"] = audioResource
        this.iconResIdByMimeType["application/x-mpegurl"] = audioResource
        this.iconResIdByMimeType["audio/x-scpls"] = audioResource
        this.iconResIdByMimeType["application/vnd.ms-wpl"] = genericResource
        this.iconResIdByMimeType["application/vnd.apple.mpegurl"] = genericResource
        this.iconResIdByMimeType["application/x-android-drm-fl"] = genericResource
        this.iconResIdByMimeType["application/postscript"] = genericResource
        this.iconResIdByMimeType["application/vnd.dvb.ait"] = genericResource
        this.iconResIdByMimeType["image/vnd.adobe.photoshop"] = genericResource
        this.iconResIdByMimeType["application/x-shockwave-flash"] = videoResource
        this.iconResIdByMimeType["application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"] = DrawableRes.EXCEL_OPEN
        this.iconResIdByMimeType["application/vnd.openxmlformats-officedocument.presentationml.presentation"] = DrawableRes.POWERPOINT_OPEN
        this.iconResIdByMimeType["application/vnd.ms-powerpoint"] = powerpointResource
        this.iconResIdByMimeType["application/vnd.openxmlformats-officedocument.wordprocessingml.document"] = DrawableRes.WORD_OPEN
        this.iconResIdByMimeType["text/x-java"] = genericResource
        this.iconResIdByMimeType["application/x-javascript"] = genericResource
        this.iconResIdByMimeType["text/xml"] = genericResource
        // These three keys are the ones resolveIndex substitutes for types MediaFile classes as
        // image, video or audio.
        this.iconResIdByMimeType["image/*"] = DrawableRes.IMAGE
        this.iconResIdByMimeType["video/*"] = videoResource
        this.iconResIdByMimeType["audio/*"] = audioResource
    }
}
