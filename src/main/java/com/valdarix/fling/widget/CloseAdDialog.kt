package com.valdarix.fling.widget

import android.app.Activity
import android.app.AlertDialog
import com.valdarix.fling.R

/**
 * Offered over an ad's own activity that has stayed open too long: closing finishes that activity.
 */
class CloseAdDialog {
    fun showDialog(activity: Activity, onClose: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.close_ad_dialog_text_stuck)
            .setPositiveButton(R.string.button_close) { _, _ ->
                onClose()
                activity.finish()
            }
            .show()
    }
}
