/*
 * Keeps a separate ViewModelStore for each composable key inside one ViewModel, so view models can
 * belong to a single composable instead of the whole screen. acquireViewModelStoreOwner creates or
 * reuses an entry, and markPresent and markAbsent feed that entry's presence flow. An absent entry
 * is removed, and its store cleared, once its lifecycle is resumed. Each entry runs its coroutines
 * on its own job, which removal cancels.
 */
package com.raltetia.roktux.viewmodel.composablescoped

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.eventFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update

internal class ComposableScopedViewModelStoreOwnerHolder : ViewModel() {

    @OptIn(ExperimentalCoroutinesApi::class)
    inner class ComposableScopedViewModelStoreOwner(
        private val composableKey: String,
        private var key: Any?,
        initialLifecycle: Lifecycle,
    ) {

        /**
         * Holds this composable's view models; it is cleared when the key changes and when the
         * entry is removed.
         */
        private val storeOwner: ViewModelStoreOwner = ComposableStoreOwner()
        /**
         * Cancelling this job in clear stops both collectors started in init and any pending
         * presence emits.
         */
        private val job: CompletableJob = SupervisorJob()
        private var scope: CoroutineScope = viewModelScope + job
        /**
         * Becomes null after the current lifecycle reports ON_DESTROY, until update supplies a new
         * one.
         */
        private val lifecycleFlow: MutableStateFlow<Lifecycle?> = MutableStateFlow(initialLifecycle)
        /**
         * Only the latest value matters because the collector uses collectLatest, so a new
         * presence value cancels a pending wait for ON_RESUME.
         */
        private val presentFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

        init {
            scope.launch {
                lifecycleFlow
                    .flatMapLatest { it?.eventFlow ?: emptyFlow() }
                    .collectLatest {
                        // Setting the lifecycle to null makes flatMapLatest switch to an empty
                        // flow, and any later absence is then ignored instead of removing the
                        // owner.
                        if (it == Lifecycle.Event.ON_DESTROY) {
                            lifecycleFlow.update { null }
                        }
                    }
            }
            scope.launch {
                presentFlow.collectLatest { isPresent ->
                    if (isPresent) {
                        return@collectLatest
                    }
                    val lifecycle = lifecycleFlow.value
                    if (lifecycle == null) {
                        return@collectLatest
                    }
                    // When resumed, removal happens at once; otherwise it waits. For example,
                    // absent and then present before the next ON_RESUME keeps the entry and its
                    // view models.
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        removeOwner(composableKey)
                        return@collectLatest
                    }
                    // Wait until the lifecycle resumes before removing the absent composable's owner
                    val event = lifecycleFlow
                        .flatMapLatest { it?.eventFlow ?: emptyFlow() }
                        .firstOrNull {
                            it == Lifecycle.Event.ON_RESUME
                        }
                        ?: return@collectLatest
                    removeOwner(composableKey)
                }
            }
        }

        val viewModelStoreOwner: ViewModelStoreOwner
            get() = storeOwner

        fun clear() {
            job.cancel()
            storeOwner.viewModelStore.clear()
        }

        fun setComposablePresent(present: Boolean) {
            scope.launch {
                presentFlow.emit(present)
            }
        }

        /**
         * Reusing a composable key with a different key value starts with a fresh store. The
         * lifecycle is replaced every time, which also restores it after ON_DESTROY set it to
         * null.
         */
        fun update(key: Any?, lifecycle: Lifecycle) {
            if (key != this.key) {
                this.key = key
                storeOwner.viewModelStore.clear()
            }
            lifecycleFlow.update { lifecycle }
        }
    }

    internal class ComposableStoreOwner : ViewModelStoreOwner {
        private val store = ViewModelStore()

        override val viewModelStore: ViewModelStore
            get() = store
    }

    /**
     * Replaced, never mutated, on each add or removal, so onCleared can walk the old key set while
     * entries are removed.
     */
    private var owners: Map<String, ComposableScopedViewModelStoreOwner> = mapOf()

    /**
     * Unknown keys are ignored, so removing the same key twice does nothing the second time.
     */
    private fun removeOwner(composableKey: String) {
        owners[composableKey]?.apply {
            clear()
            owners = owners.minus(composableKey)
        }
    }

    /**
     * Reuses the entry for composableKey and refreshes its key and lifecycle; otherwise it creates
     * and registers a new entry.
     */
    fun acquireViewModelStoreOwner(
        composableKey: String,
        key: Any?,
        lifecycle: Lifecycle,
    ): ViewModelStoreOwner {
        val owner = owners[composableKey]
        if (owner != null) {
            owner.update(key, lifecycle)
            return owner.viewModelStoreOwner
        }
        val owner2 = ComposableScopedViewModelStoreOwner(composableKey, key, lifecycle)
        owners = owners + (composableKey to owner2)
        return owner2.viewModelStoreOwner
    }

    /**
     * Keys with no entry are ignored, and the flag is emitted asynchronously on the entry's scope.
     */
    fun markPresent(composableKey: String) {
        val owner = owners[composableKey] ?: return
        owner.setComposablePresent(true)
    }

    fun markAbsent(composableKey: String) {
        val owner = owners[composableKey] ?: return
        owner.setComposablePresent(false)
    }

    /**
     * Clears every entry's store and cancels its job before the holder itself is cleared.
     */
    override fun onCleared() {
        for (composableKey in owners.keys) {
            removeOwner(composableKey)
        }
        super.onCleared()
    }
}
