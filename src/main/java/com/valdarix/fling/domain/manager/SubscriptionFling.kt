package com.valdarix.fling.domain.manager

/**
 * Base plans of the premium subscription offered by the book paywall; each id holds "-offer",
 * which adjustableFlingOffers keeps.
 */
enum class SubscriptionFling(val basePlanId: String) {
    WEEK("premium-weekly-offer"),
    YEAR("premium-yearly-offer"),
    YEAR_OFFER("premium-yearly-sale-offer")
}
