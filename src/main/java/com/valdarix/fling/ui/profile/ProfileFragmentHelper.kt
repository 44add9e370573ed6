/*
 * Wires up the profile screen as extension functions on ProfileFragment. setupViewCommon attaches
 * click handlers that log analytics, open links or dialogs, or forward to the view model, while
 * subscribeUiCommon pushes view-model LiveData into the same binding. Both read the fragment's
 * analytics, viewModel and remoteConfig and touch the same views, so a visibility set during
 * setup, such as the no-ads item, can be overwritten later by an observer. Sign-in state runs
 * through changeStateAuthMethsUi. subscribeUiCommon ends with initDebugMenu, which wires a
 * resource-gated debug panel whose text updateDebugText rebuilds whenever a watched value changes.
 */
package com.valdarix.fling.ui.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.valdarix.fling.R
import com.valdarix.fling.abtest.FreeSubGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.databinding.FragmentProfileBinding
import com.valdarix.fling.feature.appreview.AppReviewDialog
import com.valdarix.fling.feature.auth.ActionAuthEnum
import com.valdarix.fling.feature.auth.UiStateAuth
import com.valdarix.fling.feature.auth.reportEvent
import com.valdarix.fling.feature.edit_preferences.EditPreferencesFragment
import com.valdarix.fling.feature.localization.ChangeLanguageDialog
import com.valdarix.fling.feature.parent_mode.ParentModeActivateDialog
import com.valdarix.fling.feature.support.SupportFragment
import com.valdarix.fling.ui.free.RemoveAdsDialog
import com.valdarix.fling.ui.splash.SplashRecommendationsDialog
import com.valdarix.fling.ui.store.CrystalRecievedDialog
import com.valdarix.fling.ui.store.PremiumReceivedDialog
import com.valdarix.fling.utils.IntentUtils
import com.valdarix.fling.utils.open
import com.valdarix.fling.utils.showSingle
import com.valdarix.fling.utils.toUri

/**
 * Only registers listeners and sets two initial visibilities; each handler reads its state, such
 * as a switch or the A/B group, when clicked rather than during setup.
 */
