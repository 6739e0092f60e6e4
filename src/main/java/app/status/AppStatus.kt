/*
 * Holds the maintenance flag and message, plus the minimum and recommended version numbers.
 */
package app.status

data class AppStatus(
    val isMaintenance: Boolean,
    val minVersion: Long,
    val recommendedVersion: Long,
    val maintenanceMessage: String
)
