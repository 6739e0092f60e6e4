/*
 * Pairs a screen name with a set of context strings, used inside event records.
 */
package app.nortavan.model

data class CurrentState(val screenName: String, val context: Set<String>)
