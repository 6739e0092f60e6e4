/*
 * Models a layout variant's "when" condition as a closed set of cases, each wrapping exactly one
 * predicate object. kotlinx.serialization encodes and decodes it polymorphically, using each
 * subclass's SerialName as the discriminator value.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed lets the serializer know every subclass at compile time, so any new case needs its
 * own Serializable annotation and a distinct SerialName.
 */
@Serializable
sealed class LayoutVariantWhenPredicate {
    @Serializable
    @SerialName("StaticString")
    data class StaticString(val predicate: StaticStringPredicate) : LayoutVariantWhenPredicate()

    @Serializable
    @SerialName("StaticBoolean")
    data class StaticBoolean(val predicate: StaticBooleanPredicate) : LayoutVariantWhenPredicate()

    @Serializable
    @SerialName("Breakpoint")
    data class Breakpoint(val predicate: BreakpointPredicate) : LayoutVariantWhenPredicate()

    @Serializable
    @SerialName("DarkMode")
    data class DarkMode(val predicate: DarkModePredicate) : LayoutVariantWhenPredicate()

    @Serializable
    @SerialName("CreativeCopy")
    data class CreativeCopy(val predicate: CreativeCopyPredicate) : LayoutVariantWhenPredicate()

    @Serializable
    @SerialName("CustomState")
    data class CustomState(val predicate: CustomStatePredicate) : LayoutVariantWhenPredicate()

    @Serializable
    @SerialName("Progression")
    data class Progression(val predicate: ProgressionPredicate) : LayoutVariantWhenPredicate()

    @Serializable
    @SerialName("Position")
    data class Position(val predicate: PositionPredicate) : LayoutVariantWhenPredicate()

    /**
     * This is the only case whose predicate is generic; fixing its type argument to
     * LayoutVariantDomainStateKey gives the serializer one concrete key type.
     */
    @Serializable
    @SerialName("DomainState")
    data class DomainState(val predicate: DomainStatePredicate<LayoutVariantDomainStateKey>) : LayoutVariantWhenPredicate()
}
