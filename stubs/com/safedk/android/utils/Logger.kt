// Stand-in for SafeDK's logger (injected by the AppLovin Quality Service build plugin; no artifact): writes
// the message to the log.
package com.safedk.android.utils

import android.util.Log

object Logger {
    @JvmStatic
    fun d(message: String) {
        Log.d("SafeDK", message)
    }
}
