/*
 * Holds a fixed set of base plan id strings, one per entry, with no lookup helper like the one in
 * Subscription.
 */
package com.valdarix.fling.domain.manager

enum class SubscriptionFree(val basePlanId: String) {
    WEEK("weekly-offer"),
    WEEK7("weekly-offer-7"),
    WEEK16("weekly-offer-16"),
    MONTH("monthly-offer"),
    WEEK_BASE("weekly-base-plan"),
    WEEK_BASE7("weekly-base-plan-7"),
    WEEK_BASE16("weekly-base-plan-16"),
    MONTH_BASE("monthly-base-plan")
}
