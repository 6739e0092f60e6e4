/*
 * Copies the network app status into the domain model, field by field.
 */
package app.status.mapping

import app.status.AppStatus
import com.zaldedex.module.network.features.app_status.response.AppStatusDTO

fun AppStatusDTO.asExternalModel() = AppStatus(isMaintenance, minVersion, recommendedVersion, maintenanceMessage)
