/*
 * Maps an OptionDTO to an Option, used for variant option slots and option lists.
 */
package app.mapper

import com.zaldedex.module.domain.features.productdetails.model.Option
import com.zaldedex.module.network.features.productdetails.model.OptionDTO

fun OptionDTO.toOption() = Option(
    name = name,
    inStock = inStock
)
