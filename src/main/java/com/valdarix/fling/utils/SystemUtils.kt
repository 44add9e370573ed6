package com.valdarix.fling.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.AnyRes
import androidx.core.content.getSystemService
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.valdarix.fling.BuildConfig

/**
 * Opens the address in whatever app handles it (a browser for web pages).
 */
fun Uri.open(context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Plays the media from the start and repeats it without end, muted players included.
 */
fun Player.playLooped(uri: Uri) {
    setMediaItem(MediaItem.fromUri(uri))
    repeatMode = Player.REPEAT_MODE_ONE
    prepare()
    play()
}

/**
 * Creates the notification channel (Android 8 and later); registering an existing id again only
 * renames it.
 */
fun Context.registerNotificationChannel(channelId: String, name: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        getSystemService<NotificationManager>()?.createNotificationChannel(
            NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW)
        )
    }
}

/**
 * The android.resource:// address of one of the app's resources, which image loaders accept
 * like any other url.
 */
fun resourceUri(@AnyRes resId: Int): Uri =
    Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${BuildConfig.APPLICATION_ID}/$resId")
