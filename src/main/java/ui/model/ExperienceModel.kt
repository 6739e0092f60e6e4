/*
 * Holds a session ID, token, optional page ID, placement context, immutable plugin list and
 * experience options.
 */
package ui.model

import kotlinx.collections.immutable.ImmutableList

internal data class ExperienceModel(
    val sessionId: String,
    val token: String,
    val pageId: String?,
    val placementContext: PlacementContextModel,
    val plugins: ImmutableList<PluginModel>,
    val options: ExperienceOptions,
)
