/*
 * Contract for text components that support auto-sizing, with step granularity and minimum and
 * maximum sizes.
 */
package app.ui.widget

import carbon.widget.AutoSizeTextMode

interface AutoSizeTarget {
    fun setAutoSizeText(mode: AutoSizeTextMode)
    fun setAutoSizeStepGranularity(autoSizeStepGranularity: Float)
    fun setMinTextSize(size: Float)
    fun setMaxTextSize(size: Float)
}
