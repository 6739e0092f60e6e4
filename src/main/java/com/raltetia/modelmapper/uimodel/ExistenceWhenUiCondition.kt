package com.raltetia.modelmapper.uimodel

/**
 * How a existence when-predicate compares its value.
 */
internal enum class ExistenceWhenUiCondition {
    Exists,
    NotExists,
}
