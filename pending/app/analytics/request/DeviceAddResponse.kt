package app.analytics.request

import state.TokenState

/**
 * This is a class holding device add response related information.
 */
class DeviceAddResponse(
    val isSuccess: Boolean,
    val tokenState: TokenState?,
) {
    /**
     * Not a data class, so this override is what prints both fields.
     */
    override fun toString(): String {
        return "DeviceAddResponse(isSuccess=$isSuccess, tokenState=$tokenState)"
    }
}
