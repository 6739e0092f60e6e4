package com.raltetia.roktux.viewmodel.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The layout's view models: intents go in through [setEvent] and are handled in order by
 * [handleEvents]; the view reads [viewState] and collects one-off [effect]s.
 */
abstract class BaseViewModel<Event, State, Effect> : ViewModel() {
    private val _viewState = MutableStateFlow<LoadResult<State>>(LoadResult.Loading)
    val viewState: StateFlow<LoadResult<State>> = _viewState.asStateFlow()

    private val events = Channel<Event>(Channel.UNLIMITED)
    private val effects = Channel<Effect>(Channel.BUFFERED)
    val effect: Flow<Effect> = effects.receiveAsFlow()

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
        _viewState.value = LoadResult.Success(state)
    }

    /** Changes a loaded state; before the first success there is nothing to change. */
    fun updateState(transform: (State) -> State) {
        val current = _viewState.value
        if (current is LoadResult.Success) _viewState.value = LoadResult.Success(transform(current.value))
    }

    fun setEffect(builder: () -> Effect) {
        viewModelScope.launch { effects.send(builder()) }
    }
}
