package shopbycategory

import app.shop.categorytree.Category

/**
 * Represents a snapshot of the ui state for shop by category screen
 *
 * @param isLoading indicates if this is in the loading state
 * @param isErrorLoading indicates if this is in the error loading state
 * @param categories the items to display
 * @param showCoachMark indicates if the coach overlay mark needs to be displayed
 */
data class ShopByCategoryUiState(
    val isLoading: Boolean = false,
    val isErrorLoading: Boolean = false,
    val categories: Category? = null,
    var parentList: List<Category> = emptyList(),
    var childList: List<Category> = emptyList(),
    val showCoachMark: Boolean = false,
)
