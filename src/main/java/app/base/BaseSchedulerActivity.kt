/*
 * Base activity that holds a scheduler provider and a disposable container. It calls the onSetup
 * hook once, right after super.onCreate.
 */
package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.rx.schedulers2.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

abstract class BaseSchedulerActivity : AppCompatActivity() {

    lateinit var scheduler: SchedulerProvider
    protected val disposables: CompositeDisposable = CompositeDisposable()
    protected open fun onSetup() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onSetup()
    }
}
