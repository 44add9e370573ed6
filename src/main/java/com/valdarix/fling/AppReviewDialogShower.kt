/*
 * Shows the app review dialog, built with the stored trigger, through showSingle on the given
 * fragment manager under the tag "App Review".
 */
package com.valdarix.fling

import androidx.fragment.app.FragmentManager
import com.valdarix.fling.feature.appreview.AppReviewDialog
import com.valdarix.fling.utils.showSingle

class AppReviewDialogShower(
        private val trigger: String,
        private val fragmentManager: FragmentManager
) : () -> Unit {
    override fun invoke() {
        showSingle(
                AppReviewDialog.newInstance(trigger),
                fragmentManager,
                "App Review"
        )
    }
}
