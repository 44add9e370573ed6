/*
 * Exposes main-screen state as LiveData built from the premium flow and the bonus-wheel state,
 * plus checks backed by AppLocalStorage. Premium status feeds isPremium directly, the crystals
 * flag as its inverse, and wheel visibility together with the bonus state. The other checks
 * compare stored millisecond timestamps with the current time to gate a one-hour offer, a daily
 * reward and a 24-hour splash recommendation. Some of these checks write to storage as a side
 * effect.
 */
package com.valdarix.fling.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.MainActivity
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.BadAdsUseCase
import com.valdarix.fling.domain.usecase.ContinueListeningUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.feature.wheel.FlingBonusManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

class MainActivityViewModel @Inject constructor(
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val appLocalStorage: AppLocalStorage,
    private val continueListeningUseCase: ContinueListeningUseCase,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    private val bonusManager: FlingBonusManager,
    private val localStorage: AppLocalStorage,
    private val badAdsUseCase: BadAdsUseCase,
) : ViewModel() {

    /**
     * Emits true while premium is off and false while it is on.
     */
    val  isFurryCrystalsActive: LiveData<Boolean> = premiumFlowUseCase().transform { isPremiumEnabled ->
        emit(!isPremiumEnabled)
    }.asLiveData()
    val  isFurryWheelVisible: LiveData<Boolean> = buildFurryWheelVisibilityFlow().asLiveData()
    val  isPremium: LiveData<Boolean> = premiumFlowUseCase().asLiveData()
    var showNonDefault = MutableLiveData(false)
    var currentMode = MutableLiveData<MainActivity.LayoutMode>()
    /**
     * Milliseconds in one hour (3,600,000), compared against differences from currentTimeMillis.
     */
    private val ONE_HOUR = 1000 * 60 * 60
    var whereAppLaunched = "app_launch"
    var isAdBannerInitialized = false
    suspend fun loadContinueData() = continueListeningUseCase.loadContinueData()

    /**
     * Suspends for the current premium value, then sets the flag only when a spin is available,
     * the launch count is above 1 and premium is off. Setting LiveData.value must happen on the
     * main thread.
     */
    suspend fun checkToShowNonDefaultScreen() {
        val isPremiumEnabled = premiumFlowUseCase().first()
        if (bonusManager.hasSpin && localStorage.launchCount > 1 && !isPremiumEnabled) {
            showNonDefault.value = true
        }
    }

    fun returnShowNonDefaultScreen(value : Boolean){
        showNonDefault.value = value
    }

    /**
     * Recomputed only when the bonus state emits, and isPremium is read as a snapshot at that
     * moment, with null counting as not premium.
     */
    private fun buildFurryWheelVisibilityFlow(): Flow<Boolean> = flow {
        bonusManager.stateFlow.collect { state ->
            emit(state.canSpin && isPremium.value != true)
        }
    }

    fun clearContinueData() {
        continueListeningUseCase.clearBookId()
    }

    fun changeCurrentMode(value: MainActivity.LayoutMode){
        currentMode.value = value
    }

    /**
     * Subtracts the elapsed time from one hour; for example, an offer started 600,000 ms ago
     * leaves 3,000,000 ms, and the result goes negative once the hour has passed.
     */
    fun getOfferTimeLeft(): Long {
        return ONE_HOUR - (System.currentTimeMillis() - localStorage.paywallOfferTimeSeconds)
    }

    fun isOfferStarted(): Boolean {
        // A stored value of -1 means the offer has not started.
        return localStorage.paywallOfferTimeSeconds != -1L
    }

    fun isOfferEnded(): Boolean {
        return System.currentTimeMillis() - localStorage.paywallOfferTimeSeconds >= ONE_HOUR
    }

    /**
     * Returns true at most once per calendar day, formatted in the default time zone, and only for
     * non-premium users; it records today's date when it does.
     */
    fun checkDateForGetMinsWithoutDate() : Boolean {
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
        if (localStorage.timeForNoAdsGetDate != date && isPremium.value != true){
            localStorage.timeForNoAdsGetDate = date
            return true
        }
        return false
    }

    fun shouldShowSplashRecommendation() : Boolean {
        val launchCount = appLocalStorage.launchCount
        return if (launchCount > 2) {
            val splashStartDate = appLocalStorage.splashRecommendationsStartDateMs
            // Zero means the recommendation was never shown, so it shows at once; for example, if
            // it was last shown at time T, it returns true again only after T plus 86,400,000 ms.
            if (splashStartDate == 0L) {
                true
            } else {
                val needToStart = splashStartDate + TimeUnit.HOURS.toMillis(24L)
                System.currentTimeMillis() > needToStart
            }
        } else {
            false
        }
    }

    fun updateSplashRecommendationShownTime() {
        appLocalStorage.splashRecommendationsStartDateMs = System.currentTimeMillis()
    }

    fun addTime(timeInSec: Long) {
        timeBalanceTransactionUseCase.addTime(timeInSec)
    }

    fun checkBadAds() = badAdsUseCase.checkBadAds()

}
