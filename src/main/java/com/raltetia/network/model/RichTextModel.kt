package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Represents a 'richText' model used to describe a block of content with various styles applied
 * using HTML tags.
 *
 * Example:
 *
 * "If payment is not received within 24 months of the due date of the invoice, collection activities will begin.<br/><br/>
 * <i>*See our terms of conditions</i>"
 *
 * @property styles Styles object to configure transitions and dynamic styling based on predicates.
 * @property value Rich Text value as html string.
 * */
@Suppress("UndocumentedPublicClass", "UndocumentedPublicProperty")
@Serializable
public data class RichTextModel<Predicates>(
    val styles: LayoutStyle<
        RichTextElements, // Element
        ConditionalStyleTransition<RichTextTransitions, Predicates> // Conditional and stateful transition
    >? = null,
    val openLinks: LinkOpenTarget? = null,
    val value: String,
)
