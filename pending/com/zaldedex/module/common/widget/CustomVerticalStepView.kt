/*
 * Shows a vertical list of steps, each a title over a description, with a drawn indicator column
 * beside it. Setters only store settings or pass them on to the indicator, and return the view so
 * calls can be chained. The style and colour settings are read only when populateSteps builds the
 * text views, so they must be set before it is called. When the view's size changes, the measured
 * heights of the built step layouts are turned into the vertical positions of the indicator's
 * circles, so populateSteps must have run before layout.
 */
package com.zaldedex.module.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import resources.ColorRes
import resources.LayoutRes
import resources.StyleRes
import resources.ViewIdRes
import stepmodel.StepText
import utils.DensityUtils

/**
 * Inflates its layout into itself and registers as the indicator's draw listener, so the indicator
 * can call back after drawing.
 */
class CustomVerticalStepView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), CustomVerticalStepViewIndicator.OnDrawListener {

    private val contentLayout: LinearLayout
    private val indicator: CustomVerticalStepViewIndicator
    private var stepTexts = listOf<StepText>()
    private var indicatorColor: Int = ContextCompat.getColor(context, ColorRes.indicator)
    private var titleColor: Int = ContextCompat.getColor(context, ColorRes.title)
    /**
     * Size in sp, applied to both title and description views before their text appearance style.
     */
    private var textSize = 15
    private var titleStyle = StyleRes.title
    private var descriptionStyle = StyleRes.description
    private var descriptionColor = Color.BLACK
    /**
     * Kept here and also forwarded to the indicator by setCompletingPosition.
     */
    private var completingPosition = 0

    init {
        // Passing this as the root attaches the inflated views directly to this view, so the
        // returned view is this layout and both ids are looked up among its children.
        val view = LayoutInflater.from(context).inflate(LayoutRes.stepView, this)
        indicator = view.findViewById(ViewIdRes.indicator)
        indicator.setOnDrawListener(this)
        contentLayout = view.findViewById(ViewIdRes.contentLayout)
        orientation = VERTICAL
    }

    private fun createStepLayout(): LinearLayout {
        val stepLayout = LinearLayout(this@CustomVerticalStepView.context)
        stepLayout.orientation = VERTICAL
        stepLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The 8dp bottom padding is part of each step's measured height, so onSizeChanged includes
        // this gap in the spacing between circles.
        stepLayout.setPadding(
            0,
            0,
            0,
            DensityUtils.dpToPx(stepLayout.context, 8f).toInt()
        )
        return stepLayout
    }

    private fun createDescriptionView(description: String): TextView {
        val descriptionView = TextView(context)
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        descriptionView.text = description
        descriptionView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Applied after setTextSize, so a text size defined in descriptionStyle replaces the 15sp;
        // setTextColor runs last, so descriptionColor wins over any colour in the style.
        descriptionView.setTextAppearance(descriptionStyle)
        descriptionView.setTextColor(descriptionColor)
        return descriptionView
    }

    private fun createTitleView(title: String): TextView {
        val titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        titleView.text = title
        titleView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Same order as the description view: the style may replace the size, and titleColor
        // always replaces the style's colour.
        titleView.setTextAppearance(titleStyle)
        titleView.setTextColor(titleColor)
        return titleView
    }

    /**
     * Joins description and detail with a newline and drops whichever is empty, e.g. ("Paid", "Ref
     * 12") gives "Paid\nRef 12", ("", "Ref 12") gives "Ref 12", and two empty strings give "".
     */
    private fun buildStepText(stepText: StepText): String {
        return if (stepText.description.isNotEmpty()) {
            if (stepText.detail.isNotEmpty()) {
                stepText.description + "\n" + stepText.detail
            } else {
                stepText.description
            }
        } else {
            if (stepText.detail.isNotEmpty()) {
                stepText.detail
            } else {
                ""
            }
        }
    }

    override fun onDrawComplete() {}

    /**
     * Removes all earlier step views first, so calling it again rebuilds rather than appends; adds
     * one step layout per StepText, in list order.
     */
    fun populateSteps() {
        contentLayout.removeAllViews()

        stepTexts.forEach { stepText ->
            val stepLayout = createStepLayout()
            stepLayout.addView(createTitleView(stepText.title))
            stepLayout.addView(createDescriptionView(buildStepText(stepText)))
            contentLayout.addView(stepLayout)
        }
    }

    fun setAnimationEnabled(animationEnabled: Boolean): CustomVerticalStepView {
        indicator.setAnimationEnabled(animationEnabled)
        return this
    }

    fun setDescriptionStyle(descriptionStyle: Int): CustomVerticalStepView {
        this.descriptionStyle = descriptionStyle
        return this
    }

    fun setDescriptionColor(descriptionColor: Int): CustomVerticalStepView {
        this.descriptionColor = descriptionColor
        return this
    }

    fun setTitleStyle(titleStyle: Int): CustomVerticalStepView {
        this.titleStyle = titleStyle
        return this
    }

    fun setLinePaddingProportion(linePaddingProportion: Float): CustomVerticalStepView {
        indicator.setIndicatorLinePaddingProportion(linePaddingProportion)
        return this
    }

    fun setTitleColor(titleColor: Int): CustomVerticalStepView {
        this.titleColor = titleColor
        return this
    }

    /**
     * Gives the indicator the step count at once, but creates no views; populateSteps must be
     * called to show the new texts.
     */
    fun setStepTexts(stepTexts: List<StepText>): CustomVerticalStepView {
        this.stepTexts = stepTexts
        indicator.setStepNum(stepTexts.size)
        return this
    }

    fun setIndicatorColor(indicatorColor: Int): CustomVerticalStepView {
        this.indicatorColor = indicatorColor
        return this
    }

    fun setCompleteIcon(completeIcon: Drawable?): CustomVerticalStepView {
        indicator.setCompleteIcon(completeIcon)
        return this
    }

    /**
     * Circle centres start one radius from the top, and each later centre adds the measured height
     * of the step before it, e.g. radius 10 and step heights 50 and 60 give centres at 10, 60 and
     * 120.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val childCount = contentLayout.childCount
        // Each indicator circle sits below the heights of all previous step layouts
        var height = indicator.circleRadius
        for (i in 0 until childCount) {
            // The first step has no step above it, so it keeps just the radius.
            if (i != 0) {
                val child = contentLayout.getChildAt(i - 1)
                height += child.measuredHeight
            }
            indicator.addCircleCenterY(height.toFloat())
        }
    }

    fun setCompletedLineColor(completedLineColor: Int): CustomVerticalStepView {
        indicator.setCompletedLineColor(completedLineColor)
        return this
    }

    /**
     * Stored locally and also passed on, so the indicator draws completion up to this position.
     */
    fun setCompletingPosition(completingPosition: Int): CustomVerticalStepView {
        this.completingPosition = completingPosition
        indicator.setCompletingPosition(completingPosition)
        return this
    }

    fun setDefaultIcon(defaultIcon: Drawable?): CustomVerticalStepView {
        indicator.setDefaultIcon(defaultIcon)
        return this
    }

    fun setUnCompletedLineColor(unCompletedLineColor: Int): CustomVerticalStepView {
        indicator.setUnCompletedLineColor(unCompletedLineColor)
        return this
    }
}
