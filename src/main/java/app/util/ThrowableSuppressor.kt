/*
 * Attaches a suppressed exception to a cause through Throwable.addSuppressed, which is looked up
 * by reflection once, when ReflectionCache is first used. The class also supplies a thread-local
 * random source. Both methods are open for overriding.
 */
package app.util

import app.random.ThreadLocalRandomSource
import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the safe call skips the call and nothing is attached.
        ReflectionCache.addSuppressedMethod
            ?.invoke(cause, exception)
    }

    open fun newRandom(): Random {
        return ThreadLocalRandomSource()
    }

    private object ReflectionCache {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            // Matches by name and by a single Throwable parameter, not by a direct reference.
            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.single() == Throwable::class.java
            }

            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
