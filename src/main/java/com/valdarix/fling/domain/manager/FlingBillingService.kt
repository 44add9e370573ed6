/*
 * Wraps the Play Billing client for the app's coin, paid-spin and premium subscription purchases.
 * connect() starts the client, and a successful setup sets billingConnectedFlow to true. That
 * releases the product-detail flows, which are suspended until then, and triggers a restore of
 * subscriptions that syncs the user's premium flag. Purchase results come back through
 * onPurchasesUpdated: a paid spin is consumed and credited, and a Premium subscription is
 * acknowledged and marks the user premium. Subscription launches store UX details in
 * SharedPreferences, and reportPremiumStarted later reads them back to fill its analytics event.
 */
package com.valdarix.fling.domain.manager

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase
import com.valdarix.fling.domain.usecase.UserProfileUseCase
import com.valdarix.fling.feature.wheel.FlingBonusManager
import com.valdarix.fling.utils.toJson
import com.valdarix.fling.utils.toSingleEagerFlow
import com.google.gson.GsonBuilder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * Registered as the PurchasesUpdatedListener of its own billing client, so results of every
 * launchBillingFlow call below arrive in onPurchasesUpdated.
 */
@Singleton
class FlingBillingService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analitycs: FlingAnalitycs,
    private val coinTransaction: CoinTransactionUseCase,
    private val userProfileUseCase: UserProfileUseCase,
    private val bonusManager: FlingBonusManager,
    private val appLocalStorage: AppLocalStorage,
) : PurchasesUpdatedListener {

    /**
     * Saved as JSON by launchSubscriptionPurchase and parsed with Gson in reportPremiumStarted,
     * which reads only source, period, price and hasFreePhase.
     */
    class PremiumUxDetails(
        val source: String,
        val paywallVersion: String,
        val selectedOfferPercent: Int,
        val period: String,
        val hasDiscount: Boolean,
        var price: String = "",
        val hasFreePhase: Boolean,
    )

    companion object {
        private const val subscriptionMigrationKey = "subscriptionMigrationKey"
    }

    /**
     * True only after setup finished with OK, and false again on disconnect. Being a
     * MutableStateFlow, tryEmit always succeeds and keeps only the latest value.
     */
    val billingConnectedFlow = MutableStateFlow(false)

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the other product flows
     * sharing this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Own preferences file; it holds the "premiumUxDetails" JSON between launching a subscription
     * and its confirmation.
     */
    private val storage: SharedPreferences =
        context.getSharedPreferences("FlingBillingService", Context.MODE_PRIVATE)


    var productsFlow = flow {
        // Suspends until connect() reports a successful setup; before that the flow emits nothing.
        billingConnectedFlow.first { it } // Wait to be connected
        // Gets an empty list instead of an error if the query fails.
        emit(queryProductsDetails(CrystalProduct.values().toList()))
    }.toSingleEagerFlow(scope)

    var paidSpinFlow = flow {
        billingConnectedFlow.first { it } // Wait to be connected
        emit(queryProductsDetails(listOf(PaidSpinProduct)))
    }.toSingleEagerFlow(scope)

    var subscriptionFlow = flow {
        billingConnectedFlow.first { it } // Wait to be connected
        val allProducts = queryProductsDetails(Subscription.values().toList())
        emit(allProducts)
    }.toSingleEagerFlow(scope)

    val crystalFlingProducts: Flow<List<CrystalStoreItem>> = flow {
    }

    val specialCrystalFlingProducts: Flow<List<CrystalStoreItem>> = flow {
    }

    /**
     * Emits only when the Premium product id is among the queried details; otherwise the flow
     * completes without emitting.
     */
    val premiumFreeSub = subscriptionFlow.transform {
        val sub = Subscription.Premium
        val premiumSub = it.find { it.productId == sub.playProductId }
        if (premiumSub != null) {
            emit(SubscriptionStoreItem(sub, premiumSub))
        }
    }

    val premiumFlingSub: Flow<SubscriptionStoreItem> = flow {
    }

    /**
     * The flows above reach this client only after billingConnectedFlow turns true, which needs
     * connect() on this already-built client.
     */
    private val billingClient: BillingClient =
        BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

    fun connect() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any non-OK setup code, such as billing unavailable, counts as not connected.
                val connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                billingConnectedFlow.tryEmit(connected)

                // Called even on failure; restorePurchases then returns early through its
                // isConnected() check.
                restorePurchases()
            }

            override fun onBillingServiceDisconnected() {
                billingConnectedFlow.tryEmit(false)
            }
        })
    }

    fun restorePurchases() {
        if (!isConnected()) return

        restoreSubscriptions()
    }

    private fun isConnected(): Boolean = billingConnectedFlow.value

    private fun restoreSubscriptions() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        // On a non-OK result the callback returns without touching the user's premium flag.
        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, subs ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK)
                return@queryPurchasesAsync

            handleActiveSubscriptions(subs)
        }
    }

    private fun handleActiveSubscriptions(subs: List<Purchase>) {
        // Only the first product id of each purchase is checked, and PENDING purchases do not
        // count. With an empty list isPremium is false, so a user stored as premium is set back to
        // non-premium.
        val activeSub = subs.firstOrNull {
            it.products.get(0) == Subscription.Premium.playProductId && it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        val isPremium = activeSub != null
        updateUserProfile(isPremium)
    }

    /**
     * Builds one product entry per id, with that product's own type, so one call can mix types. A
     * non-OK result or a null detail list both give an empty list.
     */
    private suspend fun queryProductsDetails(products: List<ProductIdType>): List<ProductDetails> {
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            products.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it.playProductId)
                    .setProductType(it.playProductType).build()
            }
        ).build()

        val queryResult = billingClient.queryProductDetails(params)
        if (queryResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return emptyList()
        }
        val productsDetails = queryResult.productDetailsList

        return productsDetails ?: emptyList()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Non-OK codes, such as a user cancel, are ignored, and so is a null purchases list.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases?.forEach { purchase ->
                handlePurchase(purchase)
            }
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Handle purchased state
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            // Consuming lets the same spin product be bought again. The bonus spin is credited
            // only after the consume call returns OK.
            val consumable = purchase.products.get(0) == PaidSpinProduct.playProductId
            if (consumable) {
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        bonusManager.addPaidSpin()
                    }
                }
            }

            // Acknowledge subscription purchases
            val sub = Subscription.findById(purchase.products.get(0))
            // Already-acknowledged purchases skip this branch; their premium state is synced by
            // restoreSubscriptions instead.
            if (sub == Subscription.Premium && purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgeParams) { result ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Set on any acknowledged Premium purchase, whether or not the chosen
                        // offer had a free phase.
                        appLocalStorage.freeTrialUsed = true
                        updateUserProfile(true)
                    }
                }
            }
        }
    }

    private fun updateUserProfile(isPremium: Boolean) {
        // Reads the profile once and writes only on change, so repeated restores do not re-log.
        // Example: stored false with isPremium true calls setPremium(true) and then
        // reportPremiumStarted.
        MainScope().launch {
            val user = userProfileUseCase.userProfileFlow.first()
            if (user.isPremium != isPremium) {
                userProfileUseCase.setPremium(isPremium)
                if (isPremium) {
                    reportPremiumStarted()
                }
            }
        }
    }

    private fun reportPremiumStarted() {
        // The JSON saved by launchSubscriptionPurchase. If it is absent, uxDetails is null and
        // empty strings are logged.
        val uxDetailsString = storage.getString("premiumUxDetails", null)
        val uxDetails = uxDetailsString?.let {
            GsonBuilder().create().fromJson<PremiumUxDetails>(uxDetailsString, PremiumUxDetails::class.java)
        }

        analitycs.logEvent(
            AnalyticsEvent.PremiumOfferSubStarted(
                offerType = uxDetails?.source ?: "",
                period = uxDetails?.period ?: "",
                price = uxDetails?.price ?: ""
            )
        )

        // This extra event is logged only when the saved details say the offer had a free phase.
        if (uxDetails?.hasFreePhase == true) {
            analitycs.logEvent(AnalyticsEvent("Subscription_Trial_1USD", mapOf("price" to "$1")))
        }
    }

    /**
     * No offer token is passed, so this suits one-time products.
     */
    fun launchPurchaseFlow(activity: Activity, item: CrystalStoreItem) {
        val billingFlowParams = buildFlowParams(
            product = item.productDetails,
        )
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    fun launchPurchaseFlow(activity: Activity, product: ProductDetails) {
        val billingFlowParams = buildFlowParams(
            product = product,
        )
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }



    /**
     * The offer's token selects which subscription base plan or offer is bought.
     */
    fun launchSubscriptionPurchase(
        activity: Activity,
        subInfo: SubscriptionStoreItem,
        offer: OfferInfo,
        uxDetails: PremiumUxDetails
    ) {
        // Saved before launching so the details are still there when the purchase is confirmed
        // asynchronously. Each launch overwrites the previous entry.
        storage.edit().putString("premiumUxDetails", uxDetails.toJson()).apply()
        val billingFlowParams = buildFlowParams(
            product = subInfo.details,
            offerToken = offer.offer.offerToken,
        )
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Wraps a single product in the params list. offerToken is set only when it is given, so
     * one-time products leave it out.
     */
    private fun buildFlowParams(product: ProductDetails, offerToken: String? = null) : BillingFlowParams {
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product)
        if (offerToken != null) {
            paramsBuilder.setOfferToken(offerToken)
        }
        val productParams = paramsBuilder.build()

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams))
                .build()
        return billingFlowParams
    }
}
