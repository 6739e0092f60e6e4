package mappers

import app.mapping.toDeal
import com.zaldedex.module.network.features.home.models.response.HomeSectionDTO
import home.models.HomeSection

/**
 * A lazy home section; a null result gives an empty section.
 */
object HomeSectionMapper {
    fun asExternalModel(dto: HomeSectionDTO): HomeSection =
        HomeSection(dto.result?.map { it.toDeal() }.orEmpty())
}
