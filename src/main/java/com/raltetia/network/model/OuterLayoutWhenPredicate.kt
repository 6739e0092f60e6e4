/*
 * Models a layout condition as one of six serializable variants, each wrapping one predicate
 * object; kotlinx.serialization picks the variant from the SerialName in the class discriminator
 * field.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, the serializer knows all six subclasses without a SerializersModule, and a when
 * over them needs no else branch.
 */
@Serializable
public sealed class OuterLayoutWhenPredicate {
    /**
     * Changing a SerialName changes the wire tag, so payloads carrying the old tag stop decoding.
     */
    @Serializable
    @SerialName("Breakpoint")
    public data class Breakpoint(
        public val predicate: BreakpointPredicate
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("CustomState")
    public data class CustomState(
        public val predicate: CustomStatePredicate
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("DarkMode")
    public data class DarkMode(
        public val predicate: DarkModePredicate
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("Progression")
    public data class Progression(
        public val predicate: ProgressionPredicate
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("StaticBoolean")
    public data class StaticBoolean(
        public val predicate: StaticBooleanPredicate
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("StaticString")
    public data class StaticString(
        public val predicate: StaticStringPredicate
    ) : OuterLayoutWhenPredicate()
}
