/*
 * Serializable record of sent event hashes, kept as a set so duplicates collapse.
 */
package com.raltetia.core.models

import kotlinx.serialization.Serializable

@Serializable
public data class ExperiencesViewState(
    public val sentEventHashes: Set<String>,
)
