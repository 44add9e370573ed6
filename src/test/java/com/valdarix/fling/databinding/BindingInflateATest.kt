/*
 * Inflates each layout named in BINDINGS through its generated view-binding class and fails with
 * the layout's name on the first one that throws. Binding classes are looked up by name at run
 * time, so the table can list classes the build does not produce; those are skipped. The fragment
 * factory and a MaterialComponents theme are installed before any inflation, so every layout finds
 * the fragments and theme attributes it needs. The count of inflated layouts guards against a
 * table that reaches no class at all.
 */
package com.valdarix.fling.databinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateATest {

    /**
     * Layouts that name a fragment (android:name) get this one in its place: the test is about
     * the layouts and their bindings, not the screens they host.
     */
    class HostedFragment : Fragment() {
        /**
         * An empty FrameLayout gives each hosted fragment a view without pulling in any screen
         * code.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Test
    fun everyLayoutOfTheFirstHalfInflatesThroughItsBinding() {
        // setup runs the activity through create, start and resume, so its fragment manager can
        // add fragments that layouts declare.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before the first inflate, so every fragment a layout names is built here, whatever
        // class name the layout gives.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = HostedFragment()
        }
        // Material widgets throw when their theme is not a MaterialComponents one, so the inflater
        // works in this themed context.
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        var inflated = 0
        for (name in BINDINGS) {
            // A binding class still left out of the build is not in the table's reach yet.
            val cls = try {
                // The simple names in BINDINGS are joined to this package, so an entry only
                // matches if its binding class is generated here.
                Class.forName("com.valdarix.fling.databinding.$name")
            } catch (e: ClassNotFoundException) {
                continue
            }
            try {
                // bottom_nav_badge is a <merge>: its binding inflates into a parent.
                val single = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 1 }
                // Generated bindings expose static inflate methods, hence the null receiver; a
                // normal layout has a one-argument inflate, while a merge layout has only inflate
                // with a LayoutInflater and a parent.
                if (single != null) single.invoke(null, inflater)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context))
            } catch (e: InvocationTargetException) {
                // Reflection wraps anything the layout throws in InvocationTargetException, so the
                // cause is unwrapped and paired with the binding's name. A NoSuchMethodException
                // from getMethod is not caught here and fails the test as it is.
                throw AssertionError("$name failed to inflate its layout", e.targetException)
            }
            // Only classes that were found and inflated are counted.
            inflated++
        }
        // If every name was skipped, the loop would pass without testing anything, so an empty run
        // fails.
        if (inflated == 0) fail("no binding class of the table is in the build")
    }

    private companion object {
        /**
         * Simple binding-class names, inflated in this order; the first failure stops the run, so
         * later entries go unchecked.
         */
        val BINDINGS = listOf(
            "ActivityMainBinding", "ActivityOnboardingBinding", "ActivityParentModeBinding", "BlockAudioPlayerPlayButtonBinding",
            "BlockAuthMethodsBinding", "BlockBookReviewBinding", "BlockFreeBalanceWithAdsBinding", "BlockFreeBalanceWithAdsForTextBinding",
            "BlockProfileDebugToolsBinding", "BlockToolbarWithBalanceBinding", "BottomNavBadgeBinding", "DialogAppReviewBinding",
            "DialogAuthWarningActionBinding", "DialogBadAdsBinding", "DialogChangeLanguageBinding", "DialogChatUnlockedBinding",
            "DialogCrystalRewardBinding", "DialogCrystalsRecievedBinding", "DialogDeleteChatBinding", "DialogDownloadStartedForAdsBinding",
            "DialogEditPreferencesBinding", "DialogFullGiftReceivedBinding", "DialogGiftReceivedBinding", "DialogInfoForUnlockChatBinding",
            "DialogListenForGiftBinding", "DialogNoAdsRewardBinding", "DialogNoTimeBinding", "DialogOfferLogInBinding",
            "DialogOfflineModeForAdsBinding", "DialogParentModeBinding", "DialogParentModePasswordBinding", "DialogPlaySpeedBinding",
            "DialogRemoveAdsBinding", "DialogRemoveAdsBottomBinding", "DialogResultSupportBinding", "DialogReviewBinding",
            "DialogSplashRecommendationsBinding", "DialogSwitchVoicesBinding", "DialogTimeLimitForAdsBinding", "DialogTimeRewardBinding",
            "FragmentAudioPlayerBinding", "FragmentAuthorInfoBinding", "FragmentBookBinding", "FragmentBookRootBinding",
            "FragmentBookSoonBinding", "FragmentCategoryBookBinding", "FragmentCharacterPageBinding", "FragmentChatBinding",
            "FragmentChatsBinding", "FragmentDiscoverBinding", "FragmentDiscoverAuthorInfoBinding", "FragmentGiftsPageGiftBinding",
            "FragmentHomeBinding", "FragmentMiniAudioPlayerBinding", "FragmentMiniAudioPlayerContainerBinding", "FragmentMiniAudioPlayerLockedBinding",
            "FragmentMiniTextbookBookmarkBinding", "FragmentOnBoardingAuthBinding", "FragmentOnBoardingAuthStartBinding", "FragmentOnBoardingGenderBinding",
            "FragmentOnBoardingRecommendationBookBinding", "FragmentOnBoardingResultBinding", "FragmentOnBoardingSpicyBinding",
            "FragmentOnBoardingStartBinding", "FragmentOnboardingParentModeActivatedBinding", "FragmentOnboardingRecsImageBinding",
            "FragmentParentModeBinding", "FragmentParentModePasswordBinding", "FragmentPaywallWithBookBinding", "FragmentPlayerBottomSheetBinding",
            "FragmentPlaylistBinding", "FragmentPreferenceBinding", "FragmentProfileBinding", "FragmentRewardsBinding", "FragmentSearchMainBinding",
            "DialogFreePremiumReceivedBinding", "FragmentChatNotificationBinding", "FragmentCloseAdBinding",
            "FragmentOnBoardingRecsFinalBinding",
        )
    }
}
