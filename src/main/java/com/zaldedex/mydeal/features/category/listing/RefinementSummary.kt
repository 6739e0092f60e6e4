/*
 * Key, dash, then comma-joined options, so key "brand" with options a and b gives "brand - a,b".
 */
package com.zaldedex.mydeal.features.category.listing

import app.listing.params.SelectedRefinement

internal val SelectedRefinement.summary: String
    get() = "$key - ${selectedOptions.joinToString(",")}"
