/*
 * Request body for a Freshdesk ticket, serialized by Gson under the SerializedName keys, so
 * message is sent under the key description.
 */
package com.valdarix.fling.freshdesk

import com.google.gson.annotations.SerializedName

/**
 * An omitted name holds the text "null", not a null reference, so it is sent as a string.
 */
data class FreshDeskTicket(
        @SerializedName("email") val email: String,
        @SerializedName("name") val name: String? = "null",
        @SerializedName("description") val message: String,
        @SerializedName("subject") val subject: String = "Support request",
        @SerializedName("priority") val priority: Int = 1,
        @SerializedName("status") val status: Int = 2,
        @SerializedName("custom_fields") val customFields: CustomFields
)
