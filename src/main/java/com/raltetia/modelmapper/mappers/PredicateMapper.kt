/*
 * Converts network when-predicates to their UI WhenValue form. Each value is copied, and each
 * condition enum is mapped by the toUi overload that matches its type. Every when here is an
 * exhaustive expression, so a new constant on a network condition enum, or a new predicate
 * subtype, won't compile until it gets a case.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.modelmapper.uimodel.BooleanWhenUiCondition
import com.raltetia.modelmapper.uimodel.EqualityWhenUiCondition
import com.raltetia.modelmapper.uimodel.ExistenceWhenUiCondition
import com.raltetia.modelmapper.uimodel.OrderableWhenUiCondition
import com.raltetia.network.model.BooleanWhenCondition
import com.raltetia.network.model.EqualityWhenCondition
import com.raltetia.network.model.ExistenceWhenCondition
import com.raltetia.network.model.OrderableWhenCondition
import com.raltetia.network.model.WhenPredicate
import ui.model.WhenValue

/**
 * The UI form of a network predicate; a domain-state predicate has no UI form and gives null.
 */
internal fun WhenPredicate.toPredicateModel(): WhenValue? = when (this) {
    is WhenPredicate.Breakpoint -> WhenValue.Breakpoint(predicate.condition.toUi(), predicate.value)
    is WhenPredicate.Position -> WhenValue.Position(predicate.condition.toUi(), predicate.value)
    is WhenPredicate.StaticBoolean -> WhenValue.StaticBoolean(predicate.condition.toUi(), predicate.value)
    is WhenPredicate.StaticString ->
        WhenValue.StaticString(predicate.condition.toUi(), predicate.input, predicate.value)
    is WhenPredicate.CreativeCopy -> WhenValue.CreativeCopy(predicate.condition.toUi(), predicate.value)
    is WhenPredicate.DarkMode -> WhenValue.DarkMode(predicate.condition.toUi(), predicate.value)
    is WhenPredicate.Progression -> WhenValue.Progression(predicate.condition.toUi(), predicate.value)
    is WhenPredicate.CustomState ->
        WhenValue.CustomState(predicate.condition.toUi(), predicate.key, predicate.value)
    is WhenPredicate.DomainState -> null
}

/**
 * Mapped by name, not by ordinal. The UI enum declares IsAbove before IsBelow, the reverse of the
 * network order, and each still maps to its own meaning.
 */
private fun OrderableWhenCondition.toUi() = when (this) {
    OrderableWhenCondition.Is -> OrderableWhenUiCondition.Is
    OrderableWhenCondition.IsNot -> OrderableWhenUiCondition.IsNot
    OrderableWhenCondition.IsBelow -> OrderableWhenUiCondition.IsBelow
    OrderableWhenCondition.IsAbove -> OrderableWhenUiCondition.IsAbove
}

/**
 * Two-way mapping: Is and IsNot keep their names.
 */
private fun EqualityWhenCondition.toUi() = when (this) {
    EqualityWhenCondition.Is -> EqualityWhenUiCondition.Is
    EqualityWhenCondition.IsNot -> EqualityWhenUiCondition.IsNot
}

/**
 * IsTrue and IsFalse carry over one to one.
 */
private fun BooleanWhenCondition.toUi() = when (this) {
    BooleanWhenCondition.IsTrue -> BooleanWhenUiCondition.IsTrue
    BooleanWhenCondition.IsFalse -> BooleanWhenUiCondition.IsFalse
}

/**
 * Exists and NotExists carry over one to one.
 */
private fun ExistenceWhenCondition.toUi() = when (this) {
    ExistenceWhenCondition.Exists -> ExistenceWhenUiCondition.Exists
    ExistenceWhenCondition.NotExists -> ExistenceWhenUiCondition.NotExists
}
