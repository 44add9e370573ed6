/*
 * Runs the onboarding screens: it loads topic categories and recommended books, records the user's
 * picks, signs the user in, and picks which page comes next. loadData collects catFlow, which
 * fills categories and sets initialLoadingCompleted through updateLoadState. onPageCompleted and
 * onPrevPage ask pageGraph for the neighbouring page, using remote-config and local-storage flags
 * read at call time. They fall back to finishOnboarding when no page is left, and that guard lets
 * the finish use case run once. authState is written by the sign-in methods and by one-tap
 * responses routed in from init, and moveNextAuth reads it to decide where to go.
 */
package com.valdarix.fling.feature.on_boarding

import android.content.Context
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.data.GenderGroup
import com.valdarix.fling.domain.data.SpicyLevelGroup
import com.valdarix.fling.domain.data.UserGender
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.NetworkManager
import com.valdarix.fling.domain.usecase.AuthUseCase
import com.valdarix.fling.domain.usecase.BookLikeUseCase
import com.valdarix.fling.domain.usecase.ChapterUnlockUseCase
import com.valdarix.fling.domain.usecase.LoadAllBooksUseCase
import com.valdarix.fling.domain.usecase.LocaleUseCase
import com.valdarix.fling.domain.usecase.MatureContentUserCase
import com.valdarix.fling.domain.usecase.OnBoardingFinishedUseCase
import com.valdarix.fling.domain.usecase.OnboardingTopicsUseCase
import com.valdarix.fling.domain.usecase.RecommendedBooksUseCase
import com.valdarix.fling.domain.usecase.UserGenderUserCase
import com.valdarix.fling.domain.usecase.UserSpicyUserCase
import com.valdarix.fling.feature.auth.AuthUser
import com.valdarix.fling.feature.auth.UiStateAuth
import com.valdarix.fling.repository.ResponseAuth
import com.valdarix.fling.repository.utils.Response
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.firebase.auth.AuthCredential
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built through constructor injection. onboardingTopicsUseCase is not kept as a property; it is
 * used only to build catFlow. context is the application context and is used here only to resolve
 * string resources.
 */
