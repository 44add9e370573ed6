/*
 * Robolectric tests for OnBoardingActivity's first-run pages: which page a button leads to, what
 * it saves to local storage or the user's Firestore document, and the page order
 * OnBoardingPageGraph gives. Each test starts signed out. The activity is built lazily on first
 * use, after @Before has run. Most tests jump straight to a page by setting the view model's
 * onboardingPage value and then drive it by clicks. Every step idles the main looper so queued
 * page changes settle before the next check. signInLater goes through the Later button with the
 * network on, giving later pages a signed-in anonymous user and a profile document.
 */
package com.valdarix.fling.feature.on_boarding

import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.waitFor
import com.valdarix.fling.feature.auth.UiStateAuth
import com.valdarix.fling.feature.localization.ChangeLanguageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The first-run pages, each reached through OnBoardingActivity as MainActivity hands over to it.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {

    private val activity by lazy { Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get() }

    @Before
    fun signedOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper on (fake time) while the repositories work on their own threads. */
    private fun page(): Fragment? {
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.on_boarding_page_container)
    }

    /**
     * Idles after the click so its page change or save has been posted before the next check.
     */
    private fun click(id: Int) {
        page()!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun moveTo(p: OnboardingPage) {
        // Setting the value directly skips the pages before it.
        activity.viewModel.onboardingPage.value = p
        idle()
    }

    /** Row [index] of the picker list of the page (row 0 is the list's header). */
    private fun clickRow(recycler: Int, index: Int) {
        val list = page()!!.requireView().findViewById<RecyclerView>(recycler)
        // Without a measure and layout, here in a 4000-pixel-tall box, the list binds no holders
        // and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    private fun network(connected: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // A disconnected network gets an empty capability set, with not even internet.
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Shadow.extract<ShadowConnectivityManager>(connectivity)
            .setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun userDocument(): Map<String, Any?>? {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Reads the users document named by the current uid; a signed-out user makes the !! throw.
        return FirebaseFirestore.getInstance(FirebaseApp.getInstance("main"))
            .collection("users").document(uid).get().result.data
    }

    /** The "Later" button of the sign-in page: an anonymous user and the topics, then the next page. */
    private fun signInLater() {
        network(true)
        moveTo(OnboardingPage.Auth)
        click(R.id.btn_log_in_later)
        // Waits until the page is no longer the sign-in page, because the anonymous sign-in
        // completes asynchronously.
        waitFor("the page after sign-in") { page() !is OnBoardingAuth }
    }

    @Test
    fun welcomeLetsStartSavesTheLanguageAndOpensTheSignInIntro() {
        // With nothing stored yet, the first page shown is the welcome page.
        assertTrue(page() is OnBoardingStartFragment)

        click(R.id.on_boarding_lets_start_button)

        assertNotNull(activity.appStorage.savedLangCode)
        assertTrue(page() is OnBoardingAuthStart)
    }

    @Test
    fun welcomeLanguageButtonOpensTheLanguageDialog() {
        click(R.id.text_language)

        assertTrue(page()!!.childFragmentManager.findFragmentByTag("Change language") is ChangeLanguageDialog)
    }

    @Test
    fun signInIntroGotItOpensTheSignInPage() {
        moveTo(OnboardingPage.AuthStart)

        click(R.id.btn_auth_got_it)

        assertTrue(page() is OnBoardingAuth)
    }

    @Test
    fun laterSignsInAnonymouslyCreatesTheProfileAndGoesOn() {
        signInLater()

        val user = FirebaseAuth.getInstance().currentUser!!
        assertTrue(user.isAnonymous)
        // The anonymous sign-in also created the profile document.
        assertNotNull(userDocument())
        // The remote default turns the age page on.
        assertTrue(page() is OnBoarding18plusFragment)
    }

    @Test
    fun laterWithoutNetworkShowsTheErrorAndMakesNoUser() {
        network(false)
        moveTo(OnboardingPage.Auth)

        click(R.id.btn_log_in_later)

        // The cast fails the test unless the auth state is a Failure.
        val state = activity.viewModel.authState.value as UiStateAuth.Failure
        assertEquals(activity.getString(R.string.snack_check_internet), state.errorMessage)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The Later button stays visible so the user can try again.
        assertEquals(View.VISIBLE, page()!!.requireView().findViewById<View>(R.id.btn_log_in_later).visibility)
        assertTrue(page() is OnBoardingAuth)
    }

    @Test
    fun aRefusedGoogleCredentialIsShownAsAFailure() {
        network(true)
        moveTo(OnboardingPage.Auth)

        // The sign-in is refused, so no user appears and the page stays on sign-in.
        activity.viewModel.signInWithGoogle(GoogleAuthProvider.getCredential("id-token", null))
        idle()

        assertTrue(activity.viewModel.authState.value is UiStateAuth.Failure)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(page() is OnBoardingAuth)
    }

    @Test
    fun ageAnswerSetsMatureContentAndOpensTheGenderPage() {
        moveTo(OnboardingPage.Over18)

        click(R.id.under_18_button)

        // The under-18 answer turns mature content off before moving on.
        assertFalse(activity.appStorage.matureContentEnabled)
        assertTrue(page() is OnBoardingGenderFragment)
    }

    @Test
    fun genderChoiceIsSavedToTheProfile() {
        signInLater()
        moveTo(OnboardingPage.Gender)

        // Row 0 is the header; the row at index 2 must be saved as male.
        clickRow(R.id.on_boarding_theme_recycler, 2)
        click(R.id.on_boarding_lets_start_button)

        waitFor("the gender saved") { userDocument()!!["gender"] == "male" }
        assertTrue(page() is OnBoardingThemeFragment)
    }

    @Test
    fun topicsChoiceIsSavedToTheProfile() {
        signInLater()
        moveTo(OnboardingPage.Theme)
        waitFor("the topics") { !activity.viewModel.categories.value.isNullOrEmpty() }
        // Row 1 is the first topic, since row 0 is the header, so its id is the one expected in
        // onbTopics.
        val firstTopic = activity.viewModel.categories.value!!.first().id

        clickRow(R.id.on_boarding_theme_recycler, 1)
        click(R.id.on_boarding_lets_start_button)

        waitFor("the topics saved") { userDocument()!!["onbTopics"] == listOf(firstTopic) }
        assertTrue(page() is OnBoardingSpicyFragment)
    }

    @Test
    fun spicinessChoiceIsSavedToTheProfile() {
        signInLater()
        moveTo(OnboardingPage.Spicy)

        clickRow(R.id.on_boarding_spicy_recycler, 3)
        click(R.id.on_boarding_lets_start_button)

        // The level is read as a list of numbers and compared as Longs, so the stored numeric type
        // does not matter; the row at index 3 gives [3].
        waitFor("the spiciness saved") { (userDocument()!!["spicyLevel"] as? List<*>)?.map { (it as Number).toLong() } == listOf(3L) }
        assertTrue(page() is OnBoardingResultFragment)
    }

    @Test
    fun storiesReadyButtonOpensTheFreePlanPageThenTheRecommendations() {
        signInLater()
        moveTo(OnboardingPage.Result)

        click(R.id.on_boarding_result_end_button)
        assertTrue(page() is OnBoardingFreeFragment)

        click(R.id.on_boarding_free_end_button)
        assertTrue(page() is OnboardinglRecommendationsFragment)
    }

    @Test
    fun readingARecommendationEndsOnboardingAndOpensTheReaderOnThatBook() {
        signInLater()
        moveTo(OnboardingPage.Recommendations)
        // Only books with text count; the read button below must open the reader.
        waitFor("the recommended books") { activity.viewModel.recommendedBooks.value?.any { it.hasText } == true }
        val book = activity.viewModel.recommendedBooks.value!!.first { it.hasText }
        val position = activity.viewModel.recommendedBooks.value!!.indexOf(book)
        val recs = page() as OnboardinglRecommendationsFragment
        recs.requireView().findViewById<ViewPager2>(R.id.fragment_recs_pager)
            .setCurrentItem(position, false)
        idle()
        val bookPage = recs.childFragmentManager.fragments
            .filterIsInstance<OnboardingRecommendationBookFragment>()
            .first { it.requireArguments().getInt("position") == position }
        val read = bookPage.requireView().findViewById<View>(R.id.book_read_button)
        // The category tags keep their text's height, so the buttons stay on the screen.
        assertTrue(Rect().let { read.getGlobalVisibleRect(it) && it.height() == read.height })

        read.performClick()
        idle()

        assertTrue(activity.appStorage.onBoardingFinished)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The handed-over intent's data ends with the chosen book's id.
        assertEquals("https://links.example/textBook/${book.id}", started.dataString)
        // The onboarding activity closes itself after handing over to MainActivity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePagesFollowInTheGraphOrder() {
        // The argument decides whether the free plan page follows Result. With false, the next
        // line goes straight to Recommendations.
        val graph = OnBoardingPageGraph(true)

        assertEquals(OnboardingPage.Gender, graph.nextPage(OnboardingPage.Auth, isOver18Enabled = false))
        assertEquals(OnboardingPage.Over18, graph.nextPage(OnboardingPage.Auth, isOver18Enabled = true))
        assertEquals(OnboardingPage.Free, graph.nextPage(OnboardingPage.Result))
        assertEquals(OnboardingPage.Recommendations, OnBoardingPageGraph(false).nextPage(OnboardingPage.Result))
        // Recommendations is the last page, so nothing follows it.
        assertNull(graph.nextPage(OnboardingPage.Recommendations))
    }
}
