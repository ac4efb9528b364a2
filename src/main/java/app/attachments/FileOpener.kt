/*
 * Opens a local file in another app by wrapping it in a FileProvider content URI and starting a
 * view intent from the application context.
 */
package app.attachments

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class FileOpener constructor(private val application: Application) {

    fun getFileUri(filePath: String, applicationId: String): Uri {
        val file = File(filePath)
        // The authority is applicationId plus ".provider", and it must match the provider declared
        // for the app.
        return FileProvider.getUriForFile(
            this.application,
            applicationId + ".provider",
            file
        )
    }

    fun openFile(filePath: String, mimeType: String?, applicationId: String): Boolean {
        val uri = getFileUri(filePath, applicationId)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        // NEW_TASK is needed because the activity is started from an Application context, not from
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (intent.resolveActivity(this.application.packageManager) != null) {
            this.application.startActivity(intent)
            return true
        } else {
            // No app can view the file
            return false
        }
    }
}
