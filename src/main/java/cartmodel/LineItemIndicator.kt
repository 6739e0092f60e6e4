package cartmodel

/**
 * One stock or alert note on a cart line; Count carries the units left.
 */
sealed class LineItemIndicator {
    data class Count(val count: Int) : LineItemIndicator()
    object Info : LineItemIndicator()
    object Highlight : LineItemIndicator()
    object Warning : LineItemIndicator()
    object Alert : LineItemIndicator()
    object Notice : LineItemIndicator()
}

data class IndicatorItem(val indicator: LineItemIndicator, val text: String = "")
