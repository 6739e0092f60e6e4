package ui.model

/**
 * Defines in which way the content layout will be managed.
 */
internal sealed class LayoutUiModel {
    /**
     * The element will fill all the height/width available on the parent.
     */
    object Fill : LayoutUiModel()

    /**
     * The element height/width will be the default one.
     */
    object Default : LayoutUiModel()

    /**
     * The offset of the element given a fraction of the height/width.
     */
    class Offset(val value: Float) : LayoutUiModel()

    /**
     * The bias for the element height/width.
     */
    class Bias(val value: Float) : LayoutUiModel()
}
