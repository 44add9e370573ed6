/*
 * Drives the profile screen and the app-launch flows end to end under Robolectric, starting each
 * test from finished onboarding. Most tests call openProfile, which builds MainActivity, waits for
 * HomeFragment to become the nav host's primary fragment and triggers the toolbar's profile item.
 * The returned binding and the stored activity and home fields are what later steps click through.
 * Network state is set with online, Remote Config is fed from a temp JSON file through remote, and
 * waitFor polls until asynchronous Firebase, navigation or dialog work settles. @After clears the
 * config property and resets the default Locale, so later tests start from the same state.
 */
package com.valdarix.fling.ui.profile

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentBookBinding
import com.valdarix.fling.databinding.FragmentPreferenceBinding
import com.valdarix.fling.databinding.FragmentProfileBinding
import com.valdarix.fling.domain.usecase.Languages
import com.valdarix.fling.feature.appupdate.ui.UpdateDialog
import com.valdarix.fling.feature.edit_preferences.PreferenceFragment
import com.valdarix.fling.feature.on_boarding.OnBoardingActivity
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.waitFor
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.ui.book.BookPageFragment
import com.valdarix.fling.ui.home.HomeFragment
import java.io.File
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The profile's jobs from the app's start: the home toolbar's profile item opens it; the update
 * prompt follows Remote Config at launch.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * The getter reopens the "appStorage" preferences on each access. Asserts see what the app
     * wrote there, and seeds written before launch land in the same file.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("appStorage", Context.MODE_PRIVATE)
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment

    /**
     * finishOnboarding runs before each test, so every test starts from a signed-in, onboarded
     * user. The log-out and delete tests then check that this state is undone or kept.
     */
    @Before
    fun startApp() = finishOnboarding()

    @After
    fun restore() {
        // remote() sets this property, so it must be cleared or one test's config would reach the
        // next test's launch.
        System.clearProperty(FirebaseRemoteConfig.PROPERTY)
        // The JVM default locale persists across tests in the same process, so it is set back to
        // US after each one.
        Locale.setDefault(Locale.US)
    }

    /**
     * Polls until the tagged fragment exists with a view, then returns that fragment.
     */
    private fun shown(fm: androidx.fragment.app.FragmentManager, tag: String): Fragment {
        waitFor(tag) { fm.findFragmentByTag(tag)?.view != null }
        return fm.findFragmentByTag(tag)!!
    }

    /**
     * Builds a fresh MainActivity on each call and stores it and its home fragment in the lateinit
     * fields that reopenProfile and the tests read.
     */
    private fun openProfile(): FragmentProfileBinding {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        waitFor("home") { (host.childFragmentManager.primaryNavigationFragment as? HomeFragment)?.view != null }
        home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        return reopenProfile()
    }

    /**
     * openProfile must have run first so home is initialised. The profile is added to home's child
     * fragment manager under the tag "Profile".
     */
    private fun reopenProfile(): FragmentProfileBinding {
        home.getToolbar()!!.menu.performIdentifierAction(R.id.mi_profile, 0)
        return FragmentProfileBinding.bind(shown(home.childFragmentManager, "Profile").requireView())
    }

    /**
     * Gives the active network a capability set with or without INTERNET. With connected false the
     * set is empty, which is what the offline log-out test relies on.
     */
    private fun online(connected: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Opens the profile, clicks the chosen action button, then presses continue in the "Auth
     * warning" child dialog that stands before log-out and account deletion.
     */
    private fun confirm(button: (FragmentProfileBinding) -> View) {
        button(openProfile()).performClick()
        val profile = home.childFragmentManager.findFragmentByTag("Profile")!!
        shown(profile.childFragmentManager, "Auth warning").requireView()
            .findViewById<View>(R.id.btn_continue_action).performClick()
    }

    /**
     * Item views only exist after a layout pass. The list is therefore measured and laid out at
     * 1080 by 1920 before the row at position is looked up, and a row beyond the laid-out area
     * would make the !! fail.
     */
    private fun RecyclerView.clickRow(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Writes the JSON to a temp file and points the config property at its path. deleteOnExit
     * removes the file when the JVM ends, not when the test ends.
     */
    private fun remote(json: String) = System.setProperty(
        FirebaseRemoteConfig.PROPERTY,
        File.createTempFile("remote", ".json").apply { deleteOnExit(); writeText(json) }.path
    )

    @Test
    fun theProfileOpensFromTheHomeToolbarWithTheSettingsAndTheAppVersion() {
        val b = openProfile()

        assertEquals("v1.7.2(685) googlePlayPublicRelease", b.profileVersionText.text.toString())
        assertTrue(b.profileLanguage.isShown && b.profileEditPreferences.isShown && b.profileMatureContentSwitch.isShown)
        // A new anonymous user is offered to sign in instead of logging out.
        assertTrue(b.blockAuthMethods.root.isShown)
        assertFalse(b.buttonsLogout.isShown)
    }

    @Test
    fun theMatureSwitchIsStoredAndKeptOnReopening() {
        val b = openProfile()
        assertFalse(b.profileMatureContentSwitch.isChecked)

        b.profileMatureContentSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The switch click is written to matureContentEnabledKey. Closing and reopening then shows
        // the value is read back, not just kept in the old view.
        assertTrue(prefs.getBoolean("matureContentEnabledKey", false))
        b.profileFragmentCloseButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reopenProfile().profileMatureContentSwitch.isChecked)
    }

    @Test
    fun aParentPinKeepsMatureContentOff() {
        // Seeds both a true mature flag and a parent PIN before launch. The profile must still
        // show the switch off.
        prefs.edit().putBoolean("matureContentEnabledKey", true).putString("passwordParentModeKey", "1234").commit()

        val b = openProfile()
        // Advancing the clock 200 ms lets any delayed work posted on opening run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertFalse(b.profileMatureContentSwitch.isChecked)
    }

    @Test
    fun aLanguageChosenInTheProfileLoadsTheCatalogueInIt() {
        openProfile().profileLanguage.performClick()
        val dialog = shown(home.childFragmentManager, "Change language").requireView()

        // The row index is FRENCH's enum position, so this assumes the dialog lists
        // Languages.entries in declaration order.
        dialog.findViewById<RecyclerView>(R.id.rv_languages).clickRow(Languages.entries.indexOf(Languages.FRENCH))
        dialog.findViewById<TextView>(R.id.btn_save_language).performClick()
        // Opens book b1 directly, so its loaded title shows which language the catalogue was
        // fetched in.
        activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.nav_book, bundleOf("bookId" to "b1"))

        assertEquals("fr", prefs.getString("savedLangCodeKey", null))
        // Walks from the nav host through its primary fragment's children to the BookPageFragment
        // for b1, polling until its title is the French one.
        waitFor("the book in French") {
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
                .childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<BookPageFragment>()?.firstOrNull { it.bookId == "b1" }?.view
                ?.let { FragmentBookBinding.bind(it).bookTitle.text.toString() } == "Le gardien du phare"
        }
    }

    @Test
    fun eachPreferencesTabIsSavedToTheProfileOnItsOwn() {
        openProfile().profileEditPreferences.performClick()
        val edit = shown(home.childFragmentManager, "Edit preference")
        // The edit screen hosts its tabs as child fragments. The first PreferenceFragment with a
        // view is taken as the gender tab.
        waitFor("the gender tab") { edit.childFragmentManager.fragments.any { it is PreferenceFragment && it.view != null } }
        val gender = FragmentPreferenceBinding.bind(edit.childFragmentManager.fragments.first { it is PreferenceFragment }.requireView())

        // The wait below expects row 1 of the gender list to save as "male".
        gender.recyclerPreference.clickRow(1)
        gender.saveChangePreference.performClick()

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val users = FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))
        // Reads the profile back from Firestore through a new repo on the "main" app, so the check
        // sees what was stored rather than the screen's state.
        waitFor("the saved gender") { runBlocking { users.loadProfile(uid) }?.gender == "male" }
        // Saving one tab must not write the other tabs' fields, so spicyLevel stays null.
        assertNull(runBlocking { users.loadProfile(uid) }!!.spicyLevel)
    }

    @Test
    fun logOutSignsOutClearsTheAppAndReturnsToOnboarding() {
        online(true)
        confirm { it.btnLogOut }

        // Each poll takes the next started intent off the queue, so intents started earlier are
        // passed over until OnBoardingActivity's comes up.
        waitFor("onboarding") { shadowOf(activity).nextStartedActivity?.component?.className == OnBoardingActivity::class.java.name }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(prefs.getBoolean("onBoardingFinished", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineTheLogOutIsRefusedAndTheUserStaysSignedIn() {
        // With no INTERNET capability the log-out is refused with the check-internet toast.
        // Neither the auth state nor the onboarding flag changes.
        online(false)
        confirm { it.btnLogOut }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.snack_check_internet), ShadowToast.getTextOfLatestToast())
        assertTrue(FirebaseAuth.getInstance().currentUser != null && prefs.getBoolean("onBoardingFinished", false))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deletingAnAccountThatCannotSignInAgainKeepsIt() {
        online(true)
        confirm { it.btnDeleteAcc }
        // Re-authentication fails for this user. The checks below show that the Firestore profile,
        // the onboarding flag and the activity all survive.
        waitFor("the re-auth failure") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.auth_snack_failed_re_auth) }

        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val users = FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))
        assertTrue(runBlocking { users.loadProfile(uid) } != null && prefs.getBoolean("onBoardingFinished", false))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun linkingGoogleIsRefusedHereAndTheProfileShowsTheFailure() {
        val b = openProfile()

        b.blockAuthMethods.authGoogle.root.performClick()

        // Finds the Material snackbar's text in the window's root view, returning null until a
        // snackbar is on screen.
        val snack = { b.root.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        waitFor("the error") { snack() != null }
        assertEquals(activity.getString(R.string.auth_snack_failed_create_user), snack())
        assertTrue(b.blockAuthMethods.root.isShown && FirebaseAuth.getInstance().currentUser!!.isAnonymous)
    }

    @Test
    fun aRemoteMinVersionAboveTheAppsForcesTheUpdatePrompt() {
        // min_version is above the app's version, so the prompt must be non-cancelable. Its text
        // names current_version.
        remote("""{"min_version": 700, "current_version": 701}""")

        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The update dialog sits on the activity's own fragment manager under "Update", not inside
        // home.
        val dialog = shown(activity.supportFragmentManager, "Update") as UpdateDialog
        assertFalse(dialog.isCancelable)
        assertEquals("Version 701 is available", dialog.requireView().findViewById<TextView>(R.id.update_text).text.toString())
    }

    @Test
    fun aNewerCurrentVersionAloneAsksForAnUpdateThatCanBeDismissed() {
        // min_version is below the app's version and only current_version is newer, so the prompt
        // appears but can be dismissed.
        remote("""{"min_version": 600, "current_version": 701}""")

        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue((shown(activity.supportFragmentManager, "Update") as UpdateDialog).isCancelable)
    }

    @Test
    fun noUpdateIsAskedWhenTheAppIsCurrent() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No config property is set here, so launch uses the defaults. 200 ms of idling gives any
        // update check time to add a dialog before asserting there is none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertNull(activity.supportFragmentManager.findFragmentByTag("Update"))
    }

    @Test
    fun privacyAndTermsOpenTheirLinksAndTheVersionIsCopied() {
        val b = openProfile()

        b.profilePrivacyPolicy.performClick()
        // Each row click queues one activity intent, read back in order with nextStartedActivity.
        assertEquals("https://links.example/privacy-policy", shadowOf(activity).nextStartedActivity.dataString)
        b.profileTermsOfUse.performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://links.example/terms-of-use", terms.action to terms.dataString)

        b.profileVersionItem.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The version row copies the same string the version text shows.
        assertEquals("v1.7.2(685) googlePlayPublicRelease", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun clearCacheParentModeAndSupportOpenFromTheirProfileRows() {
        val b = openProfile()

        b.profileClearCache.performClick()
        assertTrue(shown(home.childFragmentManager, "Clear Cache") is ClearCacheDialog)
        b.profileParentMode.performClick()
        val parentMode = shown(home.childFragmentManager, "parent mode")
        waitFor("the parent mode page") { parentMode.requireView().findViewById<View>(R.id.btn_enable_parent_mode)?.isShown == true }
        parentMode.requireView().findViewById<View>(R.id.btn_enable_parent_mode).performClick()
        // The password screen is two levels down: a child of the parent-mode fragment's first
        // child fragment.
        shown(parentMode.childFragmentManager.fragments.first().childFragmentManager, "Enter password")
        b.profileSupport.performClick()
        shown(home.childFragmentManager, "Support Fragment")
    }

    @Test
    fun anOpenedNotificationsLaunchUrlOpensItsBook() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reads OneSignal's static opened handler by reflection. MainActivity's setup is expected
        // to have registered it, otherwise the non-null cast throws.
        val handler = OneSignal::class.java.getDeclaredField("openedHandler").apply { isAccessible = true }
            .get(null) as OneSignal.OSNotificationOpenedHandler
        // Builds a notification and its opened result through non-public constructors, with the
        // book link as the notification's only argument, and passes the result to the handler as
        // if the user tapped it.
        val notification = OSNotification::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance("https://links.example/book/b1")
        handler.notificationOpened(
            OSNotificationOpenedResult::class.java.getDeclaredConstructor(OSNotification::class.java)
                .apply { isAccessible = true }.newInstance(notification)
        )

        val nav = activity.findNavController(R.id.nav_host_fragment_activity_main)
        waitFor("the book") { nav.currentDestination?.id == R.id.nav_book }
        assertEquals("b1", nav.currentBackStackEntry!!.arguments?.getString("bookId"))
        // The activity's view model records that this launch came from a notification.
        assertEquals("notification", activity.viewModel.whereAppLaunched)
    }
}
