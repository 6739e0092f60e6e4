/*
 * Provides a base view model that loads its data once per instance and disposes its Rx
 * subscriptions when cleared.
 */
package com.zaldedex.module.common.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import app.rx.schedulers2.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
  open val disposables: CompositeDisposable by lazy { CompositeDisposable() }

  private var firstLoad = true

  @Inject
  lateinit var schedulers: SchedulerProvider

  /**
   * The firstLoad flag lets loadData run only on the first call, so repeat calls from a recreated
   * view that reuses this instance do nothing, and their args are ignored.
   */
  open fun initialize(args: Bundle?) {
    if (firstLoad) {
      loadData(args)
      firstLoad = false
    }
  }

  override fun onCleared() {
    super.onCleared()

    disposables.dispose()
  }

  abstract fun loadData(args: Bundle? = null)
}
