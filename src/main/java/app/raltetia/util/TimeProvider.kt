package app.raltetia.util

import javax.inject.Inject

/** The clock the SDK reads; tests may pass their own. */
open class TimeProvider @Inject constructor() {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
