/*
 * Maps an InformationTabDTO to an InformationTab, converting every content entry with toTabContent
 * and keeping displayOrder as given.
 */
package app.mapper

import com.zaldedex.module.domain.features.productdetails.model.InformationTab
import com.zaldedex.module.network.features.productdetails.model.InformationTabDTO

fun InformationTabDTO.toInformationTab() = InformationTab(
    title = title,
    contents = contents.map { it.toTabContent() },
    displayOrder = displayOrder
)
