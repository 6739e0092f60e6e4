/*
 * Holds name, title and optional birth date for a personal-details update.
 */
package app.profile

data class UpdatePersonalDetailsParams(
    val firstName: String,
    val lastName: String,
    val title: String,
    val dateOfBirth: String? = null
)
