/*
 * Copies a license DTO into the domain model, turning a null additionalInfo into empty text.
 */
package app.productdetails.mapper

import com.zaldedex.module.domain.features.productdetails.model.LiquorLicense
import com.zaldedex.module.network.features.productdetails.model.LiquorLicenseDTO

fun LiquorLicenseDTO.toLiquorLicense(): LiquorLicense = LiquorLicense(
  label = label,
  info = info,
  additionalInfo = additionalInfo ?: ""
)
