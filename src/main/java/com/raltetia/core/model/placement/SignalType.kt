/*
 * Signal kinds for a response; both names also appear in EventTypeModel.
 */
package com.raltetia.core.model.placement

enum class SignalType {
    SignalResponse,
    SignalGatedResponse
}
