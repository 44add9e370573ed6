/*
 * Runs the app's main single-activity screen: it redirects to onboarding when needed, then builds
 * the bottom navigation, the bottom-sheet audio player, the mini bookmark and draggable floating
 * overlays, and reacts to view-model LiveData and EventBus events. onCreate keeps a fixed order of
 * intent handling, the onboarding exit, launch analytics, component and UI setup, observers and
 * EventBus registration, which onDestroy undoes. LayoutModeSwitcher turns each navigation
 * destination into a LayoutMode and hides or restores the overlays, mini bookmark and player to
 * match, while Player wraps the bottom-sheet controller and the playback view model. Most EventBus
 * handlers defer their work through lifecycleScope until the activity is resumed or created, so
 * dialogs and navigation run against a usable activity.
 */
package com.valdarix.fling

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import androidx.navigation.findNavController
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.adjust.sdk.Adjust
import com.valdarix.fling.abtest.FreeGiftsGroup
import com.valdarix.fling.analytics.ActiveUserSessionRecorder
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.MarketingActivationAnalytics
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.ActivityMainBinding
import com.valdarix.fling.databinding.WidgetFurryCrystalsOverlayBinding
import com.valdarix.fling.databinding.WidgetFurryTimeForAdsOverlayBinding
import com.valdarix.fling.databinding.WidgetFurryWheelOverlayBinding
import com.valdarix.fling.deeplink.FlingDeepLinkConfig
import com.valdarix.fling.deeplink.FlingDeepLinkMatcher
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.FlingBillingService
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.domain.manager.FriendInviteManager
import com.valdarix.fling.event.AdWatchEvent
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.event.LeaveBookEvent
import com.valdarix.fling.event.MainActivityCommandEvent
import com.valdarix.fling.event.MainLayoutCommandEvent
import com.valdarix.fling.event.NoAdsForLongTimeEvent
import com.valdarix.fling.event.PaywallOfferEvent
import com.valdarix.fling.event.TextEpisodeFinishedEvent
import com.valdarix.fling.event.TextEpisodeForChatFinishedEvent
import com.valdarix.fling.feature.ads.installBottomAdBanner
import com.valdarix.fling.feature.ads_hypothesis.AdLoadMonitor
import com.valdarix.fling.feature.appreview.AppReviewDialog
import com.valdarix.fling.feature.appreview.AppReviewManager
import com.valdarix.fling.feature.appupdate.showAppUpdatePopupIfNeeded
import com.valdarix.fling.feature.badads.showBadAdsPopupIfNeeded
import com.valdarix.fling.feature.chat.ChatManager
import com.valdarix.fling.feature.chat.ChatUi
import com.valdarix.fling.feature.chat.ui.ChatUnlockedDialog
import com.valdarix.fling.feature.chat.vm.ChatsControlViewModel
import com.valdarix.fling.feature.gifts.GiftManager
import com.valdarix.fling.feature.gifts.ui.ListenForGiftDialog
import com.valdarix.fling.feature.gifts.ui.NoAdsRewardDialog
import com.valdarix.fling.feature.gifts.vm.GiftControlViewModel
import com.valdarix.fling.feature.on_boarding.OnBoardingActivity
import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordActivity
import com.valdarix.fling.feature.text_books.MiniBookmarkController
import com.valdarix.fling.feature.wheel.FlingBonusManager
import com.valdarix.fling.feature.wheel.ui.WheelDialog
import com.valdarix.fling.repository.AuthRepo
import com.valdarix.fling.ui.MainActivityViewModel
import com.valdarix.fling.ui.UiCommon
import com.valdarix.fling.ui.audio.AudioPlaybackViewModel
import com.valdarix.fling.ui.audio.BottomSheetPlayerController
import com.valdarix.fling.ui.fragment.OnBackPressedFragment
import com.valdarix.fling.ui.free.FreeBalanceWithAdsViewModel
import com.valdarix.fling.ui.splash.SplashRecommendationsDialog
import com.valdarix.fling.utils.ShowHideProxy
import com.valdarix.fling.utils.asShowHideProxy
import com.valdarix.fling.utils.buildBottomSheetPlayer
import com.valdarix.fling.utils.msToTimeString
import com.valdarix.fling.utils.navigateWithSource
import com.valdarix.fling.utils.setBadge
import com.valdarix.fling.utils.showSingle
import com.valdarix.fling.utils.showWithAlpha
import com.valdarix.fling.utils.toAnalyticsEvent
import com.valdarix.fling.utils.toSource
import com.valdarix.fling.widget.FurryCrystalsView
import com.valdarix.fling.widget.FurryWheelView
import com.valdarix.fling.widget.TimeForAdsView
import com.valdarix.fling.ui.cleanNotificationHandler
import com.valdarix.fling.ui.requestAndSetupPushNotifications
import dagger.hilt.android.AndroidEntryPoint
import io.github.hyuwah.draggableviewlib.DraggableView
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Screen layouts the activity switches between; the destination listener in initUi maps
     * navigation ids onto them, with any unmapped destination falling to Default, and
     * setMainLayoutMode applies the matching overlay and player visibility.
     */
    enum class LayoutMode {
        Text,
        Chat,
        Gifts,
        Default
    }

    @Inject lateinit var chatManager: ChatManager
    @Inject lateinit var adLoadMonitor: AdLoadMonitor
    @Inject lateinit var analytics: SwissKnifeAnalytics
    @Inject lateinit var remoteConfig: FlingRemoteConfig
    @Inject lateinit var authState: AuthRepo
    @Inject lateinit var bonusManager: FlingBonusManager
    @Inject lateinit var timeBalanceManager: FlingTimeBalanceManager
    @Inject lateinit var marketingActivationAnalytics: MarketingActivationAnalytics
    @Inject lateinit var userSessionRecorder: ActiveUserSessionRecorder
    @Inject lateinit var inviteManager: FriendInviteManager

    /**
     * The viewModels() delegates create their instances lazily on first access and scope them to
     * this activity.
     */
    val viewModel: MainActivityViewModel by viewModels()
    val playbackViewModel: AudioPlaybackViewModel by viewModels()
    internal val chatsControlViewModel: ChatsControlViewModel by viewModels()
    private val giftControlViewModel: GiftControlViewModel by viewModels()
    @Inject lateinit var giftManager: GiftManager

    /**
     * Assigned in initUi; the nav view's layout listener reads it, but that listener first fires
     * on a layout pass, after onCreate has finished.
     */
    lateinit var miniBookmark: ShowHideProxy<MiniBookmarkController>
    @Inject lateinit var billing: FlingBillingService
    @Inject lateinit var ads: FlingPaywallAdsManager
    @Inject lateinit var appReviewManager: AppReviewManager

    /**
     * Built during construction, before onCreate, with a host string and a config made from this
     * activity.
     */
    private val deepLinkMatcher = FlingDeepLinkMatcher(
        "links.example",
        FlingDeepLinkConfig.create(this)
    )

    @Inject lateinit var appStorage: AppLocalStorage
    /**
     * Lazy because the nav host fragment only exists after setContentView in initUi; every access
     * in this class comes after that call.
     */
    val navController: NavController by lazy {
        findNavController(
            R.id.nav_host_fragment_activity_main
        )
    }

    /**
     * Lazy so resources are read on first access rather than at construction; the flow starts at
     * the default bottom padding in pixels.
     */
    val contentBottomInset by lazy {
        MutableStateFlow(
            resources.getDimensionPixelSize(
                R.dimen.default_content_bottom_padding
            )
        )
    }

    val balanceWithAdsModel: FreeBalanceWithAdsViewModel by viewModels()

    lateinit var binding: ActivityMainBinding
    lateinit var player: Player
    /**
     * Nullable and always used through safe calls, so layout switching and the premium observer do
     * nothing for an overlay that was not installed.
     */
    internal var furryWheelOverlayView: ShowHideProxy<DraggableView<FurryWheelView>>? = null
    internal var furryCrystalsOverlayView: ShowHideProxy<DraggableView<FurryCrystalsView>>? = null
    internal var furryTimeForAdsOverlayView: ShowHideProxy<DraggableView<TimeForAdsView>>? = null

    /**
     * Drives the one-second offer countdown; it is replaced by startOfferTimer and cancelled when
     * the offer ends, when the crystals overlay deactivates and in onDestroy.
     */
    private var timer: Timer? = null
    /**
     * Created with the activity, but its methods touch binding, player and miniBookmark, so they
     * must not run before initUi.
     */
    val layoutModeSwitcher = LayoutModeSwitcher()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and only touches the window, so it does not depend on any
        // injected field.
        fixAppcompatLibCrash()
        super.onCreate(savedInstanceState)

        // Intent data is handled before the onboarding check, so promo-book data reaches
        // appStorage even when the activity then redirects; a matched deep-link action waits for
        // RESUMED, which an activity finished in onCreate does not reach.
        if (intent != null) {
            checkActivityIntent(intent)
        }

        // Draws edge to edge; applyWindowInsets then pads the root for the system bottom inset.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        analytics.log(AnalyticsEvent.AppOpened())

        // Finishing and returning here skips initUi, subscribeUi and EventBus registration
        // entirely.
        if (!appStorage.onBoardingFinished) {
            startActivity(Intent(this, OnBoardingActivity::class.java))
            finish()
            return
        }

        // Both popup results are kept so that checkNonDefaultScreen below, which leads to the
        // launch wheel, is skipped when either popup is shown.
        val showAppUpdatePopup = showAppUpdatePopupIfNeeded(remoteConfig)
        val needToShowBadAds = viewModel.checkBadAds()
        val showBadAdsPopup = showBadAdsPopupIfNeeded(needToShowBadAds)

        // This class increments launchCount only in onStart, which comes after this call.
        onActivityLaunched()

        // initUi must precede subscribeUi because the observers read binding, player and the
        // overlay proxies.
        initComponents()
        initUi()
        subscribeUi()

        giftControlViewModel.checkDate()
        inviteManager.checkInviteLinks(intent)

        requestAndSetupPushNotifications()

        // Registered after the UI exists, because the handlers reach binding, player and
        // layoutModeSwitcher.
        EventBus.getDefault().register(this)

        if (!showAppUpdatePopup && !showBadAdsPopup) {
            checkNonDefaultScreen()
        }

        remoteConfig.abTests.onMainActivityCreated(this, analytics)
        // The banner-install branches in subscribeUi check this flag; LiveData first delivers to
        // those observers once the activity is started, after this line has run.
        viewModel.isAdBannerInitialized = true
    }

    private fun fixAppcompatLibCrash() {
        // Reading window.decorView creates the decor view if needed and forces it to full opacity.
        window.decorView.alpha = 1f
    }

    override fun onDestroy() {
        // Unregistering stops event delivery to a destroyed activity; cancelling the timer stops
        // its background thread from posting to this activity.
        EventBus.getDefault().unregister(this)
        timer?.cancel()
        cleanNotificationHandler()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Only the first child fragment of the nav host is told about Back; default handling runs
        // afterwards in every case, and the non-null assertion throws if the nav host is absent.
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!

        fragment.childFragmentManager.fragments.getOrNull(0)
            ?.let { it as? OnBackPressedFragment }
            ?.onBackPressed()

        super.onBackPressed()
    }

    private fun checkActivityIntent(intent: Intent) {
        intent.data?.let {
            // For a promoBook link the last path segment and the full URI are stored; string
            // templates turn a null value into the text "null". The link then still goes through
            // deep-link matching and the Adjust SDK.
            if ("${it.host}" == "promoBook") {
                appStorage.web2AppBook = "${intent.data?.lastPathSegment}"
                appStorage.web2AppDetails = "${intent.data}"
            }
            handleDeepLink(it)
            Adjust.appWillOpenUrl(it, this.applicationContext)
        }
    }

    fun disableScreenShot(isSecure: Boolean) {
        // FLAG_SECURE blocks screenshots and screen recording of this window; passing false clears
        // it again.
        if (isSecure) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    fun handleDeepLink(deeplink: Uri) {
        // Unmatched links yield null and are ignored; a matched action waits until the activity is
        // resumed and is dropped if the lifecycle scope is cancelled first.
        deepLinkMatcher.matchDeepLinkToAction(deeplink)?.let {
            lifecycleScope.launch {
                lifecycle.withResumed {
                    it.run()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including returns from background, so launchCount counts starts
        // rather than process launches.
        appStorage.incrementLaunchCount()
        userSessionRecorder.onActivityStarted()

        // Works together with onStop, which sets the visibleEnterPassword flag this check reads.
        checkAndShowPinCodeScreen()
    }

    override fun onResume() {
        super.onResume()

        adLoadMonitor.startMonitor("home")

        // Purchases are restored on every resume, not only at launch.
        billing.restorePurchases()
        handleContinueListening()
        handleAppReview()
        // Called on each resume, so several delayed reward coroutines can be pending at once; the
        // id check inside lets only one of them grant the reward.
        setPendingAdRewardTimer()
    }

    override fun onStop() {
        userSessionRecorder.onActivityStopped()
        // Marks the pin screen as due, so the next onStart opens it when a parent-mode pin is set.
        setVisiblePinCodeScreen()
        super.onStop()
    }

    private fun handleAppReview() {
        // A review trigger from the manager produces a dialog only when the player state also
        // holds an episode; otherwise the trigger is dropped.
        val hasCompletedBook = playbackViewModel.isLoadedBookCompleted
        appReviewManager.onAppResumed(hasCompletedBook)
            ?.let { trigger ->
                playbackViewModel.uiState.value?.episodeId?.let { ep ->
                    val f = AppReviewDialog.newInstance(trigger, ep.bookId, ep.episodeIndex)
                    showSingle(f, supportFragmentManager, "App Review")
                }
            }
    }

    override fun onNewIntent(intent: Intent?) {
        // setIntent is not called, so later reads of intent, such as in
        // navigateToNonDefaultStartScreen, still see the launching intent.
        super.onNewIntent(intent)
        if (intent != null) {
            checkActivityIntent(intent)
        }
    }

    private fun navigateToNonDefaultStartScreen() {
        // Skipped when the activity was opened from a link, so the wheel does not cover the linked
        // screen.
        if (intent.data != null) {
            return
        }

        // Posted as a FragmentCommandEvent so the dialog is shown only after resume; dismissing
        // the wheel chains into either the review dialog or splash recommendations.
        EventBus.getDefault().post(FragmentCommandEvent { f ->
            val wf = WheelDialog.newInstance("app_launch").apply {
                setOnDismissListener {
                    showDialogAfterWheel(f)
                }
            }
            showSingle(wf, f, "Wheel")
        })
    }

    private fun setVisiblePinCodeScreen() {
        appStorage.visibleEnterPassword = true
    }

    private fun checkAndShowPinCodeScreen() {
        val pinCode = appStorage.passwordParentMode

        // With no parent-mode pin stored, the lock screen is not shown.
        if (pinCode.isNullOrEmpty()) return

        // Needs more than one recorded start plus the flag set by onStop; for example, launchCount
        // 3 with the flag true opens the password screen.
        if (appStorage.launchCount > 1 && appStorage.visibleEnterPassword) {
            startActivity(
                ParentModeEnterPasswordActivity.newInstance(this, viewModel.whereAppLaunched)
            )
        }
    }

    private fun initComponents() {
        // Billing connects and the ad manager gets the activity before any UI or observer might
        // ask for purchases or ads.
        billing.connect()
        ads.attachActivity(this)
    }

    private fun showDialogAfterWheel(fm: FragmentManager) {
        // A non-null trigger means a review should be shown; the review takes precedence and
        // splash recommendations appear only when there is none.
        val showAppReview = appReviewManager.onSecondAppLaunch()
        if (showAppReview != null) {
            showAppReviewAfterWheel(showAppReview, fm)
        } else {
            showSplashRecommendations(fm)
        }
    }

    private fun showSplashRecommendations(fm: FragmentManager) {
        if (viewModel.shouldShowSplashRecommendation()) {
            // The shown time is recorded before the dialog runs, so a dialog that never appears
            // because the activity never starts again still counts as shown.
            viewModel.updateSplashRecommendationShownTime()

            lifecycleScope.launch {
                lifecycle.withStarted {
                    val f = SplashRecommendationsDialog()
                    showSingle(f, fm, "SplashRecommendations")
                }
            }
        }
    }

    private fun showAppReviewAfterWheel(trigger: String, fm: FragmentManager) {
        lifecycleScope.launch {
            lifecycle.withStarted {
                val f = AppReviewDialog.newInstance(trigger)
                showSingle(f, fm, "App Review")
            }
        }
    }

    private fun onActivityLaunched() {
        analytics.log(
            AnalyticsEvent.HomeOpened(
                if (appStorage.launchCount == 0) "onboarding" else "app_opened"
            )
        )

        // The first launch date is written once and kept afterwards.
        if (appStorage.firstAppLaunchDate == null) {
            appStorage.firstAppLaunchDate = Date()
        }

        marketingActivationAnalytics.onActivityLaunched()

        // The flag lives in the companion object, so recreating the activity in the same process
        // reports the session start only once; a new process reports it again.
        if (!sessionStartedReported) {
            marketingActivationAnalytics.onAppSessionStarted()
            sessionStartedReported = true
        }
    }

    private fun initUi() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Insets and the nav view are set up first, because the overlays and player below depend
        // on the laid-out nav view for their offsets.
        applyWindowInsets(binding)
        setupNavView()

        installFurryTimeForAdsOverlay()

        player = Player(buildBottomSheetPlayer())
        // The mini bookmark is wrapped in a show/hide proxy so that forced hiding can later be
        // undone; it starts hidden through a direct call on its target.
        miniBookmark = MiniBookmarkController(this, binding.textbookMiniBookmarkSheet)
            .asShowHideProxy(
                onShow = { it.show() },
                onHide = { it.hide(true) }
            ).also {
                it.target.hide(false)
            }

        installFurryWheelOverlay(binding)

        // Each navigation change picks a mode; for example nav_chat maps to Chat and nav_text_book
        // maps to Text, while nav_gifts maps to Default.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val mode = when (destination.id) {
                R.id.nav_text_book -> LayoutMode.Text
                R.id.nav_rewards -> LayoutMode.Gifts
                R.id.nav_character,
                R.id.nav_chats,
                R.id.nav_chat -> LayoutMode.Chat
                else -> LayoutMode.Default
            }

            layoutModeSwitcher.setMainLayoutMode(mode)

            // Only Default destinations adjust the mini player here: nav_gifts forces it hidden
            // and every other Default destination restores it, even when the mode itself does not
            // change.
            if (mode == LayoutMode.Default) {
                val isTop = destination.id == R.id.nav_gifts
                layoutModeSwitcher.forceMiniPlayerHide(isTop)
            }
        }
    }

    private fun subscribeUi() {
        viewModel.isPremium.observe(this) { isPremium ->
            if (isPremium) {
                furryWheelOverlayView?.hide()
                furryTimeForAdsOverlayView?.hide()
                removeAdBannerMargins()
            } else {
                // The banner needs the flag to be false, a non-chat mode, an ad provider and a
                // non-null abProviderGroup.
                if (!viewModel.isAdBannerInitialized &&
                    viewModel.currentMode.value != LayoutMode.Chat
                ) {
                    if (ads.getAdProvider() != null) {
                        timeBalanceManager.abProviderGroup
                            ?.let {
                                installBottomAdBanner(it)
                            }
                    }
                }

                val params = binding.navView.layoutParams as CoordinatorLayout.LayoutParams
                val extraMarginInDPs = resources.getDimensionPixelSize(R.dimen.nav_view_margin_bottom)
                params.setMargins(0, 0, 0, extraMarginInDPs)
            }

            // The rewards tab is removed for premium users and whenever the freeGiftsGroup test
            // value is Default.
            updateNavBar(isPremium || FreeGiftsGroup.Default == remoteConfig.abTests.freeGiftsGroup.value)
        }
        // Repeats the banner conditions whenever the layout mode changes, so leaving chat can
        // still install the banner.
        viewModel.currentMode.observe(this) { mode ->
            if (!viewModel.isAdBannerInitialized && mode != LayoutMode.Chat) {
                if (ads.getAdProvider() != null) {
                    timeBalanceManager.abProviderGroup?.let {
                        installBottomAdBanner(it)
                    }
                }
            }
        }
        chatsControlViewModel.showChatUnlocked.observe(this) { id ->
            id?.let {
                // Find the chat by id
                val chat: ChatUi? = chatsControlViewModel.chats.value?.firstOrNull { it.id == id }

                chat?.let {
                    it.bookId?.let { bookId ->
                        analytics.log {
                            // An absent source is logged as an empty string.
                            AnalyticsEvent.ChatUnlocked(bookId, chatsControlViewModel.sourceValue.value ?: "")
                        }
                    }
                    val source = chatsControlViewModel.sourceValue.value ?: ""
                    val newDialog = ChatUnlockedDialog.newInstance(
                        id, it.title, it.text, it.picture, it.isIntroductory, it.bookId, source,
                        viewModel.currentMode.value == LayoutMode.Text
                    )

                    showSingle(newDialog, supportFragmentManager, "ChatUnlocked")
                }
                chatsControlViewModel.resetUnlockedChat()
            }
        }
        chatsControlViewModel.chats.observe(this) {
            // A chat counts toward the badge when it is unlocked, not deleted, and either waiting
            // for the user or holding a message newer than the last viewed one; for example, one
            // waiting chat, one fully read chat and one deleted waiting chat give a badge of 1.
            val startedChats = it.count { it.unlocked && (it.waitingForUser || it.currentMessageId != it.lastViewedMessageId) && !it.deleted }
            binding.navView.setBadge(R.id.nav_chats, startedChats)
            chatManager.checkNewMessages(it)
        }

        chatsControlViewModel.newChats.observe(this) {
            // Every newly reported chat is saved one at a time.
            it.forEach {
                chatsControlViewModel.saveChat(it)
            }
        }

        // An observer, even an empty one, keeps this LiveData active while the activity is
        // started.
        chatManager.chats.observe(this) { }

        giftControlViewModel.episodesFinishedToday.observe(this) {
            // Any change in today's finished episodes triggers a check for a gift not yet
            // received.
            giftManager.checkUnreceivedGift()
        }

        giftControlViewModel.showLeaveDialog.observe(this) { triple ->
            if (triple.first) {
                val bonus = giftControlViewModel.getBonusInNextGift()
                val episodes = giftControlViewModel.getEpisodesForGift()

                // The flag is reset only when the dialog is shown, so if bonus or episodes is null
                // or the gifts group is Default, the request stays pending.
                if (bonus != null && episodes != null && FreeGiftsGroup.Default != remoteConfig.abTests.freeGiftsGroup.value) {
                    analytics.log {
                        AnalyticsEvent.GiftEpisodesLeftShown(triple.third, triple.second)
                    }

                    val dialog = ListenForGiftDialog.newInstance(episodes, bonus)
                    showSingle(dialog, supportFragmentManager, "EpisodesLeftDialog")
                    giftControlViewModel.changeShowLeaveDialog(false, false, "")
                }
            }
        }
    }

    fun updateNavBar(removeRewards: Boolean) {
        // Clears badges on three tabs and recomputes the chat badge with the same rule as the
        // chats observer, using 0 while chats are not loaded.
        binding.navView.menu.findItem(R.id.nav_rewards).isVisible = !removeRewards
        listOf(R.id.nav_home, R.id.nav_discover, R.id.nav_my_books).forEach { id ->
            binding.navView.setBadge(id, 0)
        }
        val startedChats = chatsControlViewModel.chats.value?.count { it.unlocked && (it.waitingForUser || it.currentMessageId != it.lastViewedMessageId) && !it.deleted }
        binding.navView.setBadge(R.id.nav_chats, startedChats ?: 0)
    }

    private fun applyWindowInsets(binding: ActivityMainBinding) {
        // Pads the root by the system bottom inset and returns the insets unchanged, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { v, insets ->
            ViewCompat.setPaddingRelative(v, 0, 0, 0, insets.systemWindowInsetBottom)

            insets
        }
    }

    private fun setupNavView() {
        binding.navView.apply {
            setupWithNavController(navController)
            // This listener replaces the one installed by setupWithNavController, so navigation
            // and analytics for tab taps are handled here.
            setOnItemSelectedListener { targetItem ->
                val event = targetItem.toAnalyticsEvent(navController.currentDestination?.id)
                if (event != null) {
                    analytics.log(event)
                }

                // NavigationUI navigation runs only when the current destination has a parent
                // graph; the pop then returns to the tapped tab if it is already on the back
                // stack.
                if (navController.currentDestination?.parent != null) {
                    NavigationUI.onNavDestinationSelected(targetItem, navController)
                }
                navController.popBackStack(targetItem.itemId, false)

                // Returning true marks the tapped item as selected.
                return@setOnItemSelectedListener true
            }

            // Runs on every layout pass, so the player and bookmark follow nav view size changes.
            viewTreeObserver.addOnGlobalLayoutListener {
                // Distance from the nav view's top to the bottom of its parent
                val margin = (parent as View).height - top
                miniBookmark.target.updateBottomOffset(margin)
                player.updateBottomUiOffset(margin)
            }
        }
    }

    private fun startOfferTimer() {
        // Any previous timer is cancelled first, so only one countdown thread runs.
        timer?.cancel()
        timer = Timer()
        // java.util.Timer ticks every 1000 ms from time zero on a background thread; the time left
        // is read there and the view is updated on the UI thread.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val timeLeft = viewModel.getOfferTimeLeft()

                runOnUiThread {
                    furryCrystalsOverlayView?.target?.view?.let { rootView ->
                        rootView.setOfferTime(timeLeft.msToTimeString())
                        // At zero or below, the timer text is hidden and the timer stops; if the
                        // overlay is missing, the timer keeps ticking without updating anything.
                        if (timeLeft <= 0) {
                            rootView.setOfferTimerVisibility(false)
                            timer?.cancel()
                        } else {
                            rootView.setOfferTimerVisibility(true)
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    private fun removeAdBannerMargins() {
        val params = binding.navView.layoutParams as CoordinatorLayout.LayoutParams
        // Zeroes the bottom margin that the non-premium branch of the isPremium observer sets.
        params.setMargins(0, 0, 0, 0)
    }

    private fun installFurryWheelOverlay(binding: ActivityMainBinding) {
        // Inflating with attachToRoot true adds the overlay to the root view; DraggableView makes
        // it movable and the proxy handles show and hide.
        val overlay = WidgetFurryWheelOverlayBinding.inflate(
            layoutInflater, binding.rootView, true
        )

        val wrapped = DraggableView.Builder(overlay.root).build().asShowHideProxy()
            .also {
                furryWheelOverlayView = it
            }

        (wrapped.target.view as FurryWheelView).apply {
            setOnClickListener {
                showSingle(WheelDialog.newInstance("raging"), supportFragmentManager, "Wheel")
            }

            // Starts gone; it becomes visible only through the proxy once the isFurryWheelVisible
            // observer allows it.
            visibility = View.GONE
        }

        if (viewModel.isPremium.value == true) {
            wrapped.hide()
        }

        // The wheel shows only when requested and the user is not premium; any other value hides
        // it.
        viewModel.isFurryWheelVisible.observe(this) { show ->
            if (show && viewModel.isPremium.value != true) {
                wrapped.show()
            } else {
                wrapped.hide()
            }
        }
        // The flag is reset to false right after handling, so each true value starts the
        // non-default screen once.
        viewModel.showNonDefault.observe(this) {
            if (it) {
                navigateToNonDefaultStartScreen()
                viewModel.returnShowNonDefaultScreen(false)
            }
        }
    }

    private fun installFurryTimeForAdsOverlay() {
        val overlay = WidgetFurryTimeForAdsOverlayBinding.inflate(
            layoutInflater, binding.rootView, true
        )

        val wrapped = DraggableView.Builder(overlay.root).build().asShowHideProxy()

        furryTimeForAdsOverlayView = wrapped

        (wrapped.target.view as TimeForAdsView).apply {
            setOnClickListener {
                watchAdForTime("raging")
            }

            visibility = View.GONE
            // Sets the overlay's displayed reward value to 300.
            setReward(300)
        }

        // Shown only when the view model asks for it and the user is not premium.
        balanceWithAdsModel.furryAdsButtonVisible.observe(this) { visible ->
            if (visible && viewModel.isPremium.value != true) {
                wrapped.show()
            } else {
                wrapped.hide()
            }
        }
    }

    private fun installFurryCrystalsOverlay() {
        val overlay = WidgetFurryCrystalsOverlayBinding.inflate(
            layoutInflater, binding.rootView, true
        )

        val wrapped = DraggableView.Builder(overlay.root).build().asShowHideProxy()

        (wrapped.target.view as FurryCrystalsView).apply {
            setOnClickListener {
                // The current destination becomes the analytics source and the navigation source
                // for the gifts screen.
                val eventSource = navController.currentDestination.toSource()
                analytics.log(
                    AnalyticsEvent.MonetizationRagingCrystalClicked(eventSource)
                )
                analytics.log(
                    AnalyticsEvent.MonetizationPremiumOpened("raging_crystal",
                        remoteConfig.isVideoPaywallEnabled()
                    )
                )

                // The player is minimized before navigating to the gifts screen, opened at page 2.
                player.minimize()
                navController.navigateWithSource(
                    eventSource, R.id.nav_gifts,
                    bundleOf("page" to 2)
                )
            }
        }

        furryCrystalsOverlayView = wrapped

        viewModel.isFurryCrystalsActive.observe(this) { isActive ->
            if (isActive) {
                // The countdown starts only for an offer that has started and not yet ended; the
                // overlay is shown either way.
                if (viewModel.isOfferStarted() && !viewModel.isOfferEnded()) {
                    startOfferTimer()
                }
                wrapped.show()
            } else {
                timer?.cancel()
                wrapped.hide()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default up handling when the nav controller has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    fun watchAdForTime(source: String, bookId: String? = null) {
        // The A/B group is added to the start event only when the manager has one.
        val abGroup = timeBalanceManager.abGroup
        if (abGroup != null) {
            analytics.log {
                AnalyticsEvent.TimeEarnStarted(source, bookId, abGroup)
            }
        } else {
            analytics.log {
                AnalyticsEvent.TimeEarnStarted(source, bookId)
            }
        }
        // Playback is paused only if it was playing, and that state goes to the listener together
        // with the snackbar text used when no ad is available.
        val wasPlaying = if (playbackViewModel.isPlaying) {
            playbackViewModel.controls.pause()
            true
        } else {
            false
        }
        timeBalanceManager.watchAdForReward(
            supportFragmentManager,
            UiCommon.makeWatchAdListener(
                analytics, timeBalanceManager, source, binding.root, wasPlaying, bookId,
                getString(R.string.snack_ads_not_available)
            )
        )
    }

    fun watchAdForSpin(source: String) {
        // Pauses playback unconditionally, but passes the earlier playing state to the listener.
        val playing = playbackViewModel.isPlaying
        playbackViewModel.controls.pause()
        timeBalanceManager.watchAdForSpin(
            UiCommon.makeWatchAdListener(
                analytics, timeBalanceManager, source, binding.root, playing, null,
                getString(R.string.snack_ads_not_available)
            )
        )
    }

    /**
     * Keeps the current LayoutMode and applies visibility changes only on real transitions; forced
     * hides go through the proxies so restoreState can bring back each overlay's earlier
     * visibility.
     */
    inner class LayoutModeSwitcher {
        private var mode = LayoutMode.Default

        val currentMode get() = mode

        /**
         * Affects only the time-for-ads and crystals overlays; the wheel overlay is left as it is.
         */
        fun forceFurryHide(isForced: Boolean) {
            if (isForced) {
                furryTimeForAdsOverlayView?.forceHideState()
                furryCrystalsOverlayView?.forceHideState()
            } else {
                furryTimeForAdsOverlayView?.restoreState()
                furryCrystalsOverlayView?.restoreState()
            }
        }

        fun forceMiniPlayerHide(isForced: Boolean) {
            player.forceHideState(isForced)
            if (isForced) miniBookmark.forceHideState() else miniBookmark.restoreState()
        }

        fun setMainLayoutMode(mode: LayoutMode) {
            // A call with the current mode does nothing, so the view model hears about each change
            // once and the currentMode observer runs only on change.
            if (mode != this.mode) {
                this.mode = mode
                viewModel.changeCurrentMode(mode)
                when (mode) {
                    LayoutMode.Text -> switchToText()
                    LayoutMode.Gifts -> switchToGifts()
                    LayoutMode.Chat -> switchToChat()
                    LayoutMode.Default -> restoreDefault()
                }
            }
        }

        /**
         * Text mode hides every overlay and the bookmark, stops playback, and hides the nav view
         * only after the player's hide completes.
         */
        private fun switchToText() {
            furryTimeForAdsOverlayView?.forceHideState()
            furryCrystalsOverlayView?.forceHideState()
            furryWheelOverlayView?.forceHideState()
            miniBookmark.forceHideState()
            player.stop()
            player.hide(onHide = { binding.navView.visibility = View.GONE })
        }

        /**
         * Gifts hides the overlays but keeps the bookmark and nav view, then re-checks whether to
         * offer continued listening.
         */
        private fun switchToGifts() {
            furryTimeForAdsOverlayView?.forceHideState()
            furryCrystalsOverlayView?.forceHideState()
            furryWheelOverlayView?.forceHideState()

            miniBookmark.restoreState()

            binding.navView.showWithAlpha()
            handleContinueListening()
        }

        /**
         * Chat hides what Text hides and stops playback, but does not change the nav view's
         * visibility.
         */
        private fun switchToChat() {
            furryTimeForAdsOverlayView?.forceHideState()
            furryCrystalsOverlayView?.forceHideState()
            furryWheelOverlayView?.forceHideState()

            miniBookmark.forceHideState()
            player.stop()
            player.hide()
        }

        /**
         * Restores every overlay and the bookmark to the state saved before it was forced hidden,
         * and shows the nav view again.
         */
        private fun restoreDefault() {
            furryTimeForAdsOverlayView?.restoreState()
            furryCrystalsOverlayView?.restoreState()
            furryWheelOverlayView?.restoreState()

            miniBookmark.restoreState()

            binding.navView.showWithAlpha()
            handleContinueListening()
        }
    }

    /**
     * Wraps the bottom-sheet controller; forcedHiddenMiniPlayer records a forced hide so only that
     * case is restored, and autoStartedInFullscreen records how the last show call started
     * playback.
     */
    inner class Player(private val playerUi: BottomSheetPlayerController) {
        private var forcedHiddenMiniPlayer = false
        private var autoStartedInFullscreen = false

        fun show(
            source: String, show: Boolean = true, bookId: String? = null,
            chapterIndex: Int = -1, mini: Boolean = false,
            continueMode: Boolean = false, autoStart: Boolean = true,
            fromStart: Boolean = true, isChapterDownloaded: Boolean? = null
        ) {
            // With no bookId only the UI changes and the current playback continues.
            if (bookId != null) {
                playbackViewModel.playBook(
                    source,
                    bookId,
                    chapterIndex,
                    continueMode,
                    autoStart,
                    fromStart,
                    isChapterDownloaded
                )
            }
            if (show) {
                miniBookmark.hide()
            }
            // The UI is skipped only for a mini request while the mini player is force-hidden;
            // playback set up above still starts. Posting delays the UI change until after the
            // current message.
            if (!mini || !forcedHiddenMiniPlayer) {
                binding.root.post {
                    this.playerUi.show(show, mini)
                }
            }

            // For example, autoStart true, show true and mini false records true; any later mini
            // show resets it to false.
            autoStartedInFullscreen = autoStart && show && !mini
        }

        fun hide(onHide: () -> Unit = {}) {
            this.playerUi.hide(onHide)
        }

        fun stop() {
            playbackViewModel.stop()
        }

        fun shutDown() {
            // Hides the UI, stops playback, then shuts the playback view model down, in that
            // order.
            hide()
            stop()
            playbackViewModel.shutDown()
        }

        fun isHidden() =
            this.playerUi.isHidden()

        fun minimize() = this.playerUi.minimize()

        fun isMiniPLayer() =
            this.playerUi.isMiniPLayer()

        fun isAutoStartedInFullscreen() = autoStartedInFullscreen

        fun updateBottomUiOffset(offset: Int) = this.playerUi.updateBottomOffset(offset)


        fun forceHideState(isForced: Boolean) {
            // Only a visible mini player is force-hidden, with audio kept playing; a full-screen
            // or already hidden player is left alone. For example, forcing twice hides once, and
            // releasing shows the mini player only if the flag was set.
            if (isForced && !isHidden() && isMiniPLayer()) {
                playerUi.hideAndKeepPlaying()
                forcedHiddenMiniPlayer = true
            } else if (forcedHiddenMiniPlayer && !isForced) {
                this.playerUi.show(isMini = true)
                forcedHiddenMiniPlayer = false
            }
        }
    }

    /**
     * The suspending check reports its result through showNonDefault, which the wheel overlay
     * observer handles.
     */
    private fun checkNonDefaultScreen() = lifecycleScope.launch {
        viewModel.checkToShowNonDefaultScreen()
    }

    private fun handleContinueListening() {
        // Posted so the check runs after pending layout; audio that is playing with a hidden UI
        // gets a mini player without restarting, since autoStart is false.
        binding.rootView
            .post {
                if (playbackViewModel.isPlaying && player.isHidden()) {
                    player.show("miniplayer", bookId = playbackViewModel.bookId, mini = true, autoStart = false)
                } else {
                    checkAndShowContinueListener()
                }
            }
    }

    private fun setPendingAdRewardTimer() {
        val pendingRewardId = appStorage.pendingAdTimeRewardId

        // Needs a stored reward id above zero and no ad currently being shown.
        if (pendingRewardId > 0 && !ads.adShowStatusFlow.value) {
            lifecycleScope.launch {
                delay(FlingParams.pendingAdRewardTimeout)
                lifecycle.withResumed {
                    // After the timeout, the reward is granted only if the same id is still
                    // stored; clearing it first means a second pending coroutine sees 0 and skips
                    // the grant.
                    if (pendingRewardId == appStorage.pendingAdTimeRewardId) {
                        appStorage.pendingAdTimeRewardId = 0
                        val reward = timeBalanceManager.giveFreeTimeReward()
                        analytics.log(AnalyticsEvent.TimeEarnFinished("ads_failed_compensation", reward))
                    }
                }
            }
        }
    }

    private fun checkAndShowContinueListener() = lifecycleScope.launch {
        // Nothing happens when there is no continue data, when the player is visible, or when the
        // mode is Text or Chat.
        viewModel.loadContinueData()?.let {
            val mode = layoutModeSwitcher.currentMode

            if (player.isHidden() && (mode == LayoutMode.Default || mode == LayoutMode.Gifts)) {
                // Data from a text book leads to the mini bookmark; other data leads to a mini
                // player in continue mode that does not auto-start.
                if (it.lastActionFromText) {
                    miniBookmark.target.bookId = it.bookId
                    miniBookmark.show()
                } else {
                    player.show(
                        "miniplayer",
                        bookId = it.bookId,
                        mini = true,
                        continueMode = true,
                        autoStart = false
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NoAdsForLongTimeEvent) {
        lifecycleScope.launch {
            lifecycle.withResumed {
                // Waits for resume, then offers the reward only if the date check passes and
                // balanceSeconds is below 30.
                if (viewModel.checkDateForGetMinsWithoutDate() && timeBalanceManager.balanceSeconds < 30) {
                    val dialog = NoAdsRewardDialog.newInstance(FlingParams.noAdsReward)
                    showSingle(dialog, supportFragmentManager, "No Ads Reward")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FragmentCommandEvent) {
        lifecycleScope.launch {
            lifecycle.withResumed {
                // The command runs with this activity's fragment manager once the activity is
                // resumed.
                event.run(supportFragmentManager)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainActivityCommandEvent) {
        lifecycleScope.launch {
            lifecycle.withResumed {
                // Runs the command against this activity once it is resumed.
                event.run(this@MainActivity)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TextEpisodeForChatFinishedEvent) {
        // Handled straight away on the main thread, without waiting for a lifecycle state.
        chatsControlViewModel.checkUnlockChat(event.bookId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TextEpisodeFinishedEvent) {
        // Premium state is taken as false while isPremium has no value.
        giftManager.onTextEpisodeFinished(viewModel.isPremium.value ?: false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LeaveBookEvent) {
        val isPremium = viewModel.isPremium.value ?: false

        // Leaving a book matters to gifts only for non-premium users.
        if (!isPremium) {
            giftControlViewModel.onLeaveBook(event.fromText, event.bookId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainLayoutCommandEvent) {
        lifecycleScope.launch {
            // The lifecycle reaches CREATED only after onCreate returns, so the switcher's
            // binding, player and bookmark are set by the time the command runs.
            lifecycle.withCreated {
                event.run(layoutModeSwitcher)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AdWatchEvent) {
        if (event.completed) {
            if (event.playerWasPaused) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaywallOfferEvent) {
    }
    companion object {
        /**
         * Shared across activity instances for the life of the process.
         */
        private var sessionStartedReported = false
    }
}
