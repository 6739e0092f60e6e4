/*
 * Holds a loading flag and an optional list of postal suburb suggestions, which defaults to null.
 */
package location

import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion

data class UpdateLocationUiState(
    val isLoading: Boolean = false,
    val suggestionList: List<PostalSuburbSuggestion>? = null,
)