class OnBoardingActivityViewModel @Inject constructor(
    onboardingTopicsUseCase: OnboardingTopicsUseCase,
    private val onBoardingFinishedUseCase: OnBoardingFinishedUseCase,
    private val remoteConfig: FlingRemoteConfig,
    private val matureContentUserCase: MatureContentUserCase,
    private val userGenderUserCase: UserGenderUserCase,
    private val userSpicyUserCase: UserSpicyUserCase,
    private val bookLikeUseCase: BookLikeUseCase,
    private val recommendedBooksUseCase: RecommendedBooksUseCase,
    private val loadAllBooksUseCase: LoadAllBooksUseCase,
    private val chapterUnlockUseCase: ChapterUnlockUseCase,
    private val appLocalStorage: AppLocalStorage,
    private val authUseCase: AuthUseCase,
    private val networkManager: NetworkManager,
    private val localeUseCase: LocaleUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {

    val categories = MutableLiveData<List<BookGroup>>()
    /**
     * Three choices, each holding a UserGender id, a localized label and two color strings.
     */
    val genderItems = listOf(
        GenderGroup(UserGender.Female.id, context.getString(R.string.onboarding_screen_picker_women), "#DB0C6F", "#B0002A"),
        GenderGroup(UserGender.Male.id, context.getString(R.string.onboarding_screen_picker_men), "#169DD7", "#0038C9"),
        GenderGroup(
            UserGender.NonBinary.id,
            context.getString(R.string.onboarding_screen_picker_nonbinary),
            "#DA0C6E",
            "#0C5AD0"
        )
    )
    /**
     * Spicy levels use ids 1 to 3, and all of them share the same pair of color strings.
     */
    val spicyItems = listOf(
        SpicyLevelGroup(1, context.getString(R.string.onboarding_screen_picker_spicy_low), "#E24473", "#670098"),
        SpicyLevelGroup(2, context.getString(R.string.onboarding_screen_picker_spicy_medium), "#E24473", "#670098"),
        SpicyLevelGroup(3, context.getString(R.string.onboarding_screen_picker_spicy_high), "#E24473", "#670098"),
    )
    val errorMessage = MutableLiveData<String?>()
    /**
     * null until loadData runs, false while waiting for categories, and true once a non-empty
     * category list has arrived.
     */
    val initialLoadingCompleted = MutableLiveData<Boolean?>(null)
    val onboardingPage = MutableLiveData(OnboardingPage.Start)
    val onBoardingCompleteStatus = MutableLiveData(false)
    val firstBookLikeStatus = MutableLiveData<Boolean>()

    val secondBookLikeStatus = MutableLiveData<Boolean>()
    val thirdBookLikeStatus = MutableLiveData<Boolean>()

    val recommendedBooks = MutableLiveData<List<BookWithBookmark>>()

    var startTimeLoadingBooksRecommendation = 0L
    var endTimeLoadingBooksRecommendation = 0L
    val web2AppBookId = MutableLiveData<String>()
    val web2AppDetails = MutableLiveData<String>()
    val isEnterActivationParentMode = MutableLiveData<Boolean>()
    /**
     * Holds the deep link set by finishOnBoardningWithDeepLink, so it is in place before
     * onBoardingCompleteStatus turns true.
     */
    var mainActivityStartDeepLink: String? = null
    /**
     * The only source of page order; resolveNextPage and resolvePrevPage both delegate to it.
     */
    private val pageGraph = OnBoardingPageGraph(true)

    /**
     * Lets loadData skip launching a second collection of catFlow while the first one is still
     * active.
     */
    private var loadJob: Job? = null
    /**
     * Kept only in memory until updateTopics persists it; it stays an empty list if
     * setSelectedTopics is never called.
     */
    private var selectedTopics: List<String> = listOf()

    val oneTapClient = this.authUseCase.oneTapClient
    val beginSignInResult = authUseCase.stateBeginSignInResult.asLiveData()
    val authState: MediatorLiveData<UiStateAuth> = MediatorLiveData()
    /**
     * Maps each emitted language code to its full name; as LiveData, the flow is collected only
     * while the value is observed.
     */
    val language = this.localeUseCase.getLanguageCodeFlow()
        .map { this.localeUseCase.getFullNameLanguage(it) }.asLiveData()

    init {
        // MediatorLiveData collects this source only while authState has an active observer, so
        // one-tap results reach updateAuthStateOneTapSignIn only while the screen is watching.
        authState.addSource(authUseCase.oneTapSignInResponse.asLiveData()) {
            this.updateAuthStateOneTapSignIn(it)
        }
    }

    /**
     * Shared by the auth coroutines below: any uncaught exception is reported, then shown as a
     * failure, using the exception message or the check-internet text when the message is null.
     */
    val authExceptionHandler = CoroutineExceptionHandler { _, ex ->
        this.authUseCase.reportExceptionToFirebase(null, "AuthExceptionHandler in onboarding: ${ex.message}")
        val errorMessage = ex.message ?: context.getString(R.string.snack_check_internet)
        authState.value = UiStateAuth.Failure(errorMessage)
    }

    /**
     * Cold flow, so these side effects run only while loadData collects it. A null success payload
     * becomes an empty list, and every emission, including ones that are neither Success nor
     * Error, ends by re-checking the load state.
     */
    private val catFlow: Flow<Response<List<BookGroup>>> =
        onboardingTopicsUseCase.load().onEach { response ->
            if (response is Response.Success) {
                Log.v("FlingProfile", "Cats loaded")

                categories.value = response.data ?: emptyList()
            } else if (response is Response.Error) {
                errorMessage.value = context.getString(R.string.snack_failed_to_load_data)
            }
            updateLoadState()
        }

    /**
     * Once the flag is true it is never changed again. Otherwise it is written when categories are
     * non-empty, or when emptiness disagrees with it. For example, empty categories with a null
     * flag write false, and empty categories with a false flag write nothing.
     */
    private fun updateLoadState() {
        if (initialLoadingCompleted.value != true) {
            // Loading counts as completed once categories are available; the value is
            // only written when it differs from the current state.
            if (!categories.value.isNullOrEmpty() ||
                !categories.value.isNullOrEmpty() !=
                initialLoadingCompleted.value
            ) {
                initialLoadingCompleted.value = !categories.value.isNullOrEmpty()
            }
        }
    }

    /**
     * Collects the whole flow but keeps nothing from it here; a failure only sets errorMessage.
     */
    fun loadAllBooks() {
        viewModelScope.launch {
            loadAllBooksUseCase.getAllBooks()
                .catch {
                    errorMessage.value = context.getString(R.string.snack_failed_to_load_data)
                }
                .collect()
        }
    }

    /**
     * The web2app book id and details are published before the recommendations are requested, and
     * only if local storage holds them.
     */
    fun getRecommendedBooks() {
        viewModelScope.launch {
            appLocalStorage.web2AppBook?.let {
                withContext(Dispatchers.Main) {
                    web2AppBookId.value = it
                }
            }

            appLocalStorage.web2AppDetails?.let {
                withContext(Dispatchers.Main) {
                    web2AppDetails.value = it
                }
            }

            Log.v("FlingProfile", "get Onboarding Recommendation books")

            // Each emission replaces the whole list. Because catch sits after onEach, an exception
            // thrown while setting the list also ends up as errorMessage.
            recommendedBooksUseCase()
                .onEach {
                    recommendedBooks.value = it
                    Log.v("FlingProfile", "Recommendation books calculated ${it.map { it.id }}")
                }
                .catch {
                    it.printStackTrace()
                    errorMessage.value = context.getString(R.string.snack_failed_to_load_data)
                }
                .collect()
        }
    }

    /**
     * Positions 0 and 1 map to the first and second flags, and any other position writes the
     * third. An out-of-range position such as 5 reads null from getOrNull, so newValue is true.
     * The new value is persisted through bookLikeUseCase and also returned.
     */
    fun onBookLikedToggle(id: String, position: Int): Boolean {
        val books = listOf(
            firstBookLikeStatus,
            secondBookLikeStatus,
            thirdBookLikeStatus
        )

        val newValue = books.getOrNull(position)?.value != true
        when (position) {
            0 -> firstBookLikeStatus.value = newValue
            1 -> secondBookLikeStatus.value = newValue
            else -> thirdBookLikeStatus.value = newValue
        }

        bookLikeUseCase.setLikeStatus(id, newValue)

        return newValue
    }

    /**
     * The error and the load flag are reset before the active-job check, so a repeated call still
     * clears the error even when it does not start a new collection.
     */
    fun loadData() {
        errorMessage.value = null
        initialLoadingCompleted.value = false

        if (loadJob?.isActive == true) return

        loadJob = viewModelScope.launch {
            try {
                Log.v("FlingProfile", "start loading Cats")

                // The catch below handles exceptions that escape the flow rather than arriving as
                // Response.Error.
                catFlow.collect()
            } catch (ex: Exception) {
                errorMessage.value = context.getString(R.string.onboarding_screen_snack_failed_initial)
                Log.w("OnBoarding", "Failed to load initial data", ex)
            }
        }
    }

    /**
     * Returns the launched Job. When the network is down it fails without touching the use case.
     * Otherwise it passes on the isNewUser flag that profile creation returns, and any exception
     * goes to authExceptionHandler.
     */
    fun authAnonymous() = viewModelScope.launch(authExceptionHandler) {
        authState.value = UiStateAuth.Loading

        if (!this@OnBoardingActivityViewModel.networkManager.isNetworkConnected()) {
            authState.value =
                UiStateAuth.Failure(context.getString(R.string.snack_check_internet))
            return@launch
        }

        val isNewUser = this@OnBoardingActivityViewModel.authUseCase.createNewAnonymousUserProfile()

        authState.value = UiStateAuth.Success(
            AuthUser(
                isNewUser,
                true,
                true
            )
        )
    }

    /**
     * Only marks authState as Loading; the outcome arrives later through the oneTapSignInResponse
     * source registered in init.
     */
    fun getResponseOneTap() = viewModelScope.launch(authExceptionHandler) {
        authState.value = UiStateAuth.Loading
        this@OnBoardingActivityViewModel.authUseCase.getResponseOneTap()

    }

    /**
     * Unlike authAnonymous, this does not set Loading first. A Success with data equal to true and
     * any other Success build different AuthUser flags, while Failure or Loading becomes the
     * create-user failure message.
     */
    fun signInWithGoogle(googleCredentials: AuthCredential) = viewModelScope.launch(authExceptionHandler) {
        if (!this@OnBoardingActivityViewModel.networkManager.isNetworkConnected()) {
            authState.value =
                UiStateAuth.Failure(context.getString(R.string.snack_check_internet))
            return@launch
        }

        val response = this@OnBoardingActivityViewModel.authUseCase.checkAndCreateGoogleIsNewUser(googleCredentials)

        val authResult = when (response) {
            is ResponseAuth.Success -> {
                if (response.data == true) {
                    UiStateAuth.Success(
                        AuthUser(true, true, false)
                    )
                } else {
                    UiStateAuth.Success(
                        AuthUser(true, false, false)
                    )
                }
            }
            is ResponseAuth.Failure, ResponseAuth.Loading ->
                UiStateAuth.Failure(context.getString(R.string.auth_snack_failed_create_user))
        }

        authState.value = authResult
    }

    /**
     * Does nothing unless the last auth state is Success. New users move past the Auth page, and
     * returning users skip the rest and finish.
     */
    fun moveNextAuth() {
        val authStateValue = authState.value
        if ((authStateValue is UiStateAuth.Success)) {
            if (authStateValue.authUser.isNewUser) {
                onPageCompleted(OnboardingPage.Auth)
            } else {
                finishOnboarding()
            }
        }
    }

    /**
     * A null token is stored as null.
     */
    fun saveGoogleIdToken(googleIdToken: String?) {
        appLocalStorage.googleIdToken = googleIdToken
    }

    fun unlockWeb2AppChapters(bookId: String) {
        viewModelScope.launch {
            chapterUnlockUseCase.unlockWeb2AppEpisodes(bookId)
        }
    }

    fun setSelectedTopics(idList: List<String>) {
        selectedTopics = idList
    }

    /**
     * When there is no next page, onboarding finishes and null is still posted to onboardingPage,
     * so observers must accept a null page.
     */
    fun onPageCompleted(page: OnboardingPage) {
        val next = resolveNextPage(page)

        if (next == null) {
            finishOnboarding()
        }

        onboardingPage.value = next
    }

    /**
     * Same rule as onPageCompleted: running out of previous pages finishes onboarding and posts
     * null.
     */
    fun onPrevPage(currentPage: OnboardingPage) {
        val prev = resolvePrevPage(currentPage)

        if (prev == null) {
            finishOnboarding()
        }

        onboardingPage.value = prev
    }

    /**
     * The status flag makes this idempotent, so the finish use case runs once per ViewModel no
     * matter how many paths call it.
     */
    fun finishOnboarding() {
        val isAlreadyFinished = onBoardingCompleteStatus.value == true
        if (!isAlreadyFinished) {
            onBoardingFinishedUseCase()
            onBoardingCompleteStatus.value = true
        }
    }

    /**
     * Persists whatever setSelectedTopics last stored.
     */
    fun updateTopics() {
        onBoardingFinishedUseCase.saveTopics(selectedTopics)
    }

    fun setUserOver18(over18: Boolean) {
        matureContentUserCase.invoke(over18)
    }

    fun setUserGender(gender: UserGender) {
        userGenderUserCase.invoke(gender)
    }

    fun setUserSpicy(spicy: List<Int>) {
        userSpicyUserCase.invoke(spicy)
    }

    /**
     * All flags are read fresh on every call. The paywall counts only when mature content is on,
     * remote config allows it and no web2app book is stored. Kids mode counts as off until
     * saveEnterActivationParentMode has set it.
     */
    private fun resolveNextPage(completedPage: OnboardingPage): OnboardingPage? {
        val isOver18PageEnabled = remoteConfig.isOnboardingOver18PageEnabled

        val isPaywallEnabled = matureContentUserCase.isMatureContentEnabled &&
            remoteConfig.isOnboardingPaywallAllowed &&
            appLocalStorage.web2AppBook == null

        val isKidsModeEnabled = isEnterActivationParentMode.value ?: false

        return pageGraph.nextPage(
            completedPage,
            isOver18PageEnabled,
            isPaywallEnabled,
            isKidsModeEnabled
        )
    }

    /**
     * Going back uses no flags, unlike resolveNextPage.
     */
    private fun resolvePrevPage(currentPage: OnboardingPage) = pageGraph.prevPage(currentPage)

    fun saveEnterActivationParentMode(isActivationParentMode: Boolean) {
        isEnterActivationParentMode.value = isActivationParentMode
    }

    /**
     * The deep link is stored before finishing, so observers of the completion status can already
     * read it.
     */
    fun finishOnBoardningWithDeepLink(deeplink: String) {
        mainActivityStartDeepLink = deeplink
        finishOnboarding()
    }

    /**
     * A Success with a result is forwarded to stateBeginSignInResult for the view to launch, while
     * a Success without one is shown as a failure. A Failure shows its exception message or the
     * fallback text, and any other response leaves authState unchanged.
     */
    private fun updateAuthStateOneTapSignIn(responseAuth: ResponseAuth<BeginSignInResult?>) {
        if (responseAuth is ResponseAuth.Success) {
            if (responseAuth.data != null) {
                authUseCase.stateBeginSignInResult.tryEmit(responseAuth.data)
            } else {
                authState.value = UiStateAuth.Failure(
                    context.getString(R.string.auth_snack_failed_create_user)
                )
            }
        } else if (responseAuth is ResponseAuth.Failure) {
            val errorMessage = responseAuth.e.message ?: context.getString(
                R.string.auth_snack_failed_create_user
            )
            authState.value = UiStateAuth.Failure(errorMessage)
        }
    }

    /**
     * Stores the current language code as the chosen language.
     */
    fun saveDefaultLanguage() {
        val defaultLanguageCode = this.localeUseCase.getLanguageCode()
        this.localeUseCase.updateLanguage(defaultLanguageCode)
    }
}
