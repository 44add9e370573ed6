/*
 * Builds and launches intents that leave the app: a plain-text share through a system chooser,
 * this app's Play Store listing, the Play subscriptions page and the in-app review flow. Every
 * launch goes through startActivitySafely, which skips a null intent. The two store-page helpers
 * catch any exception and log it instead of throwing. The review helper finishes asynchronously
 * and opens the store listing when no review flow can be obtained.
 */
package com.valdarix.fling.utils

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.valdarix.fling.R
import com.valdarix.fling.ui.store.InviteFriendViewModel
import com.google.android.play.core.review.ReviewManagerFactory
import com.safedk.android.utils.Logger

class IntentUtils {
    companion object {

        /**
         * Only builds the ACTION_SEND text intent and does not launch it; startChooser wraps it in
         * a chooser before starting it.
         */
        fun shareText(title: String, message: String): Intent {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
            shareIntent.putExtra(Intent.EXTRA_TEXT, message)
            return shareIntent
        }

        fun startChooser(activity: Activity, data: InviteFriendViewModel.ShareData, chooserIntentSender: IntentSender? = null) {
            val newIntent = shareText(data.title, data.text)
            val chooserTitle = activity.resources.getString(R.string.invite_dialog_title_invite)
            // When chooserIntentSender is given, the system sends through it once the user picks a
            // target, so a caller can learn which app was chosen; null gives a plain chooser.
            val chooserIntent = Intent.createChooser(newIntent, chooserTitle, chooserIntentSender)
            startActivitySafely(activity, chooserIntent)
        }

        fun Activity.openAppPlayStoreDefaultPage() {
            try {
                val implicitIntent = Intent(Intent.ACTION_VIEW)
                // packageName belongs to the running app, so the link always points at this app's
                // own listing.
                val gpUriText = "https://play.google.com/store/apps/details?id=$packageName"
                val uri = Uri.parse(gpUriText)
                implicitIntent.data = uri
                startActivitySafely(this, implicitIntent)
            } catch (e: java.lang.Exception) {
                Log.e("IntentUtils", "Failet to resolve activity for $this", e)
            }
        }

        fun Activity.requestPlayStoreAppReview() {
            // The toast shows only when the show_profile_debug_menu flag resource is true, and it
            // marks that a review was requested.
            if (resources.getBoolean(R.bool.show_profile_debug_menu)) {
                Toast.makeText(
                    this, resources.getString(R.string.app_review_dialog_toast_review_called), Toast.LENGTH_SHORT
                ).show()
            }
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // We can get the ReviewInfo object
                    val reviewInfo = request.result
                    // Completion of launchReviewFlow does not reveal whether the user reviewed or
                    // whether a dialog appeared, so the listener below only logs.
                    val flow = manager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener { _ ->
                        Log.d("ReviewManager", "ReviewManager onComplete")
                    }
                } else {
                    // The review flow could not be requested, fall back to the store page.
                    openAppPlayStoreDefaultPage()
                }
            }
        }

        fun Activity.openAppPlayStoreCancelSubs() {
            try {
                val implicitIntent = Intent(Intent.ACTION_VIEW)
                val gpUriText = "https://play.google.com/store/account/subscriptions"
                val uri = Uri.parse(gpUriText)
                implicitIntent.data = uri
                startActivitySafely(this, implicitIntent)
            } catch (e: java.lang.Exception) {
                Log.e("IntentUtils", "Failet to resolve activity for $this", e)
            }
        }

        /**
         * Only a null intent is filtered out here; exceptions from startActivity reach the caller,
         * which is why the store-page helpers wrap this call in try/catch.
         */
        private fun startActivitySafely(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            activity.startActivity(intent)
        }
    }
}
