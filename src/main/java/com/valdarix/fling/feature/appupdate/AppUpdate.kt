/*
 * Reads two version numbers from remote config and, when either is above the constant 685, shows
 * an update dialog with showSingle under the tag "Update". The boolean result tells the caller
 * whether a dialog was shown.
 */
package com.valdarix.fling.feature.appupdate

import androidx.appcompat.app.AppCompatActivity
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.feature.appupdate.ui.UpdateDialog
import com.valdarix.fling.utils.showSingle

fun AppCompatActivity.showAppUpdatePopupIfNeeded(
    remoteConfig: FlingRemoteConfig
): Boolean {
    // Order matters: with min_version 700 and current_version 700 both checks pass, but the first
    // branch wins, so the dialog gets true.
    when {
        remoteConfig.isImmediateUpdateNeeded() -> UpdateDialog.newInstance(
            true, remoteConfig.currentVersion, remoteConfig.minVersion
        ).showSingle(supportFragmentManager, "Update").run {
            return true
        }
        remoteConfig.isFlexibleUpdateNeeded() -> UpdateDialog.newInstance(
            false, remoteConfig.currentVersion, remoteConfig.minVersion
        ).showSingle(supportFragmentManager, "Update").run {
            return true
        }
        else -> return false
    }
}

val FlingRemoteConfig.minVersion: Long
    get() = remoteConfig.getLong("min_version")

val FlingRemoteConfig.currentVersion: Long
    get() = remoteConfig.getLong("current_version")

fun FlingRemoteConfig.isFlexibleUpdateNeeded(): Boolean =
    remoteConfig.getLong("current_version") > 685L

fun FlingRemoteConfig.isImmediateUpdateNeeded(): Boolean =
    remoteConfig.getLong("min_version") > 685L
