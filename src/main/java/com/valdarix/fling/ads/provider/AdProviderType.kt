/*
 * Maps each provider choice to its lowercase string key.
 */
package com.valdarix.fling.ads.provider

enum class AdProviderType(val type: String) {
    Admob("admob"),
    Applovin("applovin")
}
