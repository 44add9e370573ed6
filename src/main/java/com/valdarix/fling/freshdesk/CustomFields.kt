package com.valdarix.fling.freshdesk

import com.google.gson.annotations.SerializedName

/**
 * The ticket's custom fields: where the request came from.
 */
data class CustomFields(
        @SerializedName("cf_os_version") val osVersion: String,
        @SerializedName("cf_site") val site: String,
        @SerializedName("cf_app_version") val version: String,
        @SerializedName("cf_device") val device: String,
        @SerializedName("cf_user_id") val userId: String
)
