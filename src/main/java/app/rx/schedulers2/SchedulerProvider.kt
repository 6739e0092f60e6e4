/*
 * Lets code obtain UI, computation and I/O schedulers through one interface instead of naming
 * concrete schedulers; RxSchedulers implements it.
 */
package app.rx.schedulers2

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun ui(): Scheduler

    fun computation(): Scheduler

    fun io(): Scheduler
}
