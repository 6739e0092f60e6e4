/*
 * Runs the SDK's init request and copies each response into the shared RoktSdkConfig. Later code
 * reads initState from that config to decide whether an execute may proceed.
 */
package com.raltetia.roktsdk

import com.raltetia.core.config.RoktSdkConfig
import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import com.raltetia.core.models.InitState
import com.raltetia.core.utilities.Utils
import com.raltetia.data.api.DiagnosticRepository
import com.raltetia.data.api.InitRepository

/** Runs the SDK's init call: keeps its settings in the config and downloads the fonts it names. */
internal class InitRequestHandler(
    private val initRepository: InitRepository,
    private val diagnosticRepository: DiagnosticRepository,
    private val fontManager: FontManager,
    private val roktSdkConfig: RoktSdkConfig,
) {
    suspend fun init() {
        try {
            // For each emitted response, flags and the session timeout are stored before initState
            // becomes INITIALZED, then any fonts are downloaded. A null timeout stays null.
            initRepository.init().collect { response ->
                roktSdkConfig.featureFlags = response.featureFlags
                roktSdkConfig.clientSessionTimeoutMilliseconds = response.clientSessionTimeoutMilliseconds?.toLong()
                roktSdkConfig.initState = InitState.INITIALZED
                response.fonts?.let { fontManager.downloadFonts(it) }
            }
        } catch (e: Exception) {
            // Any exception lands here, from the request or from the font download inside collect.
            // It sets INIT_FAILED, even after INITIALZED was already written, and posts the stack
            // trace as an ERROR diagnostic.
            roktSdkConfig.initState = InitState.INIT_FAILED
            diagnosticRepository.postDiagnostics(DiagnosticErrorTypeModel.ERROR, Utils.stackTraceOf(e))
        }
    }
}
