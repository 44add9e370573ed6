/*
 * Shows or hides the draggable wheel overlay through its proxy, following the requested visibility
 * unless the user is premium.
 */
package com.valdarix.fling

import com.valdarix.fling.utils.ShowHideProxy
import com.valdarix.fling.widget.FurryWheelView
import io.github.hyuwah.draggableviewlib.DraggableView

class FurryWheelOverlayVisibility(
        private val wheelProxy: ShowHideProxy<DraggableView<FurryWheelView>>,
        private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {

        // Only a value of true counts as premium and keeps the wheel hidden; false or an unset
        // value lets isVisible decide.
        if (activity.viewModel.isPremium.value == true) {
            wheelProxy.hide()
        } else {
            if (isVisible) {
                wheelProxy.show()
            } else {
                wheelProxy.hide()
            }
        }

    }
}
