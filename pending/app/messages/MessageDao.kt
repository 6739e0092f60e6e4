/*
 * Declares storage operations for Message records: single writes, a bulk clear, and full or
 * tag-filtered reads.
 */
package app.messages

import app.messages.model.Message

interface MessageDao {
    fun insertMessage(message: Message): Int

    fun deleteMessage(message: Message): Int

    fun clearMessages()

    fun getAllMessages(): List<Message>

    fun getMessagesByTag(msgTag: String): List<Message>
}
