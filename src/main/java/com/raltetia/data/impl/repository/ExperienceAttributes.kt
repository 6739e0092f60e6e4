package com.raltetia.data.impl.repository

import com.raltetia.network.api.PrivacyControl

/** Attribute keys the SDK reads itself rather than passing on as partner attributes. */
private const val NO_FUNCTIONAL = "noFunctional"
private const val NO_TARGETING = "noTargeting"
private const val DO_NOT_SHARE_OR_SELL = "doNotShareOrSell"
private const val GPC_ENABLED = "gpcEnabled"
private const val PAGE_INIT = "pageinit"
private const val COLOR_MODE = "colormode"

private val sdkKeys = setOf(NO_FUNCTIONAL, NO_TARGETING, DO_NOT_SHARE_OR_SELL, GPC_ENABLED, PAGE_INIT)

/** The privacy choices given as attributes; null when the partner gave none. */
internal fun getPrivacyControl(attributes: Map<String, String>): PrivacyControl? {
    if (attributes.keys.none { it in sdkKeys - PAGE_INIT }) return null
    return PrivacyControl(
        noFunctional = attributes[NO_FUNCTIONAL]?.toBooleanStrictOrNull(),
        noTargeting = attributes[NO_TARGETING]?.toBooleanStrictOrNull(),
        doNotShareOrSell = attributes[DO_NOT_SHARE_OR_SELL]?.toBooleanStrictOrNull(),
        gpcEnabled = attributes[GPC_ENABLED]?.toBooleanStrictOrNull(),
    )
}

/** The page-init time the partner passed, in epoch milliseconds. */
internal fun getLongAttribute(attributes: Map<String, String>): Long? = attributes[PAGE_INIT]?.toLongOrNull()

/** The partner's own attributes, without the keys the SDK reads itself. */
internal fun sanitizeAttributes(attributes: Map<String, String>?): Map<String, String> =
    attributes.orEmpty().filterKeys { it !in sdkKeys }

internal fun mergeAttributes(attributes: Map<String, String>, colorMode: String): Map<String, String> =
    attributes + (COLOR_MODE to colorMode)
