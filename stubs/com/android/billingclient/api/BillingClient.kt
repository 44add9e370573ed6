// Stand-in for Google Play Billing (com.android.billingclient:billing(-ktx), not served). The client connects,
// finds no purchases, lists the products of the store's catalogue that are asked for, and every purchase flow
// ends cancelled: nothing is ever bought. The catalogue is the JSON file that the system property
// `fling.billing.seed` names, else `stubs/seed/billing.json` relative to the working directory (empty when
// that file is absent). Acknowledging or consuming a purchase
// handed in (only tests make Purchase objects) completes.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import org.json.JSONObject

private val mainHandler: Handler
    get() = Handler(Looper.getMainLooper())

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    fun startConnection(listener: BillingClientStateListener) {
        mainHandler.post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        mainHandler.post { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList()) }
    }

    /** The flow opens, and the user comes back without buying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        mainHandler.post { listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
        return result(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        mainHandler.post { listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        mainHandler.post { listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)) }
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        internal fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    }
}

/**
 * The store's catalogue, as set up for the app: product id -> its "type" and, for a subscription, its "basePlans"
 * (base plan id -> its "price" and its "offers": offer id -> the price of the offer's first phase, after which the
 * base plan's price applies). Prices are formatted text.
 */
private val catalogue by lazy {
    val file = File(System.getProperty("fling.billing.seed") ?: "stubs/seed/billing.json")
    if (file.isFile) JSONObject(file.readText()) else JSONObject()
}

/** Product details as asked: the products the catalogue lists under the id and type asked for. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(
        BillingClient.result(BillingClient.BillingResponseCode.OK),
        params.productList.mapNotNull { asked ->
            catalogue.optJSONObject(asked.productId)?.takeIf { it.getString("type") == asked.productType }?.let {
                ProductDetails(asked.productId, asked.productType, it.optJSONObject("basePlans")?.let { plans ->
                    plans.keys().asSequence().flatMap { planId -> offersOf(asked.productId, planId, plans.getJSONObject(planId)) }.toList()
                })
            }
        },
    )

/** A base plan's offers, then the base plan itself (no offer id). */
private fun offersOf(productId: String, planId: String, plan: JSONObject): Sequence<ProductDetails.SubscriptionOfferDetails> {
    val price = plan.getString("price")
    val offers = plan.optJSONObject("offers") ?: JSONObject()
    fun offer(offerId: String?, vararg phases: String) = ProductDetails.SubscriptionOfferDetails(
        planId, offerId, "$productId:$planId:${offerId.orEmpty()}",
        ProductDetails.PricingPhases(phases.map { ProductDetails.PricingPhase(it, micros(it)) }),
    )
    return offers.keys().asSequence().map { offer(it, offers.getString(it), price) } + offer(null, price)
}

/** "$9.99" is 9 990 000 micros; a price with no number ("Free") is 0. */
private fun micros(price: String) =
    price.filter { it.isDigit() || it == '.' }.toBigDecimalOrNull()?.movePointRight(6)?.toLong() ?: 0L

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {
    class Builder internal constructor() {
        private var responseCode = 0
        private var debugMessage = ""

        fun setResponseCode(responseCode: Int) = apply { this.responseCode = responseCode }
        fun setDebugMessage(debugMessage: String) = apply { this.debugMessage = debugMessage }
        fun build() = BillingResult(responseCode, debugMessage)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
