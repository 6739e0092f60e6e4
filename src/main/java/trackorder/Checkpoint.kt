/*
 * Tracking checkpoint entry in which every field is nullable and defaults to null.
 */
package trackorder

data class Checkpoint(
    val location: String? = null,
    val message: String? = null,
    val formattedCheckpointTime: String? = null
)
