/*
 * Opens the bad-ads survey dialog when the flag is set and hands the same flag back to the caller.
 */
package com.valdarix.fling.feature.badads

import androidx.appcompat.app.AppCompatActivity
import com.valdarix.fling.utils.showSingle

fun AppCompatActivity.showBadAdsPopupIfNeeded(showBadAdsDialog: Boolean): Boolean {
    if (showBadAdsDialog) {
        val dialog = BadAdsDialog()
        dialog.showSingle(supportFragmentManager, "BadAdsDialog")
    }
    // The input is returned unchanged, so the caller can tell whether a dialog was requested.
    return showBadAdsDialog
}
