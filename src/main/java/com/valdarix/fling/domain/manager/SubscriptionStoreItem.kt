/*
 * Pairs a subscription with its Play Billing product details and picks subsets of the details'
 * offer list, wrapping each match in OfferInfo.
 */
package com.valdarix.fling.domain.manager

import com.android.billingclient.api.ProductDetails

data class SubscriptionStoreItem(
    val subscription: Subscription,
    val details: ProductDetails
) {

    /**
     * This matches on the offer id, so base-plan entries, whose offer id is null, never pass.
     * Results are ordered by base plan id.
     */
    fun adjustableOffers(): List<OfferInfo> = details
        .subscriptionOfferDetails
        .orEmpty()
        .filter {
            it.offerId?.contains("free-without-ads") == true
        }
        .sortedBy { it.basePlanId }
        .map { OfferInfo(it) }

    fun adjustableFlingOffers(): List<OfferInfo> = details
        .subscriptionOfferDetails
        .orEmpty()
        .filter { it.basePlanId.contains("-offer") }
        .sortedBy { it.basePlanId }
        .map { OfferInfo(it) }

    fun adjustableFreeOffers(): List<OfferInfo> = details
        .subscriptionOfferDetails
        .orEmpty()
        .filter { it.basePlanId.contains("-base-plan") }
        .sortedBy { it.basePlanId }.map { OfferInfo(it) }

    /**
     * Unlike its siblings, this keeps every offer in the billing library's own order.
     */
    fun adjustableFervorOffers(): List<OfferInfo> = details
        .subscriptionOfferDetails
        .orEmpty()
        .map { OfferInfo(it) }

    /**
     * Returns null when the offer list is null or has no matching entry, where the filtering lists
     * above return empty instead.
     */
    fun tryOffer(): OfferInfo? = details
        .subscriptionOfferDetails
        ?.firstOrNull { it.offerId == "premium-first-week" }
        ?.let { OfferInfo(it) }

    // The base plan itself is the entry without an offer id.
    fun baseOffer(): OfferInfo? = details
        .subscriptionOfferDetails
        ?.firstOrNull { it.offerId == null }
        ?.let { OfferInfo(it) }
}
