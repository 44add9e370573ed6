/*
 * Runs end-to-end playback scenarios on MainActivity. startApp finishes onboarding and saves a
 * profile with the chosen listening-time balance for the signed-in user. It then registers a
 * created AudioOsService for binding and sets up the activity. Each test drives the book page, the
 * full player or one of its dialogs, then polls with waitFor until the player, the view model or
 * the stored data reach the expected state. releaseService destroys the service and clears the
 * remote-config property after every test.
 */
package com.valdarix.fling.feature.audio

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.openBookPage
import com.valdarix.fling.waitFor
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.repository.pdo.UserProfilePdo
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Listening from the seed's book b1 "The Lighthouse Keeper", as the user starts it on the book page. */
@RunWith(RobolectricTestRunner::class)
class AudioJobsTest {

    private lateinit var activity: MainActivity
    /**
     * Assigned only in startApp and read by releaseService after every test, so each test has to
     * call startApp first.
     */
    private lateinit var service: ServiceController<AudioOsService>

    @After
    fun releaseService() {
        service.destroy()
        // Clearing the property keeps the remote-config file set by the voice test from reaching
        // later tests in the same process.
        System.clearProperty(FirebaseRemoteConfig.PROPERTY)
    }

    private fun startApp(balanceSeconds: Long) {
        finishOnboarding()
        runBlocking {
            // The profile is saved before the activity starts, so the balance the app loads is
            // balanceSeconds. currentUser!! relies on finishOnboarding having signed a user in.
            FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))
                .saveProfile(UserProfilePdo(id = FirebaseAuth.getInstance().currentUser!!.uid, seconds = balanceSeconds))
        }
        // The playback service the app binds: Robolectric connects binds only to a service it is given.
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, AudioOsService::class.java)
        service = Robolectric.buildService(AudioOsService::class.java, bind).create()
        // Robolectric returns this binder for any bindService to the component. The activity
        // therefore binds to the very instance that releaseService later destroys.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.component, service.get().onBind(bind))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Returns null while the fragment, its view or the TextView is missing, so a title comparison
     * inside waitFor just stays false until the view exists.
     */
    private fun text(container: Int, id: Int) =
        activity.supportFragmentManager.findFragmentById(container)?.view?.findViewById<TextView>(id)?.text?.toString()

    /**
     * A getter, so it always reads the manager of the activity startApp built last.
     */
    private val manager get() = activity.playbackViewModel.audioPlayerManager

    /**
     * Opens the book page and presses play. It waits until the player exists and the view model
     * holds this book, then returns the full player's root view.
     */
    private fun fullPlayer(id: String = "b1"): View {
        val page = activity.openBookPage(id)
        page.requireView().findViewById<View>(R.id.book_play_button).performClick()
        waitFor("$id in the player") { manager.player != null && activity.playbackViewModel.book.value?.id == id }
        return activity.supportFragmentManager.findFragmentById(R.id.full_player_fragment)!!.requireView()
    }

    /**
     * Waits until the adapter reports at least rows items, then measures and lays the list out at
     * 1080×1920. Without the layout, findViewHolderForAdapterPosition would return null.
     */
    private fun list(root: View, id: Int, rows: Int): RecyclerView {
        val list = root.findViewById<RecyclerView>(id)
        waitFor("$rows rows") { (list.adapter?.itemCount ?: 0) >= rows }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun theBookPagePlayButtonPlaysTheBookWhileTheBalanceLastsThenStops() {
        startApp(2L) // the free first episode runs 2.09 s: the balance ends before it does
        val page = activity.openBookPage("b1")

        page.requireView().findViewById<View>(R.id.book_play_button).performClick()

        waitFor("playback of b1") { activity.playbackViewModel.isPlaying && activity.playbackViewModel.bookId == "b1" }
        waitFor("the player titles") {
            text(R.id.full_player_fragment, R.id.player_audio_title) == "The Lighthouse Keeper" &&
                text(R.id.mini_player_fragment, R.id.mini_player_title) == "The Lighthouse Keeper"
        }
        // A 2 s balance drains to 0 while the episode is still playing.
        waitFor("the balance going down") { activity.timeBalanceManager.balanceSeconds == 0L }
        waitFor("the stop at zero balance") { !activity.playbackViewModel.isPlaying }
        // Playback stopped before the episode's end and the player asks for unlocking, so the stop
        // came from the balance.
        assertTrue(manager.player!!.currentPos < manager.player!!.duration)
        assertTrue(activity.playbackViewModel.audioPlayerManager.unlockRequired.value == true)
    }

    @Test
    fun theListenedPositionIsSavedInTheBookmark() {
        startApp(600L)
        fullPlayer()
        waitFor("a second of b1") { manager.player!!.currentPos >= 1000 }

        // Progress is saved explicitly here, after at least 1000 of position have played.
        manager.saveProgress()

        val users = FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // A missing bookmark counts as 0, so the wait goes on until a stored time of at least 1
        // appears.
        waitFor("the saved position") { (runBlocking { users.loadBookmark(uid, "b1") }?.time ?: 0f) >= 1f }
    }

    @Test
    fun aPlaylistRowPlaysItsEpisode() {
        startApp(600L)
        // Episodes after the first are for premium users: a paid subscription, as billing reports it.
        activity.billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase("""{"productIds":["subscription_no_ads"],"purchaseToken":"t","purchaseState":1}""", "")))
        waitFor("premium") { activity.playbackViewModel.isPremium.value == true }
        fullPlayer().findViewById<View>(R.id.audio_player_chapters_button).performClick()
        val audioPlayer = activity.supportFragmentManager.findFragmentById(R.id.full_player_fragment)!!
        var playlist: View? = null
        // The playlist is a child fragment of the full player that appears later, so the lambda
        // keeps the view it found.
        waitFor("the playlist") { playlist = audioPlayer.childFragmentManager.findFragmentByTag("playlist")?.view; playlist != null }

        // Adapter position 1 is the second row, and the wait below expects episodeIndex 1 for it.
        list(playlist!!, R.id.playlist_book_chapter_list, 2).findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<View>(R.id.chapter_play_button).performClick()

        waitFor("episode 2 playing") { manager.player?.currentMediaItem?.episodeIndex == 1 }
    }

    @Test
    fun theChosenSpeedAppliesToThePlayer() {
        startApp(600L)
        fullPlayer().findViewById<View>(R.id.audio_player_speed_button).performClick()
        var dialog: View? = null
        waitFor("the speed dialog") { dialog = activity.supportFragmentManager.findFragmentByTag("speed select")?.view; dialog != null }

        // Row 4 of the 7 speeds. The checks below expect 1.5× on the ExoPlayer and 150 in the view
        // model, since 1.5 × 100 = 150.
        list(dialog!!, R.id.play_speed_recycler, 7).findViewHolderForAdapterPosition(4)!!.itemView.performClick()

        waitFor("1.5x") { manager.player?.exoPlayer?.playbackParameters?.speed == 1.5f }
        assertEquals(150, activity.playbackViewModel.playSpeedX100.value)
    }

    @Test
    fun aSwitchedVoiceIsSavedAndItsAudioPlays() {
        // Voices are offered outside the control group of the remote "voiceactor" test.
        val remote = File.createTempFile("remote", ".json").apply { deleteOnExit(); writeText("""{"voiceactor": "original_voice_test"}""") }
        // The property must point at the file before startApp so the app sees the variant from
        // launch; releaseService clears it.
        System.setProperty(FirebaseRemoteConfig.PROPERTY, remote.path)
        startApp(600L)
        fullPlayer().findViewById<View>(R.id.audio_player_switch_voices_button).performClick()
        var dialog: View? = null
        waitFor("the voices dialog") { dialog = activity.supportFragmentManager.findFragmentByTag("SwitchVoices")?.view; dialog != null }
        val voices = list(dialog!!, R.id.swith_voices_list, 2)
        (0 until voices.adapter!!.itemCount).map { voices.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.voice_title).text == "Fancy" }.performClick()
        dialog!!.findViewById<View>(R.id.switch_voices_confirm).performClick()

        // The new voice has to reach both the playing book's selection and the URI of the player's
        // first media item.
        waitFor("the fancy voice playing") {
            manager.playingBook.value?.selectedVoice == "fancy" &&
                manager.player?.exoPlayer?.getMediaItemAt(0)?.localConfiguration?.uri.toString().endsWith("fancy1.mp3")
        }
    }

    @Test
    fun switchingToTextOpensTheReaderAtTheEpisode() {
        startApp(600L)
        fullPlayer().findViewById<View>(R.id.audio_player_switch_text_button).performClick()

        // Uses the main nav host's controller to read the destination the switch leads to.
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_main)
        waitFor("the reader") { nav.currentDestination?.id == R.id.nav_text_book }
        assertEquals("b1", nav.currentBackStackEntry!!.arguments!!.getString("bookId"))
        // fromStart false: the reader opens at the episode being played, not at the book's start.
        assertEquals(false, nav.currentBackStackEntry!!.arguments!!.getBoolean("fromStart"))
        assertTrue(activity.player.isHidden())
    }

    @Test
    fun playbackRunsInTheForegroundWithANotificationThatOpensThePlayer() {
        startApp(600L)
        fullPlayer()
        waitFor("playback of b1") { activity.playbackViewModel.isPlaying }

        var notification: android.app.Notification? = null
        // Robolectric records the notification passed to startForeground; the wait polls until one
        // is recorded.
        waitFor("the foreground notification") { notification = shadowOf(service.get()).lastForegroundNotification; notification != null }
        assertEquals("The Lighthouse Keeper", notification!!.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        // The notification's content intent carries a link to the player for b1.
        assertEquals("https://links.example/player/b1", shadowOf(notification!!.contentIntent).savedIntent.data.toString())
    }

    @Test
    fun theEpisodeEndPlaysTheNextAndTheBookEndAsksForAReview() {
        startApp(600L)
        // Premium is set first so that playback may go on past episode 1.
        activity.billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase("""{"productIds":["subscription_no_ads"],"purchaseToken":"t","purchaseState":1}""", "")))
        waitFor("premium") { activity.playbackViewModel.isPremium.value == true }
        fullPlayer()

        // episodeIndex 1 while playing means the player moved on to the second episode by itself.
        waitFor("episode 2 playing after episode 1") { manager.player?.currentMediaItem?.episodeIndex == 1 && manager.player!!.isPlaying() }
        val audioPlayer = activity.supportFragmentManager.findFragmentById(R.id.full_player_fragment)!!
        // The review prompt appears as a child fragment of the full player tagged "Review".
        waitFor("the review prompt at the end of b1") { audioPlayer.childFragmentManager.findFragmentByTag("Review") != null }
    }

    @Test
    fun anIllustrationOfThePlayingEpisodeOpensFullScreen() {
        startApp(600L)
        val player = fullPlayer("b2")
        // Cast to reach journeyAdapter, which holds the episode's illustrations.
        val audioPlayer = activity.supportFragmentManager.findFragmentById(R.id.full_player_fragment) as com.valdarix.fling.ui.audio.AudioPlayerFragment
        // Both illustrations and an active image have to be loaded before the image click has
        // something to open.
        waitFor("the two illustrations of b2") { audioPlayer.journeyAdapter.itemCount == 2 && activity.playbackViewModel.activeJourneyImage.value != null }

        player.findViewById<View>(R.id.player_audio_image).performClick()

        waitFor("the full-screen illustration") { audioPlayer.childFragmentManager.findFragmentByTag("FullScreenImage") != null }
    }

    @Test
    fun aDownloadedEpisodePlaysBeyondTheBalance() {
        startApp(1L) // a second of balance: a streamed episode stops after it
        // The shadowed active network gets internet and validated capabilities, so the download
        // path sees a working connection.
        val net = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, caps)
        val page = activity.openBookPage("b1")
        page.appLocalStorage.adsForDownloadWatched = 3
        list(page.requireView(), R.id.book_chapter_list, 1).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.chapter_download_button).performClick()
        var start: Intent? = null
        // Robolectric records the started service without running it. The test takes the intent
        // and builds MediaDownloadService itself.
        waitFor("the download service") { start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            ?.takeIf { it.component?.className == com.valdarix.fling.feature.download.MediaDownloadService::class.java.name }; start != null }
        androidx.media3.exoplayer.offline.DownloadService.clearDownloadManagerHelpers() // an earlier test's app manager
        // Creates the service and delivers the start command with flags 0 and start id 1, which
        // starts the download.
        val downloadService = Robolectric.buildService(com.valdarix.fling.feature.download.MediaDownloadService::class.java, start).create().startCommand(0, 1)
        val downloads = downloadService.get()
        // Polls the download manager until an item ending in ep1.mp3 is stored.
        waitFor("episode 1 downloaded") { downloads.mediaDownloadManager.getDownloadedItems().any { it.endsWith("ep1.mp3") } }

        page.requireView().findViewById<View>(R.id.book_play_button).performClick()
        // The player learns of the download from its own collection.
        waitFor("the player to know the episode downloaded", stepMillis = 0) { manager.chaptersDownloadState.value?.getOrNull(0)?.isDownloaded == true }

        // The one second is spent on the way; at the episode's end the player is unlocked again (both seen together).
        waitFor("playback to the end of the downloaded episode, unlocked") {
            manager.player?.isMediaItemCompleted == true && manager.unlockRequired.value != true
        }
        downloadService.destroy() // media3 allows one live service of a class per process
    }
}
