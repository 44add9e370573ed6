/*
 * Turns use-case and local-storage flows into LiveData for the home screen and forwards user
 * actions (likes, banner hiding, analytics) to their use cases or storage. Each stream is
 * collected by asLiveData only while the LiveData has an active observer. Failures in the caught
 * streams all flow into the one errorMessage field, which the screen observes alongside the data.
 * Preferences such as the chat bubble flag go straight to AppLocalStorage without a stream.
 */
package com.valdarix.fling.ui.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.BookCategory
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupSelectedModel
import com.valdarix.fling.domain.data.CollectionSelectedModel
import com.valdarix.fling.domain.manager.FlingBillingService
import com.valdarix.fling.domain.usecase.BookLikeUseCase
import com.valdarix.fling.domain.usecase.CategoriesUseCase
import com.valdarix.fling.domain.usecase.CollectionWithSelectedUseCase
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.HideBannerUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.PremiumHomeBlockUserCase
import com.valdarix.fling.domain.usecase.SpecialCategoryUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceFlowUseCase
import com.valdarix.fling.domain.usecase.UserProfileUseCase
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.ui.data.PremiumBlockUi
import com.valdarix.fling.utils.LiveDataUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.catch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val flingRepo: FlingBookRepo,
    private val analytics: SwissKnifeAnalytics,
    specialCategoryUseCase: SpecialCategoryUseCase,
    crystalFlowUseCase: CrystalFlowUseCase,
    timeBalanceFlowUseCase: TimeBalanceFlowUseCase,
    premiumHomeBlockUserCase: PremiumHomeBlockUserCase,
    userProfileUseCase: UserProfileUseCase,
    private val likeUseCase: BookLikeUseCase,
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val billing: FlingBillingService,
    private val collectionWithSelectedUseCase: CollectionWithSelectedUseCase,
    private val localStorage: AppLocalStorage,
    private val hideBannerUseCase: HideBannerUseCase,
    private val categoriesUseCase: CategoriesUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * catch stops the failing flow after calling handleError, so this LiveData keeps its last
     * value and gets no further updates until it is rebuilt.
     */
    val collections: LiveData<CollectionSelectedModel> =
        collectionWithSelectedUseCase().catch { handleError(it) }.asLiveData()
    val categories: LiveData<List<BookCategory>> =
        categoriesUseCase.loadCategoryListSortedUserCats().catch { handleError(it) }.asLiveData()

    val categorizedBooks: LiveData<List<BookGroup>> =
        categoriesUseCase.getCategorizedBooks().catch { handleError(it) }.asLiveData()

    val specialForYou: LiveData<BookGroupSelectedModel> =
        specialCategoryUseCase.getCollectionSelected().catch { handleError(it) }.asLiveData()

    val premiumInfo: LiveData<PremiumBlockUi> =
        premiumHomeBlockUserCase.invoke().catch { handleError(it) }.asLiveData()
    val crystalCounter: LiveData<Int> =
        crystalFlowUseCase.invoke().catch { handleError(it) }.asLiveData()

    val timeBalanceCounter: LiveData<Long> =
        timeBalanceFlowUseCase.invoke().catch { handleError(it) }.asLiveData()

    val premiumFlow: LiveData<Boolean> =
        premiumFlowUseCase.invoke().catch { handleError(it) }.asLiveData()

    /**
     * Without catch, an exception from these storage flows is not routed into errorMessage.
     */
    val showBannerIllustrated: LiveData<Boolean> =
        localStorage.showBannerIllustratedStoriesFlow.asLiveData()

    val showBannerFlingSeries: LiveData<Boolean> =
        localStorage.showBannerFlingSeriesFlow.asLiveData()

    val episodesFinishedToday: LiveData<Int> =
        localStorage.episodesFinishedTodayFlow.asLiveData()

    /**
     * Nullable and initially unset, so observers get nothing until the first failure; later
     * failures replace the message.
     */
    val errorMessage: MutableLiveData<String?> = MutableLiveData<String?>()
    private fun handleError(e: Throwable) {
        // asLiveData collects on the main dispatcher, so the synchronous value setter runs on the
        // main thread. A Throwable with a null message yields the text "null" through toString.
        errorMessage.value = context.getString(R.string.home_screen_snack_error_is, e.message.toString())
    }

    /**
     * True while LiveDataUtils.eachHasValue reports false for the three sources the screen needs,
     * even if the other streams already have data.
     */
    fun isNotLoaded(): Boolean = !LiveDataUtils.eachHasValue(categories, categorizedBooks, collections)

    fun reportBookOpened(bookId: String, catId: String) =
        analytics.log { bookOpenedReport(bookId, catId) }

    fun updateLikeStatus(bookId: String, newLikeStatus: Boolean) =
        likeUseCase.setLikeStatus(bookId, newLikeStatus)


    /**
     * Backed directly by storage with no cached copy, so each read and write reaches
     * AppLocalStorage.
     */
    var chatBubbleWasShown: Boolean
        get() = localStorage.interChatBubbleWasShown
        set(value) {
            localStorage.interChatBubbleWasShown = value
        }

    /**
     * One-time read of the stored count, unlike episodesFinishedToday, which pushes each change to
     * observers.
     */
    fun getFinishedEpisodesAmount() =
        localStorage.episodesFinishedToday

    /**
     * Its effect reaches the screen only through whatever flows HideBannerUseCase changes, such as
     * the banner flags above.
     */
    fun hideBanner(categoryId: String) =
        hideBannerUseCase.invoke(categoryId)

}
