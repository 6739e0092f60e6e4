/*
 * Lists the stored card's column names in a fixed order, starting with the Android BaseColumns row
 * id.
 */
package app.card

import android.provider.BaseColumns

val COLUMN_NAMES: Array<String> = arrayOf(
    BaseColumns._ID,
    "card_id",
    "category",
    "campaign_state",
    "visibility_status",
    "last_updated_time",
    "campaign_payload",
    "is_pinned",
    "deletion_time",
    "is_new_card",
    "is_deleted",
    "priority"
)
