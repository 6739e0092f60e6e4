/*
 * Listener interface that adds no members of its own to ModuleInfoProvider.
 */
package app.nortavan.callback

import app.core.sdk.ModuleInfoProvider

interface NortaVanListener : ModuleInfoProvider
