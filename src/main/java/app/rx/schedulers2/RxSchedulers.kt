/*
 * Lazily created shared SchedulerProvider that maps ui to the Android main thread and computation
 * and io to RxJava's shared pools; the private constructor leaves getInstance as the only way to
 * obtain it.
 */
package app.rx.schedulers2

import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class RxSchedulers private constructor() : SchedulerProvider {

    companion object {
        /**
         * Assigned only inside the synchronized block of getInstance; the private setter keeps
         * other code from replacing it.
         */
        private var instance: RxSchedulers? = null
            private set

        fun getInstance(): RxSchedulers {
            // Double-checked: only lock while the shared instance is still missing
            instance?.let { return it }
            return synchronized(this) {
                instance ?: RxSchedulers().also { instance = it }
            }
        }
    }

    override fun ui(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }
}
