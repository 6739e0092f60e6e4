/*
 * Serializable generic schema root holding breakpoint values by name, a required layout, and
 * settings and display parts that default to null when absent.
 */
package app.raltetia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.RootSchemaModel")
data class RootSchemaModel<out Layout, out Display, out Settings>(
    val breakpoints: HashMap<String, Float>,
    val layout: Layout,
    val settings: Settings? = null,
    private val display: Display? = null
)
