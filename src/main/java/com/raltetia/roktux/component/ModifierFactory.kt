/*
 * Resolves a component's per-breakpoint style blocks into Compose values and keeps no state of its
 * own. pick selects the block for the breakpoint and the pressed flag. The modifier and text paths
 * first test a conditional block, and when its predicates hold its properties replace the picked
 * ones outright. createModifier chains layout, border, clip, background and padding in a fixed
 * order, createContainerUiProperties turns biases and gap into arrangements, and createTextStyle
 * merges a chosen style over a fallback. The other methods forward to these three with their
 * arguments renamed or reordered.
 */
package com.raltetia.roktux.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raltetia.modelmapper.uimodel.TextUiTransform
import com.raltetia.roktux.di.layout.LocalFontFamilyProvider
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import kotlinx.collections.immutable.ImmutableList
import offer.OfferState
import ui.model.ConditionalTransitionModifier
import ui.model.ConditionalTransitionTextStyling
import ui.model.ContainerProperties
import ui.model.ContainerUiProperties
import ui.model.Dimension
import ui.model.HorizontalBias
import ui.model.LayoutUiModel
import ui.model.ModifierProperties
import ui.model.StateBlock
import ui.model.TextStyleUiState
import ui.model.TextStylingUiProperties
import ui.model.ThemeColorUiModel
import ui.model.VerticalBias
import ui.state.evaluateWhenPredicates

/**
 * Turns a component's state blocks (one per breakpoint, each with a default and a pressed value)
 * into what the renderers draw with: the layout modifier, the container properties and the text
 * style. A conditional block whose predicates hold is laid over the chosen one.
 */
internal class ModifierFactory {

    @Composable
    fun createModifier(
        modifierStates: ImmutableList<StateBlock<ModifierProperties>>?,
        conditionalTransitionModifier: ConditionalTransitionModifier?,
        breakpointIndex: Int,
        isPressed: Boolean,
        isDarkModeEnabled: Boolean,
        offerState: OfferState,
    ): Modifier {
        // The conditional block is checked on every call against the breakpoint, dark mode and
        // offer state. When it applies, the state blocks and the pressed flag are not consulted.
        val conditional = conditionalTransitionModifier?.takeIf {
            evaluateWhenPredicates(it.predicates, breakpointIndex, isDarkModeEnabled, offerState)
        }?.modifier
        // With neither a matching conditional nor a block, the bare Modifier is returned, so no
        // sizing, clip or background is applied.
        val properties = conditional ?: pick(modifierStates, breakpointIndex, isPressed) ?: return Modifier
        var modifier: Modifier = Modifier
        // Margin goes first so it sits outside the border and background, while padding at the end
        // sits inside them. With margin 8 and padding 4, there are 8 dp outside the background and
        // 4 dp inside.
        properties.margin?.let { modifier = modifier.padding(it) }
        properties.offset?.let { modifier = modifier.offset(it.x, it.y) }
        properties.rotateZ?.let { modifier = modifier.rotate(it) }
        modifier = modifier.sizeIn(
            minWidth = properties.minWidth ?: Dp.Unspecified,
            minHeight = properties.minHeight ?: Dp.Unspecified,
            maxWidth = properties.maxWidth ?: Dp.Unspecified,
            maxHeight = properties.maxHeight ?: Dp.Unspecified,
        )
        // A Ratio fills that fraction of the available width, so 0.5 takes half. Any other width
        // type adds nothing.
        when (val width = properties.width) {
            is Dimension.Fixed -> modifier = modifier.width(width.value.dp)
            is Dimension.Fill -> modifier = modifier.fillMaxWidth()
            is Dimension.Ratio -> modifier = modifier.fillMaxWidth(width.value)
            else -> Unit
        }
        // Height reads LayoutUiModel types: Offset is a fixed height in dp and Bias is a fraction
        // of the available height.
        when (val height = properties.height) {
            is LayoutUiModel.Fill -> modifier = modifier.fillMaxHeight()
            is LayoutUiModel.Offset -> modifier = modifier.height(height.value.dp)
            is LayoutUiModel.Bias -> modifier = modifier.fillMaxHeight(height.value)
            else -> Unit
        }
        // The shape is built even without a border, with radius 0, so the border, clip and
        // background below share one shape.
        val shape = RoundedCornerShape(properties.border?.borderRadius ?: 0.dp)
        properties.border?.let { border ->
            val color = border.borderColor?.toColor(isDarkModeEnabled)
            // The largest listed width becomes a single stroke, so widths of 1, 2, 0 and 2 draw a
            // 2 dp border on every side. An empty list gives null.
            val width = border.borderWidth.maxOrNull()
            // A border is drawn only when it has a colour and a positive width.
            if (color != null && width != null && width > 0f) modifier = modifier.border(width.dp, color, shape)
        }
        // Clipping after the border keeps the background and the content inside the rounded
        // corners.
        modifier = modifier.clip(shape)
        (properties.backgroundColorState ?: properties.backgroundColor?.toColor(isDarkModeEnabled))?.let {
            modifier = modifier.background(it, shape)
        }
        properties.padding?.let { modifier = modifier.padding(it) }
        return modifier
    }

