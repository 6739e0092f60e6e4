/*
 * Maps one TabContentDTO to a TabContent for toInformationTab, copying name and content.
 */
package app.mapper

import com.zaldedex.module.domain.features.productdetails.model.TabContent
import com.zaldedex.module.network.features.productdetails.model.TabContentDTO

fun TabContentDTO.toTabContent() = TabContent(
    name = name,
    content = content
)
