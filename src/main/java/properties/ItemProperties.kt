package properties

/**
 * The values of one offer item, each stored under its value type and binding key.
 */
data class ItemProperties(val values: Map<PropertyKey<*>, Any?>)

/**
 * Key of an item value: the value's class and the binding key it is read under.
 */
data class PropertyKey<T>(val type: Class<T>, val key: String)
