/*
 * Spec text with mutable expanded, visible and hasContent flags, each starting false.
 */
package app.productdetails.vo

data class ProductSpecVO(
    val content: String
) {
    var expanded = false

    var visible = false

    var hasContent = false
}
