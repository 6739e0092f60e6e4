/*
 * Extension functions that convert tracking network DTOs into trackorder domain models field by
 * field; the response mapper calls the checkpoint and help-link mappers for each list element.
 */
package app.mapper3

import app.mapping.toNavLink
import com.zaldedex.module.network.features.tracking.model.AftershipTrackResponseDTO
import com.zaldedex.module.network.features.tracking.model.CheckpointDTO
import com.zaldedex.module.network.features.tracking.model.HelpLinkDTO
import trackorder.Checkpoint
import trackorder.HelpLink
import trackorder.TrackOrderDetails

fun CheckpointDTO.toCheckpoint() = Checkpoint(
    location = location,
    message = message,
    formattedCheckpointTime = formattedCheckpointTime
)

fun HelpLinkDTO.toHelpLink() = HelpLink(
    title = title,
    navLink = navLink?.let {
        // A null navLink stays null, so only a present link is converted.
        it.toNavLink()
    }
)

/**
 * Null checkpoint or help-link lists stay null rather than becoming empty lists.
 */
fun AftershipTrackResponseDTO.toTrackingResult() = TrackOrderDetails(
    id = id,
    trackingNumber = trackingNumber,
    courierName = courierName,
    orderID = orderID,
    tag = tag,
    checkpoints = checkpoints?.map { it.toCheckpoint() },
    helpLinks = helpLinks?.map { it.toHelpLink() }
)
