/*
 * Turns a three-part dotted name into a resource id; for example "x.string.title" becomes
 * getIdentifier("title", "string", packageName), the first part is ignored, and any other part
 * count gives null.
 */
package app.attachments

import android.content.res.Resources

class ResourceIdResolver constructor(private val resources: Resources, private val packageName: String) {

    fun getResourceId(resourceString: String): Int? {
        // Split on dots, dropping trailing empty parts
        val parts = resourceString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return if (parts.size == 3) {
            this.resources.getIdentifier(parts[2], parts[1], packageName)
        } else {
            null
        }
    }
}
