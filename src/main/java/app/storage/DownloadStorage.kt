package app.storage

import android.os.Environment

import java.io.File

class DownloadStorage {

    val directoryName: String = Environment.DIRECTORY_DOWNLOADS

    /**
     * Get a top-level public external storage directory for placing files
     * of a particular type.
     */
    fun getPublicDirectory(type: String): File {
        // The returned directory may not exist yet, and this call does not create it.
        return Environment
                .getExternalStoragePublicDirectory(type)
    }
}
