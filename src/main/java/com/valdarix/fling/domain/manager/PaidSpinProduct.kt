package com.valdarix.fling.domain.manager

import com.android.billingclient.api.BillingClient

/**
 * The consumable in-app product that buys one extra wheel spin.
 */
object PaidSpinProduct : ProductIdType {
    override val playProductId: String = "paid_spin"
    override val playProductType: String = BillingClient.ProductType.INAPP
}