    fun createContainerUiProperties(
        containerStates: ImmutableList<StateBlock<ContainerProperties>>?,
        breakpointIndex: Int,
        isPressed: Boolean,
    ): ContainerUiProperties {
        // A missing block falls back to a default ContainerProperties, so the result is built from
        // that instance's defaults.
        val properties = pick(containerStates, breakpointIndex, isPressed) ?: ContainerProperties()
        val gap = properties.gap?.dp
        // The arrangement bias is compared against VerticalBias values on both axes, with Top's
        // bias as the default.
        val arrangementBias = properties.arrangementUiModel?.bias ?: VerticalBias.Top.bias
        // Horizontal self-alignment wins over vertical when both are set. Alignment falls back to
        // Start's bias.
        return ContainerUiProperties(
            weight = properties.weight,
            selfAlignmentBias = (properties.alignSelfHorizontal ?: properties.alignSelfVertical)?.bias,
            alignmentBias = properties.alignmentUiModel?.bias ?: HorizontalBias.Start.bias,
            arrangementBias = arrangementBias,
            horizontalArrangement = when (arrangementBias) {
                // Center's bias centres the children and Bottom's pushes them to the end. With a
                // gap, spacedBy puts that gap between the children and aligns the group the same
                // way: a gap of 8 with Center gives children 8 dp apart in the middle. Any other
                // bias starts at the start.
                VerticalBias.Center.bias -> if (gap != null) Arrangement.spacedBy(gap, androidx.compose.ui.Alignment.CenterHorizontally) else Arrangement.Center
                VerticalBias.Bottom.bias -> if (gap != null) Arrangement.spacedBy(gap, androidx.compose.ui.Alignment.End) else Arrangement.End
                else -> if (gap != null) Arrangement.spacedBy(gap) else Arrangement.Start
            },
            verticalArrangement = when (arrangementBias) {
                VerticalBias.Center.bias -> if (gap != null) Arrangement.spacedBy(gap, androidx.compose.ui.Alignment.CenterVertically) else Arrangement.Center
                VerticalBias.Bottom.bias -> if (gap != null) Arrangement.spacedBy(gap, androidx.compose.ui.Alignment.Bottom) else Arrangement.Bottom
                else -> if (gap != null) Arrangement.spacedBy(gap) else Arrangement.Top
            },
            gap = gap,
        )
    }

