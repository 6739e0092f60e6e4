package ui.model

/**
 * Settings of a plugin's outer layout.
 */
data class PluginSettings(val closeOnComplete: Boolean?)
