/*
 * Declares callbacks a module implements to react to app open, foreground and close, and to clear
 * its data, each receiving the context and SDK instance.
 */
package app.lifecycle

import model.SdkInstance
import android.content.Context
import app.core.sdk.ModuleInfoProvider

interface AppLifecycleHandler : ModuleInfoProvider {
    fun onAppOpen(context: Context, sdkInstance: SdkInstance)
    fun onAppForeground(context: Context, sdkInstance: SdkInstance)
    fun onAppClose(context: Context, sdkInstance: SdkInstance)
    fun clearData(context: Context, sdkInstance: SdkInstance)
}
