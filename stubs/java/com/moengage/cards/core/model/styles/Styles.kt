// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.cards.core.model.styles

open class WidgetStyle(val bgColor: String)

class ContainerStyle(val bgColor: String)

class TextStyle(bgColor: String, val fontSize: Int) : WidgetStyle(bgColor)

class ButtonStyle(bgColor: String, val fontSize: Int) : WidgetStyle(bgColor)

class ImageStyle(bgColor: String) : WidgetStyle(bgColor)
