/*
 * Extension helpers that write user properties to the analytics sink, each as a map under fixed
 * key names. Keys must match exactly, including spacing and case.
 */
package com.valdarix.fling.analytics

internal fun FlingAnalitycs.setUserGender(userGender: String) {
    setUserProperty(mapOf(
        "Gender" to userGender
    ))
}

internal fun FlingAnalitycs.setUserMonetizationData(
    crystalCount: Int,
    isPremium: Boolean,
    timeBalance: Long
) {
    // Sends all three properties in a single call.
    setUserProperty(mapOf(
        "Subscription Status" to isPremium,
        "Crystals" to crystalCount,
        "Time balance" to timeBalance
    ))
}

internal fun FlingAnalitycs.setUserSpiciness(spiciness: List<Int>) {
    setUserProperty(mapOf(
        "Spiciness " to spiciness // ATTENTION: There's SPACE in key
    ))
}

internal fun FlingAnalitycs.setUserLanguage(languageCode: String) {
    setUserProperty(mapOf(
        "Localization_language" to languageCode
    ))
}