fun ProfileFragment.setupViewCommon(b: FragmentProfileBinding) {

    b.profilePrivacyPolicy.setOnClickListener {
        getString(R.string.app_privacy_policy).toUri().open(requireContext())
    }

    b.profileTermsOfUse.setOnClickListener {
        getString(R.string.app_terms_of_use).toUri().open(requireContext())
    }

    // A CompoundButton toggles before its click listener runs, so isChecked is already the new
    // state; this switch only reports to analytics here.
    b.profileMaturePushNotificationSwitch.setOnClickListener {
        analytics.log(
            AnalyticsEvent.ProfileNotificationsChanged(b.profileMaturePushNotificationSwitch.isChecked)
        )
    }

    b.profileParentMode.setOnClickListener {
        ParentModeActivateDialog().showSingle(parentFragmentManager, "parent mode")
    }

    // Logs the new state, then stores it through the view model; the matureContent observer later
    // sets isChecked to the same value, and setChecked does not fire this click listener.
    b.profileMatureContentSwitch.setOnClickListener {
        val isMatureContentEnabled = b.profileMatureContentSwitch.isChecked
        analytics.log(AnalyticsEvent.ProfileMatureContentChanged(isMatureContentEnabled))
        viewModel.setMatureContentEnabled(isMatureContentEnabled)
    }

    b.profileClearCache.setOnClickListener {
        ClearCacheDialog().showSingle(parentFragmentManager, "Clear Cache")
    }

    b.profileSupport.setOnClickListener {
        SupportFragment().showSingle(parentFragmentManager, "Support Fragment")
    }

    b.profileEditPreferences.setOnClickListener {
        EditPreferencesFragment().showSingle(parentFragmentManager, "Edit preference")
    }

    // Initial value from the A/B group only; the isPremium observer in subscribeUiCommon
    // recomputes it and also hides the item for PremiumSub and for premium users.
    b.noAds.isVisible = remoteConfig.abTests.freeSubGroup.value != FreeSubGroup.Default

    b.noAds.setOnClickListener {
        // Plan label for the offer event: MonthlySub gives monthly, the three weekly groups give
        // weekly, and any other group, e.g. PremiumSub, sends an empty label.
        val group = when (remoteConfig.abTests.freeSubGroup.value) {
            FreeSubGroup.MonthlySub -> "monthly"
            FreeSubGroup.WeeklySub7, FreeSubGroup.WeeklySub16, FreeSubGroup.WeeklySub -> "weekly"
            else -> ""
        }
        // WeeklySub7 and WeeklySub16 get their own price strings; every other group, MonthlySub
        // included, reports the same string as WeeklySub.
        val price = when (remoteConfig.abTests.freeSubGroup.value) {
            FreeSubGroup.WeeklySub -> "$9.99"
            FreeSubGroup.WeeklySub7 -> "$6.99"
            FreeSubGroup.WeeklySub16 -> "$15.99"
            else -> "$9.99"
        }

        analytics.log(AnalyticsEvent.PremiumOfferViewed("profile", group, price))

        // Uses childFragmentManager, unlike the other dialogs here, so this dialog belongs to this
        // fragment rather than its parent.
        RemoveAdsDialog.newInstance(false, "profile")
            .showSingle(childFragmentManager, "offer for ads")
    }

    // Comparing with true keeps the item hidden for anything but a definite true.
    b.profileManagePrivacy.isVisible = adsManager.isGDPRUser() == true

    b.profileManagePrivacy.setOnClickListener {
        // activity is null once the fragment is detached, and the consent flow is then skipped.
        activity?.let { adsManager.showGdprConsentFlow(it) }
    }

    // Copies the same appVersion string that profileVersionText shows, under a localized clip
    // label, then confirms with a short toast.
    b.profileVersionItem.setOnClickListener {
        val clipboard = requireContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText(
            resources.getString(R.string.profile_dialog_text_app_version),
            viewModel.appVersion
        )

        clipboard.setPrimaryClip(clip)

        Toast.makeText(
            requireContext(),
            resources.getString(R.string.profile_dialog_toast_copied),
            Toast.LENGTH_SHORT
        ).show()
    }

    // Only authGoogle starts a flow, through getResponseOneTap, whose request comes back via
    // beginSignInResult in subscribeUiCommon; authApple and authFacebook only log the click.
    b.blockAuthMethods.apply {
        titleAuth.setText(getString(R.string.profile_dialog_text_please_auth))
        titleAuth.visibility = View.VISIBLE
        authGoogle.textButton.isAllCaps = false

        authGoogle.root.setOnClickListener {
            analytics.reportEvent("Authorize_Clicked", "profile", "google")
            viewModel.getResponseOneTap()
        }

        authApple.setOnClickListener {
            analytics.reportEvent("Authorize_Clicked", "profile", "apple")
        }

        authFacebook.setOnClickListener {
            analytics.reportEvent("Authorize_Clicked", "profile", "facebook")
        }
    }

    // Both buttons log first and then pass the chosen action to showConfirm; the action itself is
    // not run here.
    b.btnLogOut.setOnClickListener {
        analytics.reportEvent("Profile_Logout_Clicked")
        showConfirm(ActionAuthEnum.LOG_OUT)
    }

    b.btnDeleteAcc.setOnClickListener {
        analytics.reportEvent("Profile_DeleteAccount_Clicked")
        showConfirm(ActionAuthEnum.DELETE_ACCOUNT)
    }

    b.profileCancelSubs.setOnClickListener {
        analytics.log(AnalyticsEvent.ProfileCancelSubscriptionClicked())

        // openAppPlayStoreCancelSubs is a member extension of IntentUtils, so with(IntentUtils)
        // brings it into scope; requireActivity throws if the fragment is detached.
        with(IntentUtils) { requireActivity().openAppPlayStoreCancelSubs() }
    }

    b.profileLanguage.setOnClickListener {
        ChangeLanguageDialog.newInstance("profile")
            .showSingle(parentFragmentManager, "Change language")
    }
}

