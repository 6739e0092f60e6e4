package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
sealed class WhenPredicate {
    /**
     * Checks whether the current Layout Schema is in dark mode
     */
    @Serializable
    data class DarkMode(
        val predicate: DarkModePredicate
    ) : WhenPredicate()

    /**
     * Selects the Creative Copy that the current qualifier matches.
     */
    @Serializable
    data class CreativeCopy(
        val predicate: CreativeCopyPredicate
    ) : WhenPredicate()

    /**
     * Evaluates a static boolean value
     */
    @Serializable
    data class StaticBoolean(
        val predicate: StaticBooleanPredicate
    ) : WhenPredicate()

    /**
     * Evaluates a static string value
     */
    @Serializable
    data class StaticString(
        val predicate: StaticStringPredicate
    ) : WhenPredicate()


    /**
     * Evaluates a predicate value from DomainState
     */
    @Serializable
    data class DomainState(
        val predicate: LayoutSchemaDomainStatePredicate
    ) : WhenPredicate()

    /**
     * Evaluates progression state of the app
     */
    @Serializable
    data class Progression(
        val predicate: ProgressionPredicate
    ) : WhenPredicate()

    /**
     * Evaluates whether the creative or slot meet conditions of the breakpoints
     */
    @Serializable
    data class Breakpoint(
        val predicate: BreakpointPredicate
    ) : WhenPredicate()

    /**
     * Evaluates the position of this creative against other live creatives
     */
    @Serializable
    data class Position(
        val predicate: PositionPredicate
    ) : WhenPredicate()

    @Serializable
    data class CustomState(
        val predicate: CustomStatePredicate
    ) : WhenPredicate()
}
