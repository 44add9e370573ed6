/*
 * Maps a Play product id to an enum entry, and every entry is typed as a SUBS product.
 */
package com.valdarix.fling.domain.manager

import com.android.billingclient.api.BillingClient

enum class Subscription(override val playProductId: String) : ProductIdType {
    Premium("subscription_no_ads");

    override val playProductType = BillingClient.ProductType.SUBS

    companion object {
        /**
         * Returns null when no entry has this id.
         */
        fun findById(id: String): Subscription? {
            return Subscription.values().find { it.playProductId == id }
        }
    }
}
