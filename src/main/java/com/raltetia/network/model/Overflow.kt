package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The overflow property determines how content that doesn't fit within the layout should be handled.
 */
@Serializable
public enum class Overflow(private val value: String) {
  /**
   * Serialization uses the SerialName, not the constructor value, so keep both strings identical.
   */
  @SerialName(value = "hidden")
  Hidden("hidden"),
  @SerialName(value = "visible")
  Visible("visible"),
}
