/*
 * Adapts a (Boolean) -> Unit callback so each toggle passes the stored product id and the checked
 * value to setReviewsWithImagesOnly.
 */
package com.zaldedex.mydeal.features.productreviews

internal class ToggleReviewsWithImagesAction(
    private val model: ProductReviewsViewModel,
    private val productId: String
) :
    (Boolean) -> Unit {
    fun onToggle(isChecked: Boolean) {
        model.setReviewsWithImagesOnly(productId, isChecked)
    }

    override fun invoke(isChecked: Boolean) {
        this.onToggle(isChecked)
    }
}
