/*
 * Orders Option values by name through compareValues, which gives the name's natural ascending
 * order.
 */
package com.zaldedex.mydeal.features.productdetails

import com.zaldedex.module.domain.features.productdetails.model.Option

class OptionComparator : Comparator<Option> {
    override fun compare(
        a: Option,
        b: Option,
    ): Int = compareValues(a.name, b.name)
}
