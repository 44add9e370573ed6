/*
 * Reports a book-loading failure to Crashlytics with the original cause wrapped inside, then emits
 * a localized error message through the view model.
 */
package com.valdarix.fling.feature.text_books

import android.content.Context

import com.valdarix.fling.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoadBookErrorHandler(
    private val model: TextBookViewModel,
    private val context: Context
) {
    fun handle(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(
            Exception("Failed to load text book on TextBookViewModel", e)
        )
        // The message text comes from a string resource, so it follows the device locale.
        model.errorMessage.tryEmit(context.getString(R.string.snack_failed_to_load_data))
    }
}
