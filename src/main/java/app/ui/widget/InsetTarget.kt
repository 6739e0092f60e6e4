/*
 * Contract for components that accept four integer insets and a single inset color.
 */
package app.ui.widget

interface InsetTarget {
    fun setInsets(left: Int, top: Int, right: Int, bottom: Int)
    fun setInsetColor(color: Int)
}
