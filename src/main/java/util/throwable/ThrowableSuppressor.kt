/*
 * Adds a suppressed exception through Throwable's addSuppressed method, which is found by
 * reflection, and supplies the default random source. Both methods are open for subclasses to
 * replace.
 */
package util.throwable

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the call is skipped and the cause is left unchanged.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getRandom(): Random = Random.Default

    // Throwable's suppression methods, looked up by reflection
    private object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // The lookup runs once, on first use of this object. It matches addSuppressed by name
            // and a single Throwable parameter.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = throwableMethods.find { it.name == "getSuppressed" }
        }
    }
}
