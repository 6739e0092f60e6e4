/*
 * Contract for components with a nullable stroke color state list and a float stroke width.
 */
package app.ui.widget

import android.content.res.ColorStateList

interface StrokeTarget {
    fun setStroke(stroke: ColorStateList?)
    fun setStrokeWidth(width: Float)
}
