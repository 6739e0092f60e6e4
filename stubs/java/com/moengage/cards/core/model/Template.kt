// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.cards.core.model

import com.moengage.cards.core.model.actions.Action
import com.moengage.cards.core.model.enums.TemplateType
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.cards.core.model.styles.ContainerStyle
import com.moengage.cards.core.model.styles.WidgetStyle

class Template(val type: TemplateType, val containers: List<CardContainer>, val kvPairs: Map<String, Any>)

class CardContainer(
    val id: Long,
    val type: String,
    val style: ContainerStyle?,
    val widgets: List<Widget>,
    val actions: List<Action>
)

class Widget(
    val id: Int,
    val widgetType: WidgetType,
    val content: String,
    val style: WidgetStyle?,
    val actions: List<Action>,
    val width: Int? = null
)