/**
 * All observers use viewLifecycleOwner, so they stop with the view and must be added again each
 * time the view is created.
 */
fun ProfileFragment.subscribeUiCommon(b: FragmentProfileBinding) {

    b.profileVersionText.text = viewModel.appVersion

    viewModel.matureContent.observe(viewLifecycleOwner) { isMatureContentEnabled ->
        b.profileMatureContentSwitch.isChecked = isMatureContentEnabled
    }

    // Default and PremiumSub hide both items; in any other group a non-premium user sees noAds and
    // a premium user sees the cancel entry, e.g. WeeklySub with premium true shows only
    // profileCancelSubs.
    paywallViewModel.isPremium.observe(viewLifecycleOwner) { premium ->
        val isFreeSubScreenGroup = FreeSubGroup.Default == remoteConfig.abTests.freeSubGroup.value ||
                FreeSubGroup.PremiumSub == remoteConfig.abTests.freeSubGroup.value

        b.noAds.isVisible = !premium && !isFreeSubScreenGroup

        b.profileCancelSubs.isVisible = premium && !isFreeSubScreenGroup
    }

    // The explicit comparisons with true and false hide both the sign-in block and the logout
    // buttons while the value is null.
    viewModel.anonymUser.observe(viewLifecycleOwner) {
        b.blockAuthMethods.root.isVisible = it == true
        b.buttonsLogout.isVisible = it == false
    }

    // A non-null sign-in request is passed to launch; null emissions are ignored.
    viewModel.beginSignInResult.observe(viewLifecycleOwner) { result ->
        result?.let { launch(it) }
    }

    // States other than the three handled leave the auth widgets unchanged.
    viewModel.authState.observe(viewLifecycleOwner) { state ->
        when (state) {
            is UiStateAuth.Loading -> {
                changeStateAuthMethsUi(b, isLoading = true)
            }

            is UiStateAuth.Success -> {
                // Success always reports the same provider string as the authGoogle click, the
                // only button that starts a flow.
                analytics.reportEvent(
                    "Authorize_Finished",
                    "profile",
                    "google",
                    state.authUser.isNewUser
                )
                changeStateAuthMethsUi(b, isSuccess = true)
            }

            is UiStateAuth.Failure -> {
                changeStateAuthMethsUi(b, isFailure = true)
                // Falls back to a fixed message when the failure carries none.
                showError(state.errorMessage ?: "Failed connect account")
            }
            else -> {}
        }
    }

    // Only true emissions open the confirmation.
    viewModel.showExistingAccount.observe(viewLifecycleOwner) {
        if (it) showConfirm(ActionAuthEnum.EXISTING_ACCOUNT)
    }

    initDebugMenu(b)
}

/**
 * The flags default to false and are passed one at a time: isLoading hides the sign-in block and
 * logout buttons and shows the spinner; isSuccess hides the block and shows logout; isFailure
 * shows the block and hides logout. A null binding makes every line a no-op.
 */
fun changeStateAuthMethsUi(
    b: FragmentProfileBinding?,
    isLoading: Boolean = false,
    isSuccess: Boolean = false,
    isFailure: Boolean = false
) {
    // isInvisible keeps each view's layout space while hidden, whereas authLoad uses isVisible and
    // collapses when hidden.
    b?.blockAuthMethods?.root?.isInvisible = isLoading || (isSuccess && !isFailure)
    b?.buttonsLogout?.isInvisible = !(isSuccess && !isLoading)
    b?.authLoad?.isVisible = isLoading
}

/**
 * A boolean resource decides whether the panel exists; when it is false the block is hidden and no
 * listeners or observers are attached.
 */
