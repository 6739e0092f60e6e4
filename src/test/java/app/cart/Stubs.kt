package app.cart

import app.rx.schedulers2.SchedulerProvider
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy

/**
 * Test helper: an implementation of [T] that answers only the named calls (Kotlin properties by
 * their getter, e.g. getCartDetails); any other call fails, so a test shows which calls a screen
 * makes.
 */
inline fun <reified T> stub(vararg answers: Pair<String, (Array<out Any?>) -> Any?>): T {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> T::class.java.simpleName
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> byName[method.name]?.invoke(args ?: emptyArray())
                ?: if (byName.containsKey(method.name)) null else throw UnsupportedOperationException(method.name)
        }
    } as T
}

/** Runs every Rx step on the calling thread. */
object TrampolineSchedulers : SchedulerProvider {
    override fun ui() = Schedulers.trampoline()
    override fun computation() = Schedulers.trampoline()
    override fun io() = Schedulers.trampoline()
}
