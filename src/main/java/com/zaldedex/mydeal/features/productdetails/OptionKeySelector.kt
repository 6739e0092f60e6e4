/*
 * Key selector that returns an Option's name as a CharSequence, with no transformation applied.
 */
package com.zaldedex.mydeal.features.productdetails

import com.zaldedex.module.domain.features.productdetails.model.Option

internal object OptionKeySelector : (Option) -> CharSequence {
    override fun invoke(option: Option): CharSequence = option.name
}
