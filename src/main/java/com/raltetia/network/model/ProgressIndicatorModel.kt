package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Represents a 'progressIndicator' model used in definition of a progress indicator instance
 *
 * Example:
 * ```
 * {
 *     "id": "progressIndicator1",
 *     "type": "progressIndicator",
 *     "styles": {
 *          ...
 *     },
 *     "indicator": "quiz",
 *     "startPosition": 0
 * },
 * ```
 *
 * @property styles Styles object to configure transitions and dynamic styling based on predicates.
 * @property indicator Name of the connector instance (e.g., `"quiz"`).
 * @property startPosition Initial position to start at when the indicator is created.
 * */
@Suppress("UndocumentedPublicClass", "UndocumentedPublicProperty")
@Serializable
public data class ProgressIndicatorModel<Predicates>(
    val styles: LayoutStyle<
        ProgressIndicatorElements, // Element
        ConditionalStyleTransition<ProgressIndicatorTransitions, Predicates> // Conditional and stateful transition
    >? = null,
    val indicator: String,
    val startPosition: Int? = null,
    val accessibilityHidden: Boolean? = null,
)
