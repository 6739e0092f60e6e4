/*
 * A SizeSpec whose Size is known at construction, not awaited later.
 */
package app.glide.resource

data class ImmediateGlideSize(val size: Size) : SizeSpec()
