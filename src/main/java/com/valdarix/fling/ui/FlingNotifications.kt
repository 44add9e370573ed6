/*
 * Extends MainActivity so that on API 33 and up it asks for push permission through OneSignal and
 * logs how the user answered. It also routes opened notifications into deep-link handling, and the
 * cleanup function removes that handler again.
 */
package com.valdarix.fling.ui

import android.os.Build
import com.valdarix.fling.MainActivity
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.utils.toUri
import com.onesignal.OneSignal

internal fun MainActivity.requestAndSetupPushNotifications() {
  if(Build.VERSION.SDK_INT >= 33) {
    if (OneSignal.getDeviceState()?.areNotificationsEnabled() != true) {
      OneSignal.promptForPushNotifications(false) { accepted ->
        analytics.log(AnalyticsEvent.AccessPushViewed())
        analytics.log(if (accepted) AnalyticsEvent.AccessPushAccepted() else AnalyticsEvent.AccessPushRejected())
      }
    }
  }
  OneSignal.setNotificationOpenedHandler {
    viewModel.whereAppLaunched = "notification"
    // A notification without a launch URL only records the launch source and opens nothing.
    it.notification.launchURL?.let { url -> handleDeepLink(url.toUri()) }
  }
}

fun MainActivity.cleanNotificationHandler() {
  OneSignal.setNotificationOpenedHandler(null)
}
