package com.valdarix.fling.utils

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService

object UiUtils {
    /**
     * Closes the soft keyboard. The window token is taken from [view], else from the focused view
     * of the activity, else from its decor view.
     */
    fun hideKeyboard(activity: Activity, view: View?) {
        val token = (view ?: activity.currentFocus ?: activity.window.decorView).windowToken
        activity.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(token, 0)
    }
}
