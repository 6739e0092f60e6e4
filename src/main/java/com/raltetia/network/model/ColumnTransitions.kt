/*
 * Serializable wrapper for one optional ColumnStyle that is null when the key is absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ColumnTransitions(val own: ColumnStyle? = null)
