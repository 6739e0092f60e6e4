/*
 * Loads the shop's category list and exposes it to the UI as a loading, success or error state.
 * The request runs on the io scheduler and reports on the ui scheduler. The ViewModel holds the
 * result in private mutable LiveData and exposes it read-only through categories. Category taps
 * are sent to the event tracker only and do not change the loaded state.
 */
package com.zaldedex.mydeal.features.category

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import category.Category
import com.zaldedex.module.common.UiState
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import events.TrackingEvent.CategoryClickedEvent
import io.reactivex.rxkotlin.subscribeBy
import shop.ShopRepository
import tracking.EventTracker
import java.util.Locale

class CategoryViewModel(
    private val shopRepository: ShopRepository,
    private val eventTracker: EventTracker,
    authRepository: AuthRepository,
) : BaseAuthViewModel(authRepository) {

    /**
     * Only this ViewModel writes the state; observers see it through categories.
     */
    private val categoriesState = MutableLiveData<UiState<List<Category>>>()
    val categories: LiveData<UiState<List<Category>>>
        get() = categoriesState

    override fun onUiCreated(bundle: Bundle?) {}

    fun getShopByCategories() {
        // Loading is set when the subscription starts. A failure goes to handleError with a setter
        // for the Error state and a retry lambda that calls this whole method again.
        val disposable = shopRepository.getShopByCategories()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { categoriesState.value = UiState.Loading }
            .subscribeBy(
                onError = { throwable ->
                    handleError(
                        throwable,
                        { categoriesState.value = UiState.Error(throwable) },
                        { getShopByCategories() },
                    )
                },
                onSuccess = { categories ->
                    categoriesState.value = UiState.Success(categories)
                },
            )
        // Stored in the inherited disposables collection rather than discarded.
        disposables.add(disposable)
    }

    fun onCategoryClicked(category: Category) {
        // The name is lowercased with the device's default locale, so the tracked value can differ
        // between locales; the slug is sent unchanged as the id.
        eventTracker.track(
            CategoryClickedEvent(
                categoryName = category.name.lowercase(Locale.getDefault()),
                categoryId = category.slug
            )
        )
    }
}
