/*
 * Runs audio playback as a bound Android service that owns an AudioPlayer, a compat media session,
 * a Media3 session and a PlayerNotificationManager. onCreate builds them in order, and clients
 * reach the player through AudioBinder. The notification manager drives the service lifecycle: an
 * ongoing notification moves the service to the foreground, a non-ongoing one drops foreground
 * state, and a cancelled one stops the service. Notification button actions are also broadcast to
 * NotificationReceiver, which republishes them on the default EventBus.
 */
package com.valdarix.fling.feature.audio

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.core.content.ContextCompat
import androidx.media3.ui.PlayerNotificationManager
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.deeplink.FlingDeepLink
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.event.AudioMediaButtonEvent
import com.valdarix.fling.feature.download.FlingMediaDownloadManager
import com.valdarix.fling.utils.registerNotificationChannel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class AudioOsService : Hilt_AudioOsService() {

    @Inject
    lateinit var audioManager: AudioPlayerManager

    @Inject
    lateinit var downloadManager: FlingMediaDownloadManager

    /**
     * One binder instance is handed to every client; it exposes this service and its player.
     */
    private val binder: IBinder = AudioBinder()
    private lateinit var audioPlayer: AudioPlayer
    private lateinit var playerNotificationManager: PlayerNotificationManager
    private var mediaSessionConnector: MediaSession? = null
    private lateinit var mediaSession: MediaSessionCompat

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    /**
     * The player must exist before the notification manager and the Media3 session, since both
     * attach to its exoPlayer.
     */
    override fun onCreate() {
        super.onCreate()
        // The channel is registered before any notification can be posted on PLAYBACK_CHANNEL_ID.
        applicationContext.registerNotificationChannel(PLAYBACK_CHANNEL_ID, "Player")
        audioPlayer = AudioPlayer(this, downloadManager)
        mediaSession = MediaSessionCompat(this, "FlingMediaSession")
        mediaSession.isActive = true
        // Rewind and fast-forward buttons are hidden; next and previous appear in both the
        // expanded and the compact notification.
        playerNotificationManager = buildNotificationManager().apply {
            setUseRewindAction(false)
            setUseFastForwardAction(false)
            setUseNextAction(true)
            setUseNextActionInCompactView(true)
            setUsePreviousAction(true)
            setUsePreviousActionInCompactView(true)
            setPlayer(audioPlayer.exoPlayer)
            setMediaSessionToken(mediaSession.sessionToken)
        }
        mediaSessionConnector = MediaSession.Builder(this, audioPlayer.exoPlayer).build()
        // The receiver is registered as not exported, so other apps cannot deliver broadcasts to
        // it.
        ContextCompat.registerReceiver(this, NotificationReceiver(), NotificationReceiver.intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Releases the player and both sessions, then detaches the player from the notification
     * manager before the base class finishes teardown.
     */
    override fun onDestroy() {
        audioPlayer.release()
        mediaSession.release()
        mediaSessionConnector?.release()
        mediaSessionConnector = null
        playerNotificationManager.setPlayer(null)
        super.onDestroy()
    }

    private fun buildNotificationManager(): PlayerNotificationManager {
        return PlayerNotificationManager
            .Builder(this, PLAYBACK_NOTIFICATION_ID, PLAYBACK_CHANNEL_ID)
            .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
                override fun getCurrentContentTitle(player: Player): CharSequence {
                    return audioPlayer.title
                }

                // Tapping the notification opens MainActivity with a PlayerWithBook deep link
                // whose bookId is the current playlistId. FLAG_UPDATE_CURRENT with request code 0
                // keeps a single PendingIntent and updates it with the latest intent.
                override fun createCurrentContentIntent(player: Player): PendingIntent {
                    val link =
                        FlingDeepLink.PlayerWithBook.format(mapOf("bookId" to audioPlayer.playlistId))
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(link),
                            applicationContext,
                            MainActivity::class.java
                        )
                    return PendingIntent.getActivity(
                        applicationContext,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }

                override fun getCurrentContentText(player: Player): CharSequence {
                    return audioPlayer.subTitle
                }

                // The icon comes synchronously from a bundled drawable, so the callback for
                // asynchronous loading is never used.
                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback
                ): Bitmap? {
                    return (
                        AppCompatResources.getDrawable(
                            this@AudioOsService,
                            R.drawable.audio_notification_icon
                        ) as BitmapDrawable
                    ).bitmap
                }
            })
            .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                // When the notification is cancelled, whether dismissed by the user or not, the
                // service stops itself.
                override fun onNotificationCancelled(
                    notificationId: Int,
                    dismissedByUser: Boolean
                ) {
                    stopSelf()
                }

                override fun onNotificationPosted(
                    notificationId: Int,
                    notification: Notification,
                    ongoing: Boolean
                ) {
                    // An ongoing notification means the service should run in the foreground with
                    // it; a failure to do so is caught and logged rather than thrown.
                    if (ongoing) {
                        try {
                            startForeground(notificationId, notification)
                        } catch (e: Exception) {
                            Log.e("AudioOsService", e.message.toString())
                        }
                    } else {
                        // Passing false leaves the notification visible, so the user can still
                        // dismiss it and trigger onNotificationCancelled.
                        stopForeground(false)
                    }
                }
            })
            .build()
    }

    /**
     * This is an inner class so the binder can return the enclosing service and its audioPlayer;
     * player is usable only after onCreate has run.
     */
    inner class AudioBinder : Binder() {

        val audio: AudioOsService
            get() = this@AudioOsService

        val player: AudioPlayer
            get() = audioPlayer
    }

    class NotificationReceiver : BroadcastReceiver() {

        /**
         * Intents without an action are ignored; otherwise the action string is posted as an
         * AudioMediaButtonEvent to any registered subscribers.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.let {
                EventBus.getDefault().post(AudioMediaButtonEvent(it))
            }
        }

        companion object {
            val intentFilter = IntentFilter().apply {
                addAction(PlayerNotificationManager.ACTION_NEXT)
                addAction(PlayerNotificationManager.ACTION_PREVIOUS)
                addAction(PlayerNotificationManager.ACTION_PAUSE)
                addAction(PlayerNotificationManager.ACTION_STOP)
                addAction(PlayerNotificationManager.ACTION_PLAY)
            }
        }
    }

    companion object {
        const val PLAYBACK_CHANNEL_ID = "playback_channel"
        const val PLAYBACK_NOTIFICATION_ID = 1
    }
}
