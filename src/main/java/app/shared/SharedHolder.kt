/*
 * Keeps one mutable SharedHolder reference in a static field, initially null.
 */
package app.shared

abstract class SharedHolder {
    companion object {
        /**
         * Exposes the field directly to Java, without getter or setter.
         */
        @JvmField
        var instance: SharedHolder? = null
    }
}
