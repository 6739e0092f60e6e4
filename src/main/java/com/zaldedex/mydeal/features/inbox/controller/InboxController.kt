/*
 * Turns a list of notifications into Epoxy rows. setMessages replaces the list and asks for a
 * rebuild. buildModels then emits one item row per notification, forwarding its click and delete
 * events to the constructor callbacks, with a divider between neighbouring items.
 */
package com.zaldedex.mydeal.features.inbox.controller

import com.airbnb.epoxy.EpoxyController
import notification.Notification
import notificationitems.NotificationDividerModel_
import notificationitems.NotificationItemModel_

/**
 * Epoxy controller that creates the list of notifications.
 * Also stores actions for notification items and passes them to the models.
 */
class InboxController(
    private val onClickListener: (Notification) -> Unit,
    private val onDeleteListener: (Notification) -> Unit
) : EpoxyController() {

    private var messages: List<Notification> = emptyList()

    override fun buildModels() {
        messages.forEachIndexed { index, item ->

            /* Notification Item */
            add(
                NotificationItemModel_()
                    .id("NOTIFICATION_MESSAGE", item.id)
                    .notification(item)
                    .onClick { notification -> onClickListener.invoke(notification) }
                    .onDelete { notification -> onDeleteListener.invoke(notification) }
            )

            /* Divider*/
            if (index != messages.lastIndex) {
                // The last item gets no divider, so three notifications give three items and two
                // dividers. Each divider reuses its item's id under a separate prefix, so the ids
                // do not clash.
                add(
                    NotificationDividerModel_()
                        .id("NOTIFICATION_MESSAGE_DIVIDER", item.id)
                )
            }
        }
    }

    fun setMessages(messages: List<Notification>) {
        this.messages = messages

        // requestModelBuild schedules buildModels, which reads the list stored just above.
        requestModelBuild()
    }
}
