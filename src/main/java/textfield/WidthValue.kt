package textfield

/**
 * How wide a form text field is laid out: Default keeps the width its modifier gives it.
 */
enum class WidthValue {
    Default,
}
