@file:OptIn(com.bumptech.glide.integration.ktx.ExperimentGlideFlows::class)

package app.glide.resource

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.ktx.Status

/** The state of a resource being loaded.
 *
 * Placeholders are immutable objects and therefore consist of only a
 * [Status] and the placeholder [Drawable].
 */
data class Placeholder<ResourceT>(
    override val status: Status,
    val placeholder: Drawable?
) : ResourceState<ResourceT>() {
    init {
        when (status) {
            Status.CLEARED, Status.RUNNING, Status.FAILED -> {
            }

            // A placeholder can never report SUCCEEDED, so a completed load always arrives as a
            // Resource.
            Status.SUCCEEDED -> throw IllegalArgumentException("Failed requirement.")
        }
    }
}
