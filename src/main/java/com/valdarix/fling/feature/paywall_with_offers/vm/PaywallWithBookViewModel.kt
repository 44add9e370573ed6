/*
 * Holds the state for a paywall screen built around one book. Book, premium list, selected plan
 * and error text live in LiveData fields that the screen observes. Counter, product and premium
 * status are converted from use-case and billing flows. A one-hour offer timer is kept as a start
 * time in local storage. A purchase goes through only once the premium product has loaded and one
 * of its offers matches the requested base plan.
 */
package com.valdarix.fling.feature.paywall_with_offers.vm

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.FlingBillingService
import com.valdarix.fling.domain.manager.OfferInfo
import com.valdarix.fling.domain.usecase.BaseBookUseCase
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.feature.paywall_with_offers.ui.PaywallWithBookDialog.Sub
import com.valdarix.fling.feature.paywall_with_offers.usecase.GetPremiumBooksUseCase
import com.valdarix.fling.ui.data.BaseBookUi
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.ui.data.toBookTile
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class PaywallWithBookViewModel @Inject constructor(
    crystalFlowUseCase: CrystalFlowUseCase,
    private val baseBookUseCase: BaseBookUseCase,
    private val getPremiumBooksUseCase: GetPremiumBooksUseCase,
    private val billing: FlingBillingService,
    private val localStorage: AppLocalStorage,
    premiumFlowUseCase: PremiumFlowUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {
    val bookModel = MutableLiveData<BaseBookUi>()
    val selectedSub = MutableLiveData<Sub>()
    val premiumBooks = MutableLiveData<List<BookTileUi>>()
    val crystalCounter = crystalFlowUseCase.invoke().asLiveData()
    val errorMessage = MutableLiveData<String>()
    val premiumProduct = billing.premiumFlingSub.asLiveData()
    val premiumStatusFlow = premiumFlowUseCase.invoke().asLiveData()
    
    fun loadBook(bookId: String) {
        // Every emission replaces the book value. The upstream `catch` records the failure and
        // shows a localized message. Collection stops when the view model is cleared.
        viewModelScope.launch {
            baseBookUseCase.getBook(bookId)
                .onEach {
                    bookModel.value = it
                }
                .catch {
                    FirebaseCrashlytics.getInstance().recordException(
                        Exception("Failed to load book on PaywallWithBookViewModel", it)
                    )
                    errorMessage.value = context.getString(R.string.snack_failed_to_load_data)
                }.collect()
        }
    }

    fun getPremiumBooks() {
        viewModelScope.launch {
            // The use case suspends for a single repository emission, then the result is mapped to
            // tiles.
            premiumBooks.value = getPremiumBooksUseCase.getPremiumBooks()
                .map {
                    it.toBookTile()
                }
        }
    }

    fun changeSelectedSub(sub: Sub) {
        selectedSub.value = sub
    }

    /**
     * One hour in milliseconds, compared against differences of `System.currentTimeMillis()`.
     */
    private val ONE_HOUR = 3600000

    /**
     * A stored value of -1 means the offer timer has not been started.
     */
    fun isOfferStarted(): Boolean = localStorage.paywallOfferTimeSeconds != -1L

    /**
     * The stored start value is treated as milliseconds. Example: start 1,000,000 and now
     * 4,600,000 gives a difference of 3,600,000, so the offer has ended. While the value is still
     * -1, the difference is huge and this returns true.
     */
    fun isOfferEnded() =
        System.currentTimeMillis() - localStorage.paywallOfferTimeSeconds >= ONE_HOUR

    fun setOfferStartedAt(value: Long) {
        localStorage.paywallOfferTimeSeconds = value
    }

    fun getOfferTimeLeft(): Long {
        // Example: started 1,800,000 ms ago gives 1,800,000 ms left. The result turns negative
        // once the hour has passed.
        return ONE_HOUR - (System.currentTimeMillis() - localStorage.paywallOfferTimeSeconds)
    }

    fun launchPremiumPurchase(
        activity: Activity,
        basePlanId: String,
        source: String,
        period: String,
        hasDiscount: Boolean,
    ) {
        // With no loaded product or no matching offer, the call returns without any feedback.
        val sub = premiumProduct.value ?: return
        getSelectedOffer(basePlanId)?.let {
            billing.launchSubscriptionPurchase(
                activity = activity,
                subInfo = sub,
                offer = it,
                uxDetails = FlingBillingService.PremiumUxDetails(
                    source = source,
                    paywallVersion = "b",
                    selectedOfferPercent = -1,
                    period = period,
                    hasDiscount = hasDiscount,
                    hasFreePhase = it.hasFreePhase()
                )
            )
        }
    }

    /**
     * Returns the first adjustable offer whose base plan id equals the argument, or null when the
     * product is missing or has no offers.
     */
    private fun getSelectedOffer(
        basePlanId: String
    ): OfferInfo? {
        val offers = premiumProduct.value?.adjustableFlingOffers()
        if (offers.isNullOrEmpty()) return null
        for (offer in offers) {
            if (offer.offer.basePlanId == basePlanId) {
                return offer
            }
        }
        return null
    }
}