private fun ProfileFragment.initDebugMenu(b: FragmentProfileBinding) {

    val showDebugTools: Boolean = resources.getBoolean(R.bool.show_profile_debug_menu)

    b.debugBlock.root.isVisible = showDebugTools

    if (!showDebugTools) return

    b.debugBlock.root.isVisible = true

    b.debugBlock.debugAddCrystals.setOnClickListener {
        debugViewModel.addCrystals()
    }

    b.debugBlock.debugRemoveCrystals.setOnClickListener {
        debugViewModel.removeCrystals()
    }

    b.debugBlock.debugShowAdsDebug.setOnClickListener {
        debugViewModel.showAdsDebugUi()
    }

    b.debugBlock.debugAddTime.setOnClickListener {
        debugViewModel.addTime()
    }

    b.debugBlock.debugRemoveTime.setOnClickListener {
        debugViewModel.removeTime()
    }

    b.debugBlock.debugChangePremiumStatus.setOnClickListener {
        debugViewModel.changePremiumStatus()
    }

    // The initial label follows the current status; the click handler relabels from the value
    // changeScreenCastStatus returns, so the text follows the toggle without an observer.
    b.debugBlock.debugScreenCastStatus.text =
        if (debugViewModel.getScreenCastStatus())
            context?.getString(R.string.debug_tool_button_screencast_off)
        else
            context?.getString(R.string.debug_tool_button_screencast_on)

    b.debugBlock.debugScreenCastStatus.setOnClickListener {
        val debugChangeScreenCastStatus = debugViewModel.changeScreenCastStatus()
        b.debugBlock.debugScreenCastStatus.text =
            if (debugChangeScreenCastStatus)
                context?.getString(R.string.debug_tool_button_screencast_off)
            else
                context?.getString(R.string.debug_tool_button_screencast_on)
    }

    b.debugBlock.debugRefreshRemoteConfig.setOnClickListener {
        debugViewModel.refreshRemoteConfig()
    }

    b.debugBlock.debugAppReview.setOnClickListener {
        // Opens the review dialog with fixed debug arguments.
        AppReviewDialog.newInstance(
            trigger = "debug",
            bookId = "ALetterForYou",
            0
        ).show(childFragmentManager, "AppReview")
    }

    b.debugBlock.debugShowSplashRecommendations.setOnClickListener {
        SplashRecommendationsDialog().showSingle(parentFragmentManager, "SplashRecommendations")
    }

    b.debugBlock.debugShowRecieveCrystal.setOnClickListener {
        CrystalRecievedDialog.newInstance(crystalCount = 15)
            .showSingle(parentFragmentManager, "RecieveDialog")
    }

    b.debugBlock.debugShowPremiumRecieve.setOnClickListener {
        PremiumReceivedDialog().showSingle(parentFragmentManager, "RecieveDialog")
    }

    // The label is observed rather than set once, so it follows changes made by
    // debugChangePremiumStatus.
    debugViewModel.isPremium.observe(viewLifecycleOwner) { premium ->
        b.debugBlock.debugChangePremiumStatus.text = if (premium)
            context?.getString(R.string.debug_tool_button_premium)
        else
            context?.getString(R.string.debug_tool_button_not_premium)
    }

    // A change in any of these five values rebuilds the whole text, because updateDebugText reads
    // all of their current values.
    listOf(
        debugViewModel.userId,
        debugViewModel.inviteDeepLink,
        debugViewModel.inviteLink,
        debugViewModel.firebaseInstallationToken,
        debugViewModel.userTimeBalance,
    ).forEach { liveData ->
        liveData.observe(viewLifecycleOwner) {
            updateDebugText(b)
        }
    }
}

/**
 * Reads each value at call time, so a value not yet emitted renders as null; each title is bold
 * and the sections are separated by a blank line.
 */
private fun ProfileFragment.updateDebugText(binding: FragmentProfileBinding) {
    val debugText = listOf(
        "<b>UserId:</b><br>".plus(debugViewModel.userId.value),
        "<b>InviteLink:</b><br>".plus(debugViewModel.inviteLink.value),
        "<b>InviteDeepLint:</b><br>".plus(debugViewModel.inviteDeepLink.value),
        "<b>Firebase Installation Token:</b><br>".plus(debugViewModel.firebaseInstallationToken.value),
        "<b>User Balance:</b> ".plus(debugViewModel.userTimeBalance.value),
    )
    // The single-argument Html.fromHtml interprets the b and br tags built above.
    binding.debugBlock.debugText.text = Html.fromHtml(debugText.joinToString("<br><br>"))
}
