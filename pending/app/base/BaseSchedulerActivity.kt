package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.rx.schedulers.SchedulerProvider

abstract class BaseSchedulerActivity : AppCompatActivity() {

    lateinit var scheduler: SchedulerProvider
    protected val disposables: vg.a_2 = vg.a_2()
    protected open fun onSetup() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; scheduler must already be assigned if onSetup reads it.
        onSetup()
    }
}
