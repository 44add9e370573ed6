// Stand-in for OneSignal 4.x (com.onesignal:OneSignal, not served): no push service is reached, so no
// notification is ever opened; tags and the external user id are accepted and dropped. Whether notifications
// are enabled is read from the system.
package com.onesignal

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class OSNotification internal constructor(val launchURL: String?)

class OSNotificationOpenedResult internal constructor(val notification: OSNotification)

class OSDeviceState internal constructor(private val context: Context) {
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}

object OneSignal {

    enum class LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    fun interface OSNotificationOpenedHandler {
        fun notificationOpened(result: OSNotificationOpenedResult)
    }

    fun interface PromptForPushNotificationPermissionResponseHandler {
        fun response(accepted: Boolean)
    }

    private var context: Context? = null

    @JvmStatic
    fun setLogLevel(logLevel: LOG_LEVEL, visualLevel: LOG_LEVEL) = Unit

    @JvmStatic
    fun initWithContext(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun setAppId(appId: String) = Unit

    /** Null before initWithContext. */
    @JvmStatic
    fun getDeviceState(): OSDeviceState? = context?.let { OSDeviceState(it) }

    /** No permission prompt is shown: the answer is whether notifications are enabled now. */
    @JvmStatic
    fun promptForPushNotifications(
        fallbackToSettings: Boolean,
        handler: PromptForPushNotificationPermissionResponseHandler,
    ) {
        handler.response(getDeviceState()?.areNotificationsEnabled() == true)
    }

    private var openedHandler: OSNotificationOpenedHandler? = null

    /** Kept as the app's current handler; with no push service, nothing here opens a notification. */
    @JvmStatic
    fun setNotificationOpenedHandler(handler: OSNotificationOpenedHandler?) {
        openedHandler = handler
    }

    @JvmStatic
    fun setExternalUserId(externalId: String) = Unit

    @JvmStatic
    fun sendTags(jsonString: String) = Unit
}
