/*
 * Builds a Template model from template JSON by walking its containers and then each container's
 * widgets, styles and actions. Required keys are read with get* calls and enum names go through
 * valueOf, so a missing key or unknown type name in the template, a container or a widget throws
 * up to parse. parse logs the error and returns null for the whole template. Actions are the
 * exception: each one is parsed inside its own try, so a bad action is dropped and its siblings
 * are kept. Absent style blocks become null, and absent style fields fall back to defaults.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType
import com.moengage.cards.core.model.enums.TemplateType
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.jsonToMap
import com.moengage.cards.core.model.CardContainer
import com.moengage.cards.core.model.Template
import com.moengage.cards.core.model.Widget
import com.moengage.cards.core.model.actions.Action
import com.moengage.cards.core.model.actions.NavigationAction
import com.moengage.cards.core.model.styles.ButtonStyle
import com.moengage.cards.core.model.styles.ContainerStyle
import com.moengage.cards.core.model.styles.ImageStyle
import com.moengage.cards.core.model.styles.TextStyle
import com.moengage.cards.core.model.styles.WidgetStyle
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Responsible for parsing template from JSON object.
 */
internal class TemplateParser(private val templateJson: JSONObject, private val logger: Logger) {

    private val tag = "CardsCore_2.3.0_TemplateParser"

    /**
     * Type names are uppercased with Locale.ROOT before valueOf, so "text" matches TEXT whatever
     * the device locale.
     */
    fun parse(): Template? {
        return try {
            Template(
                type = TemplateType.valueOf(templateJson.getString("type").uppercase(Locale.ROOT)),
                containers = containersFromJson(templateJson.getJSONArray("containers")),
                kvPairs = jsonToMap(
                    templateJson.optJSONObject("kvPairs")
                ).toMap()
            )
        } catch (e: Exception) {
            logger.log(1, e) { "$tag parse() : " }
            null
        }
    }

    /**
     * Containers keep the array order, and an empty array yields an empty list.
     */
    private fun containersFromJson(containerJson: JSONArray): List<CardContainer> {
        val containers = mutableListOf<CardContainer>()
        for (i in 0 until containerJson.length()) {
            containers.add(containerJson.getJSONObject(i).let { containerFromJson(it) })
        }
        return containers
    }

    private fun containerFromJson(containerJson: JSONObject): CardContainer {
        // style and actions are optional, while a missing id, type or widgets key throws.
        return CardContainer(
            id = containerJson.getLong("id"),
            type = containerJson.getString("type"),
            style = styleFromJson(containerJson.optJSONObject("style")),
            widgets = widgetsFromJson(containerJson.getJSONArray("widgets")),
            actions = actionsFromJson(containerJson.optJSONArray("actions"))
        )
    }

    private fun styleFromJson(styleJson: JSONObject?): ContainerStyle? {
        styleJson ?: return null
        // Only bgColor is read, defaulting to an empty string.
        return ContainerStyle(styleJson.optString("bgColor", ""))
    }

    private fun widgetsFromJson(widgetsArray: JSONArray): List<Widget> {
        val widgets = mutableListOf<Widget>()
        for (i in 0 until widgetsArray.length()) {
            widgets.add(widgetsArray.getJSONObject(i).let { widgetFromJson(it) })
        }
        return widgets
    }

    private fun widgetFromJson(widgetJson: JSONObject): Widget {
        // The type is resolved first because it decides which style class widgetStyleFromJson
        // builds.
        val widgetType = WidgetType.valueOf(widgetJson.getString("type").uppercase(Locale.ROOT))
        return Widget(
            id = widgetJson.getInt("id"),
            widgetType = widgetType,
            content = widgetJson.getString("content"),
            style = widgetStyleFromJson(widgetJson.optJSONObject("style"), widgetType),
            actions = actionsFromJson(widgetJson.optJSONArray("actions"))
        )
    }

    private fun actionsFromJson(actionJson: JSONArray?): List<Action> {
        // A missing actions array gives an empty list. Entries that fail to parse come back null
        // and are skipped, so three actions with one malformed entry yield two.
        actionJson ?: return emptyList()
        val actions = mutableListOf<Action>()
        for (i in 0 until actionJson.length()) {
            actionFromJson(actionJson.getJSONObject(i))?.let { actions.add(it) }
        }
        return actions
    }

    private fun actionFromJson(actionJson: JSONObject): Action? {
        return try {
            // The action kind comes from the "name" key, while the "type" key holds the navigation
            // type.
            val actionType = ActionType.valueOf(actionJson.getString("name").uppercase(Locale.ROOT))
            when (actionType) {
                ActionType.NAVIGATE -> NavigationAction(
                    actionType = actionType,
                    value = actionJson.getString("value"),
                    navigationType = NavigationType.valueOf(actionJson.getString("type").uppercase(Locale.ROOT)),
                    kvPairs = jsonToMap(
                        actionJson.optJSONObject("kvPairs")
                    ).toMap()
                )
            }
        } catch (e: Exception) {
            logger.log(1, e) { "$tag actionFromJson() : " }
            null
        }
    }

    private fun widgetStyleFromJson(styleJson: JSONObject?, widgetType: WidgetType): WidgetStyle? {
        // A missing style gives null. When absent, bgColor defaults to an empty string and
        // fontSize to -1, and image styles carry no font size.
        styleJson ?: return null
        return when (widgetType) {
            WidgetType.TEXT -> TextStyle(
                bgColor = styleJson.optString("bgColor", ""),
                fontSize = styleJson.optInt("fontSize", -1)
            )
            WidgetType.BUTTON -> ButtonStyle(
                bgColor = styleJson.optString("bgColor", ""),
                fontSize = styleJson.optInt("fontSize", -1)
            )
            WidgetType.IMAGE -> ImageStyle(
                bgColor = styleJson.optString("bgColor", "")
            )
        }
    }
}
