package com.raltetia.modelmapper.uimodel

/**
 * How a equality when-predicate compares its value.
 */
internal enum class EqualityWhenUiCondition {
    Is,
    IsNot,
}
