/*
 * Wraps a value so that it is delivered only once. The first read returns it and marks it handled,
 * and every later read returns null.
 */
package account.preferences

class Event2<T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    }

    /** The same one-time read, in the property form some callers use. */
    val contentIfNotHandled: T?
        @JvmName("takeContentIfNotHandled") get() = getContentIfNotHandled()

    @Override
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val event = o as Event2<*>?
        if (hasBeenHandled != event!!.hasBeenHandled) return false
        return if (content != null) content == event.content else event.content == null
    }

    @Override
    override fun hashCode(): Int {
        var result: Int = if (hasBeenHandled) 1 else 0
        // The flag counts as 1 or 0, and the content's hash is added to 31 times that, with 0 for
        // null content.
        result = 31 * result + if (content != null) content.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "Event{" +
                "hasBeenHandled=" + hasBeenHandled +
                ", content=" + content +
                '}'
    }
}
