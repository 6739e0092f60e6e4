/*
 * Contract for text components: mutable text, a readable TextPaint, and setters for size, typeface
 * with style, all-caps and text color.
 */
package app.ui.widget

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextPaint

interface TextTarget {
    var text: CharSequence
    val paint: TextPaint
    fun setTextSize(size: Float)
    fun setTypeface(typeface: Typeface, style: Int)
    fun setAllCaps(allCaps: Boolean)
    fun setTextColor(textColor: ColorStateList)
}
