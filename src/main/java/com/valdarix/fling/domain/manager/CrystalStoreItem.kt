/*
 * Wraps a Play Billing product offered in the crystal store.
 */
package com.valdarix.fling.domain.manager

import com.android.billingclient.api.ProductDetails

data class CrystalStoreItem(
    val productDetails: ProductDetails
)