    /**
     * Composable because the font family is read from LocalFontFamilyProvider.current.
     */
    @Composable
    fun createTextStyle(
        text: String,
        textStates: ImmutableList<StateBlock<TextStylingUiProperties>>?,
        breakpointIndex: Int,
        isPressed: Boolean,
        isDarkModeEnabled: Boolean = false,
        offerState: OfferState,
        conditionalTransitionTextStyling: ConditionalTransitionTextStyling? = null,
        fontFamily: String? = null,
        isLocalized: Boolean = true,
        onEventSent: (LayoutIntent) -> Unit = {},
        defaultTextStates: ImmutableList<StateBlock<TextStylingUiProperties>>? = null,
    ): TextStyleUiState {
        // As in createModifier, a matching conditional styling replaces the state-block choice
        // whole. The fallback merge below still fills its unset fields.
        val conditional = conditionalTransitionTextStyling?.takeIf {
            evaluateWhenPredicates(it.predicates, breakpointIndex, isDarkModeEnabled, offerState)
        }?.textStyles
        // Without a conditional or a block, an empty TextStylingUiProperties stands in, so every
        // field then comes from the fallback.
        val chosen = conditional ?: pick(textStates, breakpointIndex, isPressed) ?: TextStylingUiProperties()
        // A field the chosen style leaves unset falls back to the default states' style.
        val fallback = pick(defaultTextStates, breakpointIndex, isPressed) ?: TextStylingUiProperties()
        // copy keeps the chosen style's other fields and fills each listed field on its own. A
        // chosen fontSize of 14 with no textColor ends with size 14 and the fallback's colour.
        val properties = chosen.copy(
            textColor = chosen.textColor ?: fallback.textColor,
            textColorState = chosen.textColorState ?: fallback.textColorState,
            fontSize = chosen.fontSize ?: fallback.fontSize,
            fontFamily = chosen.fontFamily ?: fallback.fontFamily,
            fontWeight = chosen.fontWeight ?: fallback.fontWeight,
            lineHeight = chosen.lineHeight ?: fallback.lineHeight,
            horizontalTextAlign = chosen.horizontalTextAlign ?: fallback.horizontalTextAlign,
            baselineTextAlign = chosen.baselineTextAlign ?: fallback.baselineTextAlign,
            fontStyle = chosen.fontStyle ?: fallback.fontStyle,
            textTransform = chosen.textTransform ?: fallback.textTransform,
            letterSpacing = chosen.letterSpacing ?: fallback.letterSpacing,
            textDecoration = chosen.textDecoration ?: fallback.textDecoration,
            lineLimit = chosen.lineLimit ?: fallback.lineLimit,
        )
        val transform = properties.textTransform ?: TextUiTransform.None
        // An explicit fontFamily argument wins over the style's. A name missing from the provided
        // font map, or no name at all, gives FontFamily.Default.
        val family = (fontFamily ?: properties.fontFamily)?.let { LocalFontFamilyProvider.current[it] } ?: FontFamily.Default
        // textColorState wins over the themed textColor. An unset size, line height or letter
        // spacing takes TextStyle.Default's value, and an unset weight stays null.
        val style = TextStyle(
            color = properties.textColorState ?: properties.textColor?.toColor(isDarkModeEnabled) ?: Color.Unspecified,
            fontSize = properties.fontSize?.sp ?: TextStyle.Default.fontSize,
            fontFamily = family,
            fontWeight = properties.fontWeight?.let { FontWeight(it) },
            fontStyle = properties.fontStyle,
            lineHeight = properties.lineHeight?.sp ?: TextStyle.Default.lineHeight,
            letterSpacing = properties.letterSpacing?.sp ?: TextStyle.Default.letterSpacing,
            textAlign = properties.horizontalTextAlign ?: TextStyle.Default.textAlign,
            baselineShift = properties.baselineTextAlign,
            textDecoration = properties.textDecoration,
        )
        // The transform applies only when isLocalized is true. Otherwise the text is returned as
        // given, though the transform is still reported in the result.
        val value = if (!isLocalized) text else when (transform) {
            TextUiTransform.Uppercase -> text.uppercase()
            TextUiTransform.Lowercase -> text.lowercase()
            // Splitting on single spaces keeps runs of spaces as empty pieces, so the spacing
            // survives the rejoin.
            TextUiTransform.Capitalize -> text.split(" ").joinToString(" ") { CapitalizeFirstLetter(it) }
            TextUiTransform.None -> text
        }
        // Without a lineLimit the result carries Int.MAX_VALUE, which sets no practical limit.
        return TextStyleUiState(style, value, transform, properties.lineLimit ?: Int.MAX_VALUE)
    }

    // The same three under the names and argument names some renderers call them by.

    fun containerProperties(
        states: ImmutableList<StateBlock<ContainerProperties>>?,
        selectedIndex: Int,
        isSelectable: Boolean,
    ): ContainerUiProperties = createContainerUiProperties(states, selectedIndex, isSelectable)

    /**
     * position is passed as the breakpoint index and screenMode as the pressed flag.
     */
    fun containerUiProperties(
        modelChildren: ImmutableList<StateBlock<ContainerProperties>>?,
        position: Int,
        screenMode: Boolean,
    ): ContainerUiProperties = createContainerUiProperties(modelChildren, position, screenMode)

    /** An indicator's container: the [inactiveUrl] states stand in when the item has none. */
    fun createContainerUiProperties(
        string: ImmutableList<StateBlock<ContainerProperties>>?,
        index: Int,
        isVisible: Boolean,
        inactiveUrl: ImmutableList<StateBlock<ContainerProperties>>? = null,
    ): ContainerUiProperties = createContainerUiProperties(string ?: inactiveUrl, index, isVisible)

