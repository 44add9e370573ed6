/*
 * Wraps a callback so that each onClick call runs the stored clickAction.
 */
package com.valdarix.fling.domain.manager

class OnRewardListener(val clickAction: () -> Unit) {
    fun onClick() {
        clickAction()
    }
}
