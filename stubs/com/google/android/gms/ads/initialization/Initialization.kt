// Stand-in for Google Mobile Ads initialization (com.google.android.gms:play-services-ads, not served): no
// mediation adapters.
package com.google.android.gms.ads.initialization

class InitializationStatus internal constructor(val adapterStatusMap: Map<String, AdapterStatus>)

class AdapterStatus internal constructor(val description: String, val latency: Int)

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
