/*
 * Serializable successful network response that holds its body as a string.
 */
package com.moengage.core.internal.rest

import kotlinx.serialization.Serializable


@Serializable
internal class ResponseSuccess(val data: String) : NetworkResponse
