/*
 * Contract for components that report their ModuleInfo entries as a list.
 */
package app.core.sdk

import com.moengage.core.internal.model.ModuleInfo

interface ModuleInfoProvider {

    fun getModuleInfo(): List<ModuleInfo>
}
