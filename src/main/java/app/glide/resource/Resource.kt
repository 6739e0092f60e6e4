/*
 * Models a load state that carries the resource, its DataSource and a first-resource flag.
 */
@file:OptIn(com.bumptech.glide.integration.ktx.ExperimentGlideFlows::class)

package app.glide.resource

import com.bumptech.glide.integration.ktx.Status
import com.bumptech.glide.load.DataSource

/** The state of a resource being loaded. */
data class Resource<ResourceT>(
    override val status: Status,
    val resource: ResourceT,
    val isFirstResource: Boolean,
    val dataSource: DataSource
) : ResourceState<ResourceT>() {
    init {
        when (status) {
            // CLEARED is the only rejected status, whereas Placeholder rejects only SUCCEEDED.
            Status.CLEARED -> throw IllegalArgumentException("Failed requirement.")
            Status.SUCCEEDED, Status.RUNNING, Status.FAILED -> {
            }
        }
    }

    val asFailed: Resource<ResourceT>
        get() {
            // Builds a new copy with FAILED status and every other field unchanged; the original
            // is left as is.
            return Resource(Status.FAILED, resource, isFirstResource, dataSource)
        }
}
