// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): a purchase, read from its
// JSON ("productIds", "purchaseToken", "purchaseState" as a PurchaseState value, "acknowledged"). The stand-in
// client never makes one; only tests do.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    private val json = JSONObject(originalJson)

    val products: List<String> = json.getJSONArray("productIds").let { ids -> List(ids.length()) { ids.getString(it) } }
    val purchaseToken: String = json.optString("purchaseToken")
    val purchaseState: Int = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)
    val isAcknowledged: Boolean = json.optBoolean("acknowledged")
}
