package com.valdarix.fling.domain.manager

/**
 * A Play product: its id and its BillingClient.ProductType.
 */
interface ProductIdType {
    val playProductId: String
    val playProductType: String
}
