/*
 * Turns ad info into an event parameter map with fixed keys; null info gives an empty map, and a
 * missing reward type gives a null "reward" entry.
 */
@file:JvmName("AdInfoKt")

package com.valdarix.fling.ads

fun AdInfo?.toEvenParams(): Map<String, Any?> {
    return if (this == null) {
        emptyMap()
    } else {
        mapOf(
            "ad_id" to adId,
            "format" to format,
            "network" to network,
            "creative_identifier" to creativeId,
            "ad_review_creative_identifier" to adReviewCreativeId,
            "reward" to rewardType?.name
        )
    }
}
