/*
 * Maps log levels 0 to 5 to their names and back; LogBatcher labels its entries with namesByLevel.
 */
package logging

val namesByLevel = hashMapOf(
    0 to "no_log",
    1 to "error",
    2 to "warn",
    3 to "info",
    4 to "debug",
    5 to "verbose"
)

val levelsByName = hashMapOf(
    "no_log" to 0,
    "error" to 1,
    "warn" to 2,
    "info" to 3,
    "debug" to 4,
    "verbose" to 5
)
