// Stand-in for RevenueCat (com.revenuecat.purchases:purchases, not served): there is no RevenueCat service
// here, so a customer has no purchases and no entitlements; attribution data is accepted and dropped.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.LogInCallback

class PurchasesConfiguration private constructor(val apiKey: String, val observerMode: Boolean) {
    class Builder(context: Context, private val apiKey: String) {
        private var observerMode = false

        fun observerMode(observerMode: Boolean) = apply { this.observerMode = observerMode }
        fun build() = PurchasesConfiguration(apiKey, observerMode)
    }
}

/** A customer with no active entitlements. */
class CustomerInfo internal constructor(val originalAppUserId: String)

class PurchasesError internal constructor(val code: Int, val message: String) {
    override fun toString() = "PurchasesError(code=$code, message=$message)"
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {

    private val knownUsers = mutableSetOf<String>()

    fun collectDeviceIdentifiers() = Unit

    fun setAdjustID(adjustID: String?) = Unit

    fun setAttributes(attributes: Map<String, String?>) = Unit

    fun setFirebaseAppInstanceID(firebaseAppInstanceID: String?) = Unit

    /** The customer is created on first log-in; it never has purchases. */
    fun logIn(newAppUserID: String, callback: LogInCallback) {
        val created = knownUsers.add(newAppUserID)
        callback.onReceived(CustomerInfo(newAppUserID), created)
    }

    companion object {
        /** Set by configure; reading it before then fails, as with the service's SDK. */
        @JvmStatic
        lateinit var sharedInstance: Purchases
            private set

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { sharedInstance = it }
    }
}
