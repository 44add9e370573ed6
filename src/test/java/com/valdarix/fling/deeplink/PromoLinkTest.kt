/*
 * Follows a promo link through onboarding: MainActivity hands it to OnBoardingActivity, the user
 * signs in through the log-in-later button, and the recommendations come up. The test then checks
 * the promo book is first and that reading it unlocks its episodes in Firestore. Pages are
 * switched by setting the view model's onboardingPage directly. Each step waits on waitFor before
 * acting on the views it needs.
 */
package com.valdarix.fling.deeplink

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.waitFor
import com.valdarix.fling.feature.on_boarding.OnBoardingActivity
import com.valdarix.fling.feature.on_boarding.OnboardingPage
import com.valdarix.fling.feature.on_boarding.OnboardingRecommendationBookFragment
import com.valdarix.fling.feature.on_boarding.OnboardinglRecommendationsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A web-to-app promo link opening the app before onboarding: its book comes first and its episodes are unlocked. */
@RunWith(RobolectricTestRunner::class)
class PromoLinkTest {

    @Test
    fun thePromoBookIsRecommendedFirstAndItsEpisodesUnlocked() {
        // The test starts with no user, so the user seen later is the one the log-in-later button
        // creates.
        FirebaseAuth.getInstance().signOut()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://promoBook/b3")).setClass(app, MainActivity::class.java)
        // Before onboarding MainActivity keeps the link and hands over in onCreate.
        val main = Robolectric.buildActivity(MainActivity::class.java, link).create().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)

        // The started intent is passed on as it is, so onboarding gets whatever MainActivity put
        // into it.
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // An active network with the internet capability is what NetworkManagerTest shows counting
        // as connected.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        onboarding.viewModel.onboardingPage.value = OnboardingPage.Auth
        waitFor("the sign-in page") { onboarding.findViewById<View>(R.id.btn_log_in_later) != null }
        onboarding.findViewById<View>(R.id.btn_log_in_later).performClick()
        waitFor("the user") { FirebaseAuth.getInstance().currentUser != null }
        onboarding.viewModel.onboardingPage.value = OnboardingPage.Recommendations
        // Exactly three books must arrive before the order is checked.
        waitFor("the recommendations") { onboarding.viewModel.recommendedBooks.value?.size == 3 }
        assertEquals("b3", onboarding.viewModel.recommendedBooks.value!!.first().id)

        val recs = onboarding.supportFragmentManager.findFragmentById(R.id.on_boarding_page_container) as OnboardinglRecommendationsFragment
        waitFor("the first book's page") { recs.childFragmentManager.fragments.any { it is OnboardingRecommendationBookFragment && it.view != null } }
        // The page whose position argument is 0 holds the first recommendation, the promo book b3.
        recs.childFragmentManager.fragments.filterIsInstance<OnboardingRecommendationBookFragment>()
            .first { it.requireArguments().getInt("position") == 0 }.requireView().findViewById<View>(R.id.book_read_button).performClick()

        // The progress document sits under the signed-in user's id in the Firestore of the app
        // named main.
        val progress = FirebaseFirestore.getInstance(FirebaseApp.getInstance("main"))
            .collection("users/${FirebaseAuth.getInstance().currentUser!!.uid}/progress").document("b3")
        waitFor("the unlocked episodes") {
            (progress.get().result.data?.get("unlockedChapters") as? List<*>)?.map { (it as Number).toInt() } == (0..4).toList()
        }
    }
}
