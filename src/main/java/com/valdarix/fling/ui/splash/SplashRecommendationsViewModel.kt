package com.valdarix.fling.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.SplashRecommendationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

/**
 * Supplies the recommendations dialog with the book to suggest, the user's premium access and the
 * remaining time balance. Both LiveData values wrap flows from use cases and are collected only
 * while observed, and the loading timestamps are plain fields that the dialog sets.
 */
@HiltViewModel
class SplashRecommendationsViewModel @Inject constructor(
    splashRecommendationUseCase: SplashRecommendationUseCase,
    premiumFlowUseCase: PremiumFlowUseCase,
    private val timeBalanceManager: FlingTimeBalanceManager,
) : ViewModel() {

    /**
     * Null emissions are filtered out, so observers only ever receive a loaded book.
     */
    val bookModel: LiveData<BookWithBookmark> = splashRecommendationUseCase().filterNotNull().asLiveData()

    val canPlayPremiumBooks: LiveData<Boolean> = premiumFlowUseCase().asLiveData()

    /** Milliseconds; set by the dialog to measure how long the book took to load. */
    var startTimeLoadingBooksSplash = 0L
    /**
     * Also set by the dialog; the two values together mark the loading interval.
     */
    var endTimeLoadingBooksSplash = 0L

    /** Seconds of listening and reading time left. */
    val timeBalance: Long
        get() = timeBalanceManager.balanceSeconds
}
