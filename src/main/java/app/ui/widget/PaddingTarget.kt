/*
 * Contract for components that take padding for all four sides in one call.
 */
package app.ui.widget

interface PaddingTarget {
    fun applyPadding(left: Int, top: Int, right: Int, bottom: Int)
}
