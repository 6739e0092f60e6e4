/*
 * Pairs a session inactivity duration with a set of source identifiers.
 */
package app.raltetia.config

class SessionSourceConfig(
    val sessionInActiveDuration: Long,
    val sourceIdentifiers: Set<String>,
)
