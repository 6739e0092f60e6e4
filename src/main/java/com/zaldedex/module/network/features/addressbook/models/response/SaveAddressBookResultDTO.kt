/*
 * Holds a Gson-deserialized save result: separate success and error flags plus a message string
 * from the server.
 */
package com.zaldedex.module.network.features.addressbook.models.response

import com.google.gson.annotations.SerializedName

data class SaveAddressBookResultDTO(
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("hasError")
    val hasError: Boolean,
    @SerializedName("message")
    val message: String
)
