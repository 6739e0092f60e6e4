@file:JvmName("RoktEventRepositoryImplKt")

package com.raltetia.data.impl.repository

import com.raltetia.network.model.event.NetworkEventRequest
import com.raltetia.core.model.event.EventRequestModel
import java.security.MessageDigest

/**
 * The guid and metadata are not hashed, so equal fields give one hash.
 */
fun EventRequestModel.eventHash(): String {
    // The object data is part of the hash; a null one reads "null" as before, so stored hashes still match
    val data = this.sessionId +
        this.eventType +
        this.token +
        this.parentGuid +
        this.pageInstanceGuid +
        this.objectData +
        this.attributes
    // 32 digest bytes become 64 lowercase hex characters. For example, byte -1 becomes "ff".
    return MessageDigest.getInstance("SHA-256")
        .digest(data.toByteArray())
        .joinToString("") { "%02x".format(it) }
}

fun NetworkEventRequest.requestHash(): String {
    val data = sessionId +
        eventType +
        parentGuid +
        token +
        pageInstanceGuid +
        objectData +
        attributes
    return MessageDigest.getInstance("SHA-256")
        .digest(data.toByteArray())
        .joinToString("") { "%02x".format(it) }
}
