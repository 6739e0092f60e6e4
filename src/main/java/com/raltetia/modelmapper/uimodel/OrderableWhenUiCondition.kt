package com.raltetia.modelmapper.uimodel

/**
 * How a orderable when-predicate compares its value.
 */
internal enum class OrderableWhenUiCondition {
    Is,
    IsNot,
    IsAbove,
    IsBelow,
}
