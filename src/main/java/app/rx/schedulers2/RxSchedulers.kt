package app.rx.schedulers2

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Private constructor, so the only instance is the shared one from getInstance. Each method
 * returns the matching AndroidSchedulers or Schedulers scheduler.
 */
class RxSchedulers private constructor() : SchedulerProvider2 {

    companion object {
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

    override fun mainThread2(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun computation2(): Scheduler {
        return Schedulers.computation()
    }

    override fun io2(): Scheduler {
        return Schedulers.io()
    }
}
