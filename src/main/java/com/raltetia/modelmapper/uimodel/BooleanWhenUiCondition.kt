package com.raltetia.modelmapper.uimodel

/**
 * How a boolean when-predicate compares its value.
 */
internal enum class BooleanWhenUiCondition {
    IsTrue,
    IsFalse,
}