    /**
     * selectedIndex becomes the breakpoint index, isEnabled the pressed flag and isVisible the
     * dark-mode flag.
     */
    @Composable
    fun modifierProperties(
        states: ImmutableList<StateBlock<ModifierProperties>>?,
        transition: ConditionalTransitionModifier?,
        selectedIndex: Int,
        isEnabled: Boolean,
        isVisible: Boolean,
        offerState: OfferState,
    ): Modifier = createModifier(states, transition, selectedIndex, isEnabled, isVisible, offerState)

    /**
     * position, screenMode and transitionLayout become the breakpoint index, the pressed flag and
     * the dark-mode flag, in that order.
     */
    @Composable
    fun modifier(
        modifierStates: ImmutableList<StateBlock<ModifierProperties>>?,
        transitionModifier: ConditionalTransitionModifier?,
        position: Int,
        screenMode: Boolean,
        transitionLayout: Boolean,
        offerState: OfferState,
    ): Modifier = createModifier(modifierStates, transitionModifier, position, screenMode, transitionLayout, offerState)

    /**
     * pageIndex, isEnabled and isFocusable become the breakpoint index, the pressed flag and the
     * dark-mode flag.
     */
    @Composable
    fun create(
        ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        conditionalTransitionModifiers: ConditionalTransitionModifier?,
        pageIndex: Int,
        isEnabled: Boolean,
        isFocusable: Boolean,
        offerState: OfferState,
    ): Modifier = createModifier(ownModifiers, conditionalTransitionModifiers, pageIndex, isEnabled, isFocusable, offerState)

    /** An indicator's modifier: the [beamDescription] states stand in when the item has none. */
    @Composable
    fun createModifier(
        semantic: ImmutableList<StateBlock<ModifierProperties>>?,
        description: ConditionalTransitionModifier?,
        index: Int,
        isVisible: Boolean,
        isEnabled: Boolean,
        offerState: OfferState,
        beamDescription: ImmutableList<StateBlock<ModifierProperties>>? = null,
    ): Modifier = createModifier(semantic ?: beamDescription, description, index, isVisible, isEnabled, offerState)

    /** An indicator's label style: unset fields come from the [inactIndexedProperty] states. */
    @Composable
    fun createTextStyle(
        sjiText: String,
        indexedProperty: ImmutableList<StateBlock<TextStylingUiProperties>>?,
        index: Int,
        isVisible: Boolean,
        isEnabled: Boolean,
        offerState: OfferState,
        inactIndexedProperty: ImmutableList<StateBlock<TextStylingUiProperties>>?,
        onEventSent: (LayoutIntent) -> Unit,
    ): TextStyleUiState = createTextStyle(
        text = sjiText,
        textStates = indexedProperty,
        breakpointIndex = index,
        isPressed = isVisible,
        isDarkModeEnabled = isEnabled,
        offerState = offerState,
        onEventSent = onEventSent,
        defaultTextStates = inactIndexedProperty,
    )

    /** The background colour of the chosen state (a bottom sheet's scrim), if it sets one. */
    fun colorState(
        states: ImmutableList<StateBlock<ModifierProperties>>?,
        breakpointIndex: Int,
        isPressed: Boolean,
        isDarkModeEnabled: Boolean,
    ): Color? = pick(states, breakpointIndex, isPressed)?.let {
        // backgroundColorState wins over the themed colour. No block, or neither colour set, gives
        // null, and conditional blocks are not consulted.
        it.backgroundColorState ?: it.backgroundColor?.toColor(isDarkModeEnabled)
    }

    /** The block for the breakpoint (the last one past the end); its pressed value while pressed. */
    private fun <T> pick(states: ImmutableList<StateBlock<T>>?, breakpointIndex: Int, isPressed: Boolean): T? {
        // Indexes past the end use the last block, so with three blocks breakpoint 5 reads index
        // 2. An empty list or a negative breakpoint leaves the index negative, so getOrNull and
        // pick return null.
        val block = states?.getOrNull(breakpointIndex.coerceAtMost(states.size - 1)) ?: return null
        // A pressed state without its own pressed value falls back to the default value.
        return if (isPressed) block.pressed ?: block.defaultValue else block.defaultValue
    }

    /**
     * Dark mode falls back to the light value when no dark one is set. parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private fun ThemeColorUiModel.toColor(isDarkModeEnabled: Boolean): Color? =
        (if (isDarkModeEnabled) dark ?: light else light)?.let { Color(android.graphics.Color.parseColor(it)) }
}
