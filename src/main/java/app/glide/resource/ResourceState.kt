@file:OptIn(com.bumptech.glide.integration.ktx.ExperimentGlideFlows::class)

package app.glide.resource

import com.bumptech.glide.integration.ktx.Status

/** The state of a resource being loaded. */
sealed class ResourceState<ResourceT> {
    /**
     * Each subclass restricts which Status values it accepts.
     */
    abstract val status: Status
}
