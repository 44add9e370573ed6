/*
 * Extends any Flow so that an upstream exception is caught and posted over EventBus as a snackbar
 * error, instead of reaching the collector.
 */
package com.valdarix.fling.ui

import android.view.View
import com.valdarix.fling.R
import com.valdarix.fling.event.MainActivityCommandEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import org.greenrobot.eventbus.EventBus

fun <T> Flow<T>.catchAndReport(): Flow<T> = catch { error ->
    EventBus.getDefault().post(
        MainActivityCommandEvent {
            // The command lambda's receiver supplies findViewById and getString, and no snackbar
            // appears if the content view is not found.
            findViewById<View>(android.R.id.content)?.let { parent ->
                FlingSnackbar(parent)
                    .showError(getString(R.string.home_screen_snack_error_is, error.message))
            }
        }
    )
}
