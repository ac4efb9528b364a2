package app.uri

import android.net.Uri

import java.io.File

/**
 * fromFile2 gives a file-scheme Uri; parseUri passes the string to Uri.parse unchanged.
 */
class UriFactory {
    fun fromFile2(file: File): Uri = Uri.fromFile(file)

    fun parseUri(uriString: String): Uri = Uri.parse(uriString)
}
