package app.uri

import android.net.Uri

import java.io.File

/**
 * fromFile gives a file-scheme Uri; parseUri passes the string to Uri.parse unchanged.
 */
class UriFactory {
    fun fromFile(file: File): Uri = Uri.fromFile(file)

    fun parseUri(uriString: String): Uri = Uri.parse(uriString)
}
