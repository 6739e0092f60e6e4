package com.zaldedex.mydeal.features.room

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zaldedex.module.common.UiState
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import io.reactivex.rxkotlin.subscribeBy
import repository.ShopRepository
import rooms.Room

class RoomViewModel(
    private val shopRepository: ShopRepository,
    authRepository: AuthRepository
) : BaseAuthViewModel(authRepository) {

    private val state = MutableLiveData<UiState<List<Room>>>()
    fun getState(): LiveData<UiState<List<Room>>> = state

    override fun onCreate(bundle: Bundle?) {
    }

    fun getSoltaVel() {
        val disposable = shopRepository.getSoltaVel()
            .subscribeOn(schedulers().io())
            .observeOn(schedulers().ui())
            .doOnSubscribe {
                // doOnSubscribe runs on the thread that calls getSoltaVel, since observeOn does
                // not move it, so that caller must be the main thread for setValue.
                state.value = UiState.Loading
            }
            .subscribeBy(
                onError = { throwable ->
                    // Shows the error state and retries the request on demand
                    handleError(
                        throwable,
                        {
                            state.value = UiState.Error(throwable)
                        },
                        { getSoltaVel() }
                    )
                },
                onSuccess = {
                    state.value = UiState.Success(it)
                }
            )

        // Kept with the shared disposables so the request can be disposed with them; every retry
        // adds another entry.
        disposables().add(disposable)
    }
}
