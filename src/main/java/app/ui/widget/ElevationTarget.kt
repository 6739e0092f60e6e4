/*
 * Contract for components with elevation and translationZ, shadow colors given as ColorStateLists,
 * and a method that draws the shadow onto a Canvas.
 */
package app.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas

interface ElevationTarget {
    var elevation: Float
    var translationZ: Float
    var elevationShadowColor: ColorStateList?

    fun setOutlineSpotShadowColor(color: ColorStateList?)
    fun setOutlineAmbientShadowColor(color: ColorStateList?)
    fun drawShadow(canvas: Canvas)
}
