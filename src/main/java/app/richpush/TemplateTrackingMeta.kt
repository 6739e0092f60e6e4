/*
 * Carries template name, card id and widget id; toString prints all three.
 */
package app.richpush

class TemplateTrackingMeta(
    val templateName: String, val cardId: Int, val widgetId: Int
) {


    override fun toString(): String ="TemplateTrackingMeta(templateName='$templateName', cardId=$cardId, widgetId=$widgetId)"

}
