/*
 * Only the tag id has a default, so pageInstanceGuid and token must be passed at construction.
 */
package com.raltetia.core.model.placement

data class PlacementContext(
    val roktTagId: String = "",
    val pageInstanceGuid: String,
    val token: String,
)
