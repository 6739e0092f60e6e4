/*
 * Immutable creative record holding identifiers, a token, response options and a string-keyed copy
 * map.
 */
package com.raltetia.core.model.placement

data class Creative(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val responseOptions: List<ResponseOption>,
    val copy: Map<String, String>,
)
