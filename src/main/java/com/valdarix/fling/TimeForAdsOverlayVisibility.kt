/*
 * Shows or hides the draggable time-for-ads overlay through its proxy, following the requested
 * visibility unless the user is premium.
 */
package com.valdarix.fling

import com.valdarix.fling.utils.ShowHideProxy
import com.valdarix.fling.widget.TimeForAdsView
import io.github.hyuwah.draggableviewlib.DraggableView

class TimeForAdsOverlayVisibility(
    private val timeForAdsProxy: ShowHideProxy<DraggableView<TimeForAdsView>>,
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {

        // Only a value of true counts as premium and keeps the overlay hidden; false or an unset
        // value lets visible decide.
        if (activity.viewModel.isPremium.value == true) {
            timeForAdsProxy.hide()
        } else {
            if (visible) {
                timeForAdsProxy.show()
            } else {
                timeForAdsProxy.hide()
            }
        }

    }
}
