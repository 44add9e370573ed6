/*
 * Reads the pricing phases of one Play Billing subscription offer, treating phase 0 as the
 * starting price and phase 1 as the base price; each accessor returns null when its phase is
 * missing.
 */
package com.valdarix.fling.domain.manager

import com.android.billingclient.api.ProductDetails

data class OfferInfo(val offer: ProductDetails.SubscriptionOfferDetails) {
    private val prisingPhases = offer.pricingPhases.pricingPhaseList
    fun startWeekRawPrice(): Long? = prisingPhases.getOrNull(0)?.priceAmountMicros

    fun startWeekPrice(): String? = prisingPhases.getOrNull(0)?.formattedPrice
    fun baseWeekPrice(): String? = prisingPhases.getOrNull(1)?.formattedPrice

    /**
     * Converts micros to whole currency units, so 2_990_000 micros gives 2.99f.
     */
    val amountFromPrice: Float?
        get() = prisingPhases.getOrNull(0)?.let {it.priceAmountMicros / 1_000_000f}

    // Keeps only the currency symbol by dropping digits, separators and spaces
    val currencyLabel: String
        get() = prisingPhases.getOrNull(0)?.formattedPrice
            ?.filterNot { c -> ("0123456789., \u00A0").contains(c)} ?: ""

    /**
     * Also returns false when there is no phase at all, since null never equals 0L.
     */
    fun hasFreePhase() = prisingPhases.getOrNull(0)?.priceAmountMicros == 0L
}
