package com.raltetia.core.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Events go in through [setEvent] and are handled in order by [handleEvents]; the view reads
 * [viewState] and collects one-off [effect]s.
 */
abstract class BaseViewModel<Event, State, Effect> : ViewModel() {
    private val _viewState = MutableStateFlow<UiResult<State>>(UiResult.Loading)
    val viewState: StateFlow<UiResult<State>> = _viewState.asStateFlow()

    private val events = Channel<Event>(Channel.UNLIMITED)
    private val effects = Channel<Effect>(Channel.BUFFERED)
    val effect: Flow<Effect> = effects.receiveAsFlow()

    // A failure in safeLaunch ends in the Error state.
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
        _viewState.value = UiResult.Error(throwable)
    }

    init {
        viewModelScope.launch {
            for (event in events) handleEvents(event)
        }
    }

    abstract suspend fun handleEvents(event: Event)

    fun setEvent(event: Event) {
        events.trySend(event)
    }

    fun setSuccessState(state: State) {
        _viewState.value = UiResult.Success(state)
    }

    fun setEffect(builder: () -> Effect) {
        viewModelScope.launch { effects.send(builder()) }
    }

    fun safeLaunch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(errorHandler, block = block)

    /** Like [safeLaunch], but a failure is only logged and the state is left as it is. */
    fun safeLaunchWithCatch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

    suspend fun <T> call(
        result: Result<T>,
        onSuccess: suspend (T) -> Unit,
        onFailure: suspend (Throwable) -> Unit,
    ) {
        result.fold({ onSuccess(it) }, { onFailure(it) })
    }
}
